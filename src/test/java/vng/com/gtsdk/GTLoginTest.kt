package vng.com.gtsdk

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.zing.zalo.zalosdk.oauth.LoginForm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.json.JSONObject
import vng.com.gtsdk.core.MainActivity
import vng.com.gtsdk.core.helper.Utils
import vng.com.gtsdk.core.model.BootInfo
import vng.com.gtsdk.core.model.GameInfo
import vng.com.gtsdk.core.login.adapter.LoginListener
import vng.com.gtsdk.core.model.UserInfo
import vng.com.sdk.internal.ServerTestBase
import vng.com.sdk.internal.awaitOnMain
import vng.com.sdk.internal.core.data.models.GameInfoInitializer

/**
 * G1: the GT login from GTLoginManager's public calls, through its MainActivity and the Zalo login
 * form (the Zalo app's result handed back as LoginForm.onActivityResult's extras), to the session
 * on the login server (the stand-in), the saved UserInfo and the game's LoginListener.
 */
class GTLoginTest : ServerTestBase() {
    private lateinit var game: Activity
    private var user: UserInfo? = null
    private var error: Error? = null
    private val listener = object : LoginListener {
        override fun onSuccess(userInfo: UserInfo) { user = userInfo }
        override fun onFail(e: Error) { error = e }
    }

    @Before
    fun startGame() {
        // A new process: no GT screen is up.
        MainActivity.currentActivity = null
        game = Robolectric.buildActivity(Activity::class.java).setup().get()
        // What GTSDK.INIT sets up for the kits at the game's start (its PASS init is left out: its
        // background work outlives a test).
        Utils.setActivity(game)
        GTSDK.shared.gameInfo = GameInfo(JSONObject(GameInfoInitializer.getGameInfoString()))
        BootInfo.shared.protectAccountCounter = GTSDK.shared.gameInfo.protectAccountCounter
    }

    /** The GT screen the last GTLoginManager call opened over the game. */
    private fun gtScreen(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, shadowOf(game).nextStartedActivity).setup().get()

    /** The user taps the Zalo form and the Zalo app hands back its result. */
    private fun zaloSignIn(screen: MainActivity, channel: String, uid: Long, code: String?) {
        val form = find(screen.window.decorView, LoginForm::class.java)!!
        assertEquals(View.VISIBLE, form.visibility)
        form.performClick()
        val result = Intent().putExtra("uid", uid).putExtra("oauthCode", code).putExtra("channel", channel)
            .putExtra("displayName", "Lan").putExtra("message", "Sign-in cancelled")
        shadowOf(screen).callOnActivityResult(1, if (code != null) Activity.RESULT_OK else Activity.RESULT_CANCELED, result)
    }

    private fun <T : View> find(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        return null
    }

    @Test
    fun zaloSignInOpensASessionSavesTheUserAndAutoLoginRenewsIt() {
        GTLoginManager.showLogin(game, listener)
        val screen = gtScreen()
        zaloSignIn(screen, "ZALO", 42L, "code-1")

        val first = awaitOnMain { user }
        assertTrue(sent("Createv2.SendUserID").let { "userID=42" in it && "type=ZL" in it && "oauthcode=code-1" in it })
        assertEquals("42", first.userId)
        assertEquals(2, first.type)
        assertEquals("Lan", first.displayName)
        val saved = UserInfo.currentUser()!!
        assertEquals(first.sessionId, saved.sessionId)
        assertEquals("code-1", saved.oauthen)
        assertTrue(screen.isFinishing)

        // Next start: the saved user logs in again without the form, on a new session.
        user = null
        GTLoginManager.autoLogin(game, listener)
        gtScreen()
        val again = awaitOnMain { user }
        assertEquals("42", again.userId)
        assertNotEquals(first.sessionId, again.sessionId)
        assertEquals(again.sessionId, UserInfo.currentUser()!!.sessionId)
    }

    @Test
    fun guestIsOfferedProtectionFromTheGamesProtectCounterOn() {
        // The game's protectAccountCounter is 3: the first two guest logins end at once.
        repeat(2) {
            user = null
            GTLoginManager.showLogin(game, listener)
            zaloSignIn(gtScreen(), "GUEST", 77L, "code-g")
            assertEquals("77", awaitOnMain { user }.userId)
            assertNull(ShadowAlertDialog.getLatestAlertDialog())
        }
        user = null
        GTLoginManager.showLogin(game, listener)
        zaloSignIn(gtScreen(), "GUEST", 77L, "code-g")
        val offer = awaitOnMain { ShadowAlertDialog.getLatestAlertDialog() as AlertDialog? }
        assertNull(user)
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        val guest = awaitOnMain { user }
        assertEquals(5, guest.type)
        assertFalse(guest.map)
    }

    @Test
    fun protectGuestFormReplacesTheLoginAtTheGuestsThirdLogin() {
        // An unmapped guest, as two logins left it.
        UserInfo().apply { type = 5; userId = "77"; sessionId = "s-1" }.save()
        Utils.saveInt(2, "counter_guest_login")
        GTLoginManager.showLogin(game, listener)
        val screen = gtScreen()

        GTLoginManager.showProtectGuestForm(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, Utils.loadInt("counter_guest_login"))
        assertNull(find(screen.window.decorView, LoginForm::class.java))
        assertNull(user)
        assertTrue(server.received().none { "Popup.show" in it })
    }

    @Test
    fun zaloSignInErrorFailsTheLoginWithoutASession() {
        GTLoginManager.showLogin(game, listener)
        zaloSignIn(gtScreen(), "ZALO", 0L, null)

        assertEquals("Sign-in cancelled", awaitOnMain { error }.message)
        assertNull(user)
        assertNull(UserInfo.currentUser())
        assertTrue(server.received().none { "Createv2.SendUserID" in it })
    }
}
