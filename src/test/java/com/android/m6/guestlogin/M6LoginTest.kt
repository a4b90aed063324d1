package com.android.m6.guestlogin

import android.app.Activity
import android.content.Intent
import com.android.m6.guestlogin.ui.LoginActivity
import com.android.m6.guestlogin.utils.FileUtils
import com.zing.zalo.zalosdk.oauth.LoginForm
import com.zing.zalo.zalosdk.oauth.ZaloSDK
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import vng.com.sdk.internal.ServerTestBase
import vng.com.sdk.internal.awaitOnMain

/**
 * M1 and M2: the M6 login manager (configured from the game's VNGConfiguration.ref) and its
 * LoginActivity, against the stand-in login server; the Zalo app's result is handed back through
 * the screen's onActivityResult, as the Zalo app would.
 */
class M6LoginTest : ServerTestBase() {
    private lateinit var game: Activity
    private val logins = ArrayList<String>()
    private val observer = object : M6_LoginManager.OnLoginListener {
        override fun onLoginSuccessful(userID: String, userName: String?, sessionID: String, loginType: String,
                                       fbdata: JSONObject?, OAuthCode: String?, socialID: String?) {
            logins.add("$userID $loginType $OAuthCode $sessionID")
        }
        override fun onLoginFailed(errorCode: Int, message: String?) {}
    }

    @Before
    fun startGame() {
        game = Robolectric.buildActivity(Activity::class.java).setup().get()
        M6_LoginManager.init(game, M6_LoginManager.PRODUCTION_ENVIRONMENT, "1.0").registerLoginListener(observer)
    }

    @After
    fun forgetObserver() = M6_LoginManager.observers.clear()

    @Test
    fun mainLoginChecksTheBootstrapThenOpensTheLoginScreen() {
        M6_LoginManager.getActive().mainLogin(game, M6_LoginManager.DEFAULT_CHANNEL)

        val next = awaitOnMain { shadowOf(game).nextStartedActivity }
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertTrue("package=${game.packageName}" in sent("Bootstrap.show"))
    }

    @Test
    fun zaloSignInOnTheLoginScreenReachesTheObserversAndLogoutForgetsIt() {
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        screen.findViewById<LoginForm>(com.vng.mb.sdk.R.id.login_form_1).performClick()
        shadowOf(screen).callOnActivityResult(1, Activity.RESULT_OK,
            Intent().putExtra("uid", 42L).putExtra("oauthCode", "code-1").putExtra("channel", "ZALO"))

        val login = awaitOnMain { logins.firstOrNull() }.split(" ")
        assertEquals(listOf("42", "ZL", "code-1"), login.take(3))
        assertTrue(sent("Createv2.SendUserID").let { "userID=42" in it && "type=ZL" in it })
        assertTrue(screen.isFinishing)
        assertEquals("42", FileUtils.getLastestSupport(screen, "userId"))

        var loggedOut = false
        assertTrue(M6_LoginManager.getActive().Logout(game) { loggedOut = true })
        assertTrue(loggedOut)
        assertNull(FileUtils.getLastestSupport(game, "userId"))
        assertEquals(0L, ZaloSDK.Instance.zaloId)
    }
}
