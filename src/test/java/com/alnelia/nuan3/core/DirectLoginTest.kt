package com.alnelia.nuan3.core

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.children
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.material.tabs.TabLayout
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowWindowManagerImpl
import standin.StandInServer
import vng.com.gtsdk.GTSDK
import vng.com.sdk.PASS
import vng.com.sdk.R
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.core.interfaces.AppInboxListener
import vng.com.sdk.core.interfaces.BindAccountListener
import vng.com.sdk.core.interfaces.LoginListener
import vng.com.sdk.internal.InAppMessageFragment
import vng.com.sdk.internal.SdkCore
import vng.com.sdk.internal.SdkDialog
import vng.com.sdk.internal.StringResolver
import vng.com.sdk.internal.awaitOnMain
import vng.com.sdk.internal.forgetSdk
import vng.com.sdk.internal.serveAdvertisingId
import vng.com.sdk.internal.core.ui.activities.main.MainActivity
import vng.com.sdk.internal.getDataStoreBlocking

/**
 * Direct login by type, from the game's OnLoginMethod (or PASS.directLogin) through the
 * SDK's login screen in direct-login mode and its login handler, to the game's callbacks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAppActivity::class])
class DirectLoginTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var game: AppActivity

    @Before
    fun start() {
        StandInServer.start()
        ShadowAppActivity.toGame.clear()
        forgetSdk()
        serveAdvertisingId("ad-id-9")
        // The game starts: its init starts the SDK, which stores the device id.
        game = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        awaitOnMain(20) { SdkCore.instance.gameConfig.getDataStoreBlocking().deviceId?.takeIf { it.isNotEmpty() } }
    }

    @After
    fun stop() = StandInServer.stop()

    /** Android starts the SDK screen (MainActivity) that a PASS call asked for: the login screen, or the inbox. */
    private fun openLoginScreen(): MainActivity =
        awaitOnMain(20) { shadowOf(app).nextStartedActivity }.let {
            assertEquals(MainActivity::class.java.name, it.component?.className)
            Robolectric.buildActivity(MainActivity::class.java, it).setup().get()
        }

    /** The first call that reached the game. */
    private fun gameCall(): String = awaitOnMain(20) { synchronized(ShadowAppActivity.toGame) { ShadowAppActivity.toGame.firstOrNull() } }

    @Test
    fun guestLoginFromTheGameReachesItsSuccessCallback() {
        // The GT SDK reads the last login type that the SDK's data migration left at the start: none.
        assertNull(GTSDK.currentUserInfo())
        game.OnLoginMethod(9)
        openLoginScreen()

        val call = gameCall()
        val guest = StandInServer.get().accounts().single()
        assertEquals(true, guest.guest)
        // The game hears channel "11", its login type, the new guest's id, name and session.
        assertEquals("OnLoginCallBackSuccess(11, 9, ${guest.userId}, ${guest.userName}, ${guest.session}, , )", call)
    }

    /** The login-success step has saved the user as the current and last one when the listener hears. */
    @Test
    fun loginSuccessStepRunsBeforeTheListenerHears() {
        var saved: List<String?>? = null
        PASS.directLogin(SocialType.GUEST, object : LoginListener {
            override fun onSuccess(userInfo: UserInfo) {
                saved = listOf(userInfo.userId, PASS.getCurrentUserInfo()?.userId,
                    SdkCore.instance.userConfig.getDataStoreBlocking().lastLoginInfo?.userId)
            }
            override fun onFail(error: Error) {}
        })
        openLoginScreen()

        val ids = awaitOnMain(20) { saved }
        assertEquals(List(3) { StandInServer.get().accounts().single().userId }, ids)
    }

    /** Facebook (the game's type 10) with the token Facebook holds: the game hears the Facebook user's id. */
    @Test
    fun facebookLoginFromTheGameHandsItTheSocialId() {
        // Facebook's servers are outside this host: its background work (the friend list the game
        // asks for next) is held, not sent.
        val executor = FacebookSdk.getExecutor()
        FacebookSdk.setExecutor {}
        AccessToken.setCurrentAccessToken(AccessToken("fb-token", FacebookSdk.getApplicationId(), "fb-1", null, null, null, null, null, null))
        try {
            game.OnLoginMethod(10)
            openLoginScreen()
            val call = gameCall()
            val user = StandInServer.get().accounts().single()
            // Channel "9", the account, the Facebook token and its user's id as the social id.
            assertEquals("OnLoginCallBackSuccess(9, 10, ${user.userId}, ${user.userName}, ${user.session}, fb-token, fb-1)", call)
        } finally {
            AccessToken.setCurrentAccessToken(null)
            FacebookSdk.setExecutor(executor)
        }
    }

    /** Google's sign-in opens (the game's client id handed on); closed without an account, the game's login fails. */
    @Test
    fun googleLoginFromTheGameReachesItsFailureCallback() {
        game.OnLoginMethod(15)
        val screen = openLoginScreen()

        val signIn = awaitOnMain(20) { shadowOf(app).nextStartedActivity }
        assertEquals(SignInHubActivity::class.java.name, signIn.component?.className)
        shadowOf(screen).receiveResult(signIn, Activity.RESULT_CANCELED, null)
        assertEquals("OnLoginCallBackFailure(-1, TIMEOUT)", gameCall())
    }

    /** Apple's signed callback in direct-login mode logs the Apple user in and reaches the listener. */
    @Test
    fun appleDirectLoginReachesTheListener() {
        var loggedIn: UserInfo? = null
        PASS.directLogin(SocialType.APPLE, object : LoginListener {
            override fun onSuccess(userInfo: UserInfo) { loggedIn = userInfo }
            override fun onFail(error: Error) {}
        })
        val screen = openLoginScreen()
        val web = awaitOnMain(20) { screen.findViewById<WebView>(R.id.webView) }
        val sig = StringResolver.hash("${SdkCore.instance.gameInfo.get().findSocial(SocialType.APPLE)?.secretKey()}1app-1sess-1apple-17ts-1")
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "sdk://apple?success=1&appID=app-1&session=sess-1" +
            "&userID=apple-1&loginType=7&ts=ts-1&sig=$sig&code=apple-code&clientID=client-1")

        assertEquals("apple", StandInServer.get().account(awaitOnMain(20) { loggedIn }.userId).type)
        assertTrue(screen.isFinishing)
    }

    /** System Back on the login screen cancels the game's login as the ZingID form's back button does. */
    @Test
    fun backOnTheLoginScreenReportsTheCancelToTheGame() {
        game.OnLoginMethod(12)
        val screen = openLoginScreen()
        awaitOnMain(20) { screen.findViewById<View>(R.id.txtAccount) }
        screen.onBackPressed()

        val call = gameCall()
        assertTrue(call, call.startsWith("OnLoginCallBackFailure(-1, "))
        assertTrue(screen.isFinishing)
    }

    /** Fills the form's [fields] (view id to text) and taps Agree, past the taps' one-second guard. */
    private fun agree(screen: Activity, vararg fields: Pair<Int, String>) {
        fields.forEach { (id, text) -> awaitOnMain(20) { screen.findViewById<EditText>(id) }.setText(text) }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        screen.findViewById<View>(R.id.btnAgree).performClick()
    }

    /** The game's type 99 recovers the guest protected with an email; the game hears a guest login (type 9). */
    @Test
    fun recoveryFromTheGameReachesItsSuccessCallback() {
        game.OnLoginMethod(9)
        openLoginScreen()
        gameCall()
        val guest = StandInServer.get().accounts().single()
        PASS.protectGuest(object : BindAccountListener {
            override fun onBoundAccountSuccess(userInfo: UserInfo) {}
            override fun onClose() {}
        })
        agree(openLoginScreen(), R.id.txtEmail to "guest@example.com", R.id.txtPassword to "Abcdefgh1", R.id.txtRePassword to "Abcdefgh1")
        awaitOnMain(20) { guest.email }
        ShadowAppActivity.toGame.clear()

        game.OnLoginMethod(99)
        val screen = openLoginScreen()
        agree(screen, R.id.txtEmail to "guest@example.com", R.id.txtPassword to "Abcdefgh1")
        val dialog = awaitOnMain(20) { screen.supportFragmentManager.fragments.filterIsInstance<SdkDialog>().firstOrNull() }
        dialog.requireDialog().findViewById<ViewGroup>(R.id.lltButtons).getChildAt(0).performClick()
        val call = gameCall()
        // The game's recovery branch hands on the user's OAuth token, which a guest has none of.
        assertEquals("OnLoginCallBackSuccess(11, 9, ${guest.userId}, ${guest.userName}, ${guest.session}, null, )", call)
    }

    @Test
    fun unsupportedTypeIsReportedAsNotSupported() {
        var failure: String? = null
        PASS.directLogin(SocialType.GGID, object : LoginListener {
            override fun onSuccess(userInfo: UserInfo) { failure = "success" }
            override fun onFail(error: Error) { failure = error.message }
        })
        openLoginScreen()

        assertEquals("GGID is not supported!", awaitOnMain(20) { failure })
    }

    /**
     * The game's ways into the SDK's screens, walked by touch on a phone of 360 by 740 dp with real
     * layout and drawing: each control that is touched has a size, lies on the screen and is the view
     * that a finger at its centre reaches; every control a screen shows has a size and lies on it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h740dp-port-mdpi")
    fun theGamesWaysIntoTheSdkScreensWorkByTouch() {
        // The game's exit popup: its cancel button closes it.
        game.showPopWindow()
        idle()
        val popup = Shadow.extract<ShadowWindowManagerImpl>(game.windowManager).views.last()
        usable(popup)
        tap(popup.findViewById(com.vng.ngoisaothoitrang.R.id.btn_1))
        assertEquals(0, game.isShowingPop())

        // Sign-in: the game's ZingID login opens the form; an empty form is refused in a dialog.
        game.OnLoginMethod(12)
        var screen = openLoginScreen()
        val account = awaitOnMain(20) { screen.findViewById<EditText>(R.id.txtAccount) }
        usable(screen.window.decorView)
        tap(screen.findViewById(R.id.btnLogin))
        val dialog = awaitOnMain { screen.supportFragmentManager.fragments.filterIsInstance<SdkDialog>().firstOrNull()?.dialog }
        usable(dialog.window!!.decorView)
        tap(dialog.findViewById<ViewGroup>(R.id.lltButtons).getChildAt(0))
        type(account, "zingplayer")
        type(screen.findViewById(R.id.txtPassword), "secret1")
        tap(screen.findViewById(R.id.btnLogin))
        awaitOnMain(20) { ShadowAppActivity.toGame.firstOrNull { it.startsWith("OnLoginCallBackSuccess") } }

        // The inbox, as a caller opens it: its tabs, its list and a message.
        val gameId = SdkCore.instance.gameInfo.get().gameId
        listOf("m1" to "event", "m2" to "gift").forEach { (id, category) ->
            StandInServer.get().inbox.add(hashMapOf("msgId" to id, "campaignId" to "c1", "gameId" to gameId, "category" to category,
                "read" to false, "createdAt" to "1700000000", "inbox" to mapOf("title" to "Title $id"),
                "type" to "native-full-modal", "payload" to mapOf("title" to "Gift $id")))
        }
        PASS.showAppInbox(object : AppInboxListener { override fun onComplete() {} })
        screen = openLoginScreen()
        val tabs = awaitOnMain { screen.findViewById<TabLayout>(R.id.tabLayout)?.takeIf { it.isShown && it.tabCount == 3 } }
        usable(screen.window.decorView)
        tap(tabs.getTabAt(2)!!.view)
        val row = awaitOnMain { shownTitles(screen.window.decorView).takeIf { it.map { it.text.toString() } == listOf("Title m2") }?.single() }
        usable(screen.window.decorView)
        tap(generateSequence(row as View) { it.parent as? View }.first { it.isClickable })
        awaitOnMain { screen.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .firstOrNull { it is InAppMessageFragment && it.isResumed } }
        usable(screen.window.decorView)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun View.name() = if (id > 0) resources.getResourceEntryName(id) else javaClass.simpleName

    /** Each control that [root] shows has a size and its centre lies on the screen. */
    private fun usable(root: View) {
        idle()
        fun controls(view: View): Sequence<View> = if (!view.isShown) emptySequence() else
            (if (view.isClickable || view is EditText) sequenceOf(view) else emptySequence()) +
                ((view as? ViewGroup)?.children?.flatMap { controls(it) } ?: emptySequence())
        controls(root).forEach { onScreen(it) }
    }

    private fun onScreen(view: View) {
        assertTrue("${view.name()} is ${view.width}x${view.height}", view.width > 0 && view.height > 0)
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        val x = at[0] + view.width / 2
        val y = at[1] + view.height / 2
        val screen = view.resources.displayMetrics
        assertTrue("${view.name()} at $x,$y is off the screen", x in 0 until screen.widthPixels && y in 0 until screen.heightPixels)
    }

    /** A finger's tap at the centre of [view], past the SDK buttons' one-second guard against double taps. */
    private fun tap(view: View) {
        idle()
        onScreen(view)
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        val time = SystemClock.uptimeMillis()
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    /** Touches the field, which takes the focus, and types [text]. */
    private fun type(field: EditText, text: String) {
        tap(field)
        assertTrue("${field.name()} took no focus", field.hasFocus())
        field.setText(text)
    }

    private fun shownTitles(view: View): List<TextView> = when {
        view.id == R.id.tvTitle && view.isShown -> listOf(view as TextView)
        view is ViewGroup -> view.children.flatMap { shownTitles(it) }.toList()
        else -> emptyList()
    }
}
