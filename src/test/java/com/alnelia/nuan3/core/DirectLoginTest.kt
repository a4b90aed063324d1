package com.alnelia.nuan3.core

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.webkit.WebView
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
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
import org.robolectric.shadows.ShadowSystemClock
import standin.StandInServer
import vng.com.gtsdk.GTSDK
import vng.com.sdk.PASS
import vng.com.sdk.R
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.core.interfaces.BindAccountListener
import vng.com.sdk.core.interfaces.LoginListener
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

    /** Android starts the login screen PASS.directLogin asked for. */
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
}
