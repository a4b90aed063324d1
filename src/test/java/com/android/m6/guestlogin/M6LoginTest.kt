/*
 * Tests of the M6 login manager. Before each test, a plain Activity stands in as the game, and the
 * manager is initialised for production and given an observer. The observer records each
 * successful login as one line: "userID loginType OAuthCode sessionID". The tests drive the
 * manager or LoginActivity, then read the screens started from the shadow activity. They hand
 * results back through onActivityResult or callOnActivityResult with the request code that was
 * used. signInOnTheLoginScreen is the shared first step for the tests that need a Zalo sign-in
 * already stored.
 */
package com.android.m6.guestlogin

import android.app.Activity
import android.app.AlertDialog
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ProviderInfo
import android.database.MatrixCursor
import android.net.Uri
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import com.android.m6.guestlogin.listener.M6_FBInviteTaskCompleted
import com.android.m6.guestlogin.listener.M6_FBTaskCompleted
import com.android.m6.guestlogin.listener.M6_ZaloLoginCompleted
import com.android.m6.guestlogin.ui.LoginActivity
import com.facebook.FacebookException
import com.facebook.FacebookOperationCanceledException
import com.facebook.FacebookSdk
import com.facebook.internal.NativeProtocol
import com.facebook.share.widget.GameRequestDialog
import org.json.JSONArray
import com.android.m6.guestlogin.utils.FileUtils
import com.zing.zalo.zalosdk.oauth.LoginForm
import com.zing.zalo.zalosdk.oauth.ZaloSDK
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import vng.com.sdk.internal.ServerTestBase
import vng.com.sdk.internal.awaitOnMain
import java.io.File
import java.time.Duration

/**
 * The M6 login manager (configured from the game's VNGConfiguration.ref) and its
 * LoginActivity, against the stand-in login server; the Zalo app's result is handed back through
 * the screen's onActivityResult, as the Zalo app would.
 */
class M6LoginTest : ServerTestBase() {
    private lateinit var game: Activity
    /**
     * Split on spaces, an entry gives userID, loginType, OAuthCode and sessionID in that order; a
     * null OAuthCode shows as the text null.
     */
    private val logins = ArrayList<String>()
    private val observer = object : M6_LoginManager.OnLoginListener {
        override fun onLoginSuccessful(userID: String, userName: String?, sessionID: String, loginType: String,
                                       fbdata: JSONObject?, OAuthCode: String?, socialID: String?) {
            logins.add("$userID $loginType $OAuthCode $sessionID")
        }
        // Failures are ignored, so the size of logins counts successful logins only, which the
        // once-told test relies on.
        override fun onLoginFailed(errorCode: Int, message: String?) {}
    }

    @Before
    fun startGame() {
        game = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Later calls reach the same manager through getActive().
        M6_LoginManager.init(game, M6_LoginManager.PRODUCTION_ENVIRONMENT, "1.0").registerLoginListener(observer)
    }

    /**
     * The observers are held statically on M6_LoginManager, so without this clear each test's
     * observer would still be called during the next tests.
     */
    @After
    fun forgetObserver() = M6_LoginManager.observers.clear()

    @Test
    fun mainLoginChecksTheBootstrapThenOpensTheLoginScreen() {
        M6_LoginManager.getActive().mainLogin(game, M6_LoginManager.DEFAULT_CHANNEL)

        // The login screen starts only after the bootstrap request, so this waits for a started
        // activity instead of reading one at once.
        val next = awaitOnMain { shadowOf(game).nextStartedActivity }
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        // A non-null resolution shows the screen is declared in the manifest, so Android could
        // really start it.
        assertNotNull(game.packageManager.resolveActivity(next, 0))
        assertTrue("package=${game.packageName}" in sent("Bootstrap.show"))
    }

    @Test
    fun zaloAndFacebookScreensOpenFromTheManager() {
        M6_LoginManager.getActive().ZaloLogin(game, object : M6_ZaloLoginCompleted {
            override fun onComplete(uID: Long, OAuthCode: String?) {}
            override fun onCancel() {}
        })
        M6_LoginManager.FBFriendList(game, object : M6_FBTaskCompleted {
            override fun onComplete(data: JSONArray?) {}
            override fun onFailure() {}
        })
        // Takes started intents until none is left, then maps each to the class it resolves to.
        // The set ignores order, and an intent that resolves to nothing becomes null, which fails
        // the comparison.
        val screens = generateSequence { shadowOf(game).nextStartedActivity }
            .map { game.packageManager.resolveActivity(it, 0)?.activityInfo?.name }.toSet()
        assertEquals(setOf(M6_ZaloLoginActivity::class.java.name, M6_CustomFBActivity::class.java.name), screens)
    }

    @Test
    fun facebookInviteClosedReachesItsListener() {
        var cancelled = false
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET)
        M6_LoginManager.InviteFriendFB(game, "Come play", object : M6_FBInviteTaskCompleted {
            override fun onSuccess(result: GameRequestDialog.Result?) {}
            override fun onCancel() { cancelled = true }
            override fun onError(error: FacebookException?) {}
        })
        // The request dialog is already started when InviteFriendFB returns, so this is read at
        // once without waiting.
        val invite = shadowOf(game).nextStartedActivityForResult
        // The result goes through the manager with the same request code. A cancelled result that
        // carries no error counts as a cancel here.
        M6_LoginManager.getActive().onActivityResult(game, invite.requestCode, Activity.RESULT_CANCELED,
            NativeProtocol.createProtocolResultIntent(invite.intent, null, null))
        assertTrue(cancelled)
    }

    /** The Facebook app's platform provider: the protocol versions the app speaks (the first photo share's, the latest). */
    class FacebookAppVersions : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every query ignores its arguments and returns the same two rows, the older protocol
         * version first.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(arrayOf("version")).apply {
                addRow(arrayOf(NativeProtocol.PROTOCOL_VERSION_20140204))
                addRow(arrayOf(NativeProtocol.PROTOCOL_VERSION_20171115))
            }
        /**
         * Only query is read by the SDK; the other operations do nothing and return null or 0.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /** The Facebook app installed, on an emulator running a debug build (where Facebook skips its signature check). */
    private fun installFacebookApp() {
        ShadowBuild.setBrand("generic")
        // The assignment replaces all flags, so debuggable is the only flag left set.
        FacebookSdk.getApplicationContext().applicationInfo.flags = ApplicationInfo.FLAG_DEBUGGABLE // the SDK's context, as its checks read it
        val pm = shadowOf(game.packageManager)
        pm.installPackage(PackageInfo().apply { packageName = "com.facebook.katana" })
        val authority = "com.facebook.katana.provider.PlatformProvider"
        // The provider is registered under the authority that the next line binds to
        // FacebookAppVersions, so the SDK's version query reaches it.
        pm.addOrUpdateProvider(ProviderInfo().apply { packageName = "com.facebook.katana"; name = "PlatformProvider"; this.authority = authority })
        Robolectric.setupContentProvider(FacebookAppVersions::class.java, authority)
        val platform = ComponentName("com.facebook.katana", "com.facebook.katana.ProxyAuth")
        pm.addActivityIfNotPresent(platform)
        // With the platform action and the default category, an implicit platform intent resolves
        // to the ProxyAuth activity.
        pm.addIntentFilterForActivity(platform, IntentFilter("com.facebook.platform.PLATFORM_ACTIVITY").apply { addCategory(Intent.CATEGORY_DEFAULT) })
    }

    @Test
    fun photoShareClosedBeforeAnyInviteIsToldToThePlayer() {
        M6_LoginManager.sCallbackManager = null // a new process: no invite or feed share yet
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET)
        FacebookSdk.sdkInitialize(game.applicationContext) // as the game's start does
        // The photo goes to the Facebook app's share dialog, through this app's content provider.
        installFacebookApp()
        val photo = File(game.filesDir, "shot.png")
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        M6_LoginManager.sharePhotoToFacebook(game, photo.path, "My outfit")

        val share = shadowOf(game).nextStartedActivityForResult
        // The package shows the share was handed to the installed Facebook app, not to a web
        // dialog.
        assertEquals("com.facebook.katana", share.intent.`package`)
        // The player closes Facebook's share dialog.
        M6_LoginManager.getActive().onActivityResult(game, share.requestCode, Activity.RESULT_CANCELED,
            NativeProtocol.createProtocolResultIntent(share.intent, null, FacebookOperationCanceledException()))
        // A cancelled share result with an operation-cancelled error ends in this toast.
        assertEquals("Cancel", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun noticeThenBanSetOnTheServerStopTheLogin() {
        server.notice = mapOf("show" to "true", "notify" to "Maintenance at 22:00")
        // Both are set before the login, so the notice shows first and the ban after it.
        server.ban = mapOf("banned" to "true", "counter" to "3", "url" to "https://game.example/new",
            "notify" to "This version is closed", "button" to "Update")
        M6_LoginManager.getActive().mainLogin(game, M6_LoginManager.DEFAULT_CHANNEL)

        // Dialogs are polled until the latest one is the notice, since another dialog could be the
        // latest for a while.
        val notice = awaitOnMain { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { shadowOf(it).message == "Maintenance at 22:00" } }
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs the work posted by the click, which is what brings up the ban dialog.
        shadowOf(Looper.getMainLooper()).idle()
        val ban = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("This version is closed", shadowOf(ban).message)
        ban.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ban.isShowing) // the ban notice cannot be closed
        // The ban's button opens its url; reading the intent also takes it off the started list.
        assertEquals("https://game.example/new", shadowOf(game).nextStartedActivity.dataString)
        // A second read returns null, so nothing else was started after the ban.
        assertNull(shadowOf(game).nextStartedActivity) // no login screen
    }

    /** The Zalo app hands the sign-in back to the login screen, which reports it to the observers. */
    private fun signInOnTheLoginScreen(): LoginActivity {
        // The screen is built directly, not through mainLogin.
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Clicking the form starts the Zalo sign-in. The result below stands in for the Zalo app's
        // reply, with request code 1 and the extras uid, oauthCode and channel.
        screen.findViewById<LoginForm>(com.vng.mb.sdk.R.id.login_form_1).performClick()
        shadowOf(screen).callOnActivityResult(1, Activity.RESULT_OK,
            Intent().putExtra("uid", 42L).putExtra("oauthCode", "code-1").putExtra("channel", "ZALO"))
        // The report to the observer comes asynchronously, so this waits for the first entry.
        awaitOnMain { logins.firstOrNull() }
        return screen
    }

    @Test
    fun zaloSignInOnTheLoginScreenReachesTheObserversAndLogoutForgetsIt() {
        val screen = signInOnTheLoginScreen()

        // Only the helper's sign-in has been reported, giving one entry whose fourth field is the
        // server's session id.
        val login = logins.single().split(" ")
        assertEquals(listOf("42", "ZL", "code-1"), login.take(3))
        assertTrue(sent("Createv2.SendUserID").let { "userID=42" in it && "type=ZL" in it })
        assertTrue(screen.isFinishing)
        assertEquals("42", FileUtils.getLastestSupport(screen, "userId"))
        // The session is kept for a day under the channel the next sign-in looks it up by.
        assertEquals(login[3], JSONObject(FileUtils.get(screen, "ZALO")).getString("SessionID"))

        var loggedOut = false
        // Logout returns true, and the callback has already run by the time the next line checks
        // it.
        assertTrue(M6_LoginManager.getActive().Logout(game) { loggedOut = true })
        assertTrue(loggedOut)
        assertNull(FileUtils.getLastestSupport(game, "userId"))
        assertEquals(0L, ZaloSDK.Instance.zaloId)
    }

    @Test
    fun savedSignInOnTheLoginScreenThatFailsIsToldOnce() {
        signInOnTheLoginScreen()
        StandInServer.stop() // the login server can't be reached
        // A second screen is signed in with a new code while the server is down, so the stored
        // session cannot be checked.
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        screen.findViewById<LoginForm>(com.vng.mb.sdk.R.id.login_form_1).performClick()
        shadowOf(screen).callOnActivityResult(1, Activity.RESULT_OK,
            Intent().putExtra("uid", 42L).putExtra("oauthCode", "code-2").putExtra("channel", "ZALO"))
        // Waits for a dialog whose message contains the network error text.
        val told = awaitOnMain { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() }?.takeIf { "Lỗi kết nối mạng" in it } }
        // After two seconds of main-looper time, the latest dialog still carries the same message.
        // The observer still holds only the first sign-in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(told, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        assertEquals(1, logins.size)
    }

    @Test
    fun savedZaloLoginIsCheckedWithZaloWithoutTheForm() {
        signInOnTheLoginScreen()
        // This is the Zalo channel, so the stored sign-in is used instead of the form.
        M6_LoginManager.getActive().mainLogin(game, M6_LoginManager.DEFAULT_ZALO_CHANNEL)

        // The stored OAuth code from the first sign-in is sent to be validated.
        assertTrue("code=code-1" in awaitOnMain { server.received().firstOrNull { "validate_oauth_code" in it } })
        // The new session is stored, then read back.
        awaitOnMain { FileUtils.get(game, "ZL")?.takeIf { "SessionID" in it } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The second login repeats the user id, type and code. Its session id is not compared.
        assertEquals(listOf("42", "ZL", "code-1"), awaitOnMain { logins.getOrNull(1) }.split(" ").take(3))
        // Takes every started intent; none of them is the login screen, so the form never came up.
        assertTrue(generateSequence { shadowOf(game).nextStartedActivity }.none { it.component?.className == LoginActivity::class.java.name })
    }
}
