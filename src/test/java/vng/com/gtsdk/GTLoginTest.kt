/*
 * Tests of GTLoginManager's public calls against the server that ServerTestBase provides.
 * startGame builds a plain activity to act as the game and loads the game info. Each test then
 * calls GTLoginManager and builds the MainActivity that the call started from the game's next
 * started intent. It drives the forms with clicks, Back and a made-up activity result, and waits
 * with awaitOnMain for the listener's user or error. The requests the server received and the
 * saved UserInfo show which session was opened and whether the guest was mapped.
 */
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
import android.webkit.WebView
import android.widget.ImageView
import org.json.JSONObject
import java.net.URL
import vng.com.gtsdk.core.MainActivity
import vng.com.gtsdk.core.enums.EEventButtonPosition
import vng.com.gtsdk.core.model.ExtManager
import vng.com.gtsdk.core.helper.Utils
import vng.com.gtsdk.core.model.BootInfo
import vng.com.gtsdk.core.model.GameInfo
import vng.com.gtsdk.core.login.adapter.LoginListener
import vng.com.gtsdk.core.model.UserInfo
import vng.com.sdk.internal.ServerTestBase
import vng.com.sdk.internal.awaitOnMain
import vng.com.sdk.internal.core.data.models.GameInfoInitializer

/**
 * The GT login from GTLoginManager's public calls, through its MainActivity and the Zalo login
 * form (the Zalo app's result handed back as LoginForm.onActivityResult's extras), to the session
 * on the login server (the stand-in), the saved UserInfo and the game's LoginListener.
 */
class GTLoginTest : ServerTestBase() {
    private lateinit var game: Activity
    /**
     * The listener writes these two fields and awaitOnMain polls them, so a test sets user back to
     * null before each further login it waits for.
     */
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
        // A plain Activity acts as the game; its shadow collects the intents that GTLoginManager
        // starts from it, which gtScreen turns into MainActivity.
        game = Robolectric.buildActivity(Activity::class.java).setup().get()
        // What GTSDK.INIT sets up for the kits at the game's start (its PASS init is left out: its
        // background work outlives a test).
        Utils.setActivity(game)
        GTSDK.shared.gameInfo = GameInfo(JSONObject(GameInfoInitializer.getGameInfoString()))
        // The guest-protection offer reads this counter from BootInfo, so it is copied over from
        // the game info here.
        BootInfo.shared.protectAccountCounter = GTSDK.shared.gameInfo.protectAccountCounter
        // Cleared so no bootstrap reply is left over from an earlier test; the update-form test
        // waits until a reply sets it again.
        ExtManager.shared.extInfo = null
    }

    /** The GT screen the last GTLoginManager call opened over the game. */
    private fun gtScreen(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, shadowOf(game).nextStartedActivity).setup().get()

    /** The user taps the Zalo form and the Zalo app hands back its result. */
    private fun zaloSignIn(screen: MainActivity, channel: String, uid: Long, code: String?) {
        // The non-null assertion fails the test right here if the screen shows no login form.
        val form = find(screen.window.decorView, LoginForm::class.java)!!
        assertEquals(View.VISIBLE, form.visibility)
        form.performClick()
        val result = Intent().putExtra("uid", uid).putExtra("oauthCode", code).putExtra("channel", channel)
            .putExtra("displayName", "Lan").putExtra("message", "Sign-in cancelled")
        // A null code is delivered as a cancelled result, which is how the error test reaches the
        // "message" extra.
        shadowOf(screen).callOnActivityResult(1, if (code != null) Activity.RESULT_OK else Activity.RESULT_CANCELED, result)
    }

    /** The GT screen up with its login form, as the SDK's other forms find it. */
    private fun loginScreen(): MainActivity {
        GTLoginManager.showLogin(game, listener)
        return gtScreen()
    }

    /**
     * A depth-first walk that checks the view itself first, then each child in order; it returns
     * the first match, or null when no view in the tree has the type.
     */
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
        // The session request carries the user id, the type ZL and the oauth code from the sign-in
        // result.
        assertTrue(sent("Createv2.SendUserID").let { "userID=42" in it && "type=ZL" in it && "oauthcode=code-1" in it })
        assertEquals("42", first.userId)
        // A ZALO-channel sign-in gives type 2; the guest tests below get type 5.
        assertEquals(2, first.type)
        assertEquals("Lan", first.displayName)
        val saved = UserInfo.currentUser()!!
        assertEquals(first.sessionId, saved.sessionId)
        assertEquals("code-1", saved.oauthen)
        assertTrue(screen.isFinishing)

        // Next start: the saved user logs in again without the form, on a new session.
        user = null
        // autoLogin shows no form; the saved user is logged in on a new session, and that new
        // session replaces the saved one.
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
        // On the third guest login an offer dialog appears, and the listener hears nothing until
        // the user picks an answer.
        val offer = awaitOnMain { ShadowAlertDialog.getLatestAlertDialog() as AlertDialog? }
        assertNull(user)
        // Declining the offer ends the login as an unmapped guest of type 5.
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        val guest = awaitOnMain { user }
        assertEquals(5, guest.type)
        assertFalse(guest.map)
    }

    @Test
    fun protectGuestFormReplacesTheLoginAtTheGuestsThirdLogin() {
        // An unmapped guest, as two logins left it.
        UserInfo().apply { type = 5; userId = "77"; sessionId = "s-1" }.save()
        // The counter starts at 2, so the next count makes it 3.
        Utils.saveInt(2, "counter_guest_login")
        GTLoginManager.showLogin(game, listener)
        val screen = gtScreen()

        GTLoginManager.showProtectGuestForm(true)
        // The form change is posted to the main looper, so the looper is idled before the counter
        // and views are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, Utils.loadInt("counter_guest_login"))
        assertNull(find(screen.window.decorView, LoginForm::class.java))
        assertNull(user)
        // Bringing up this form sends no Popup.show request.
        assertTrue(server.received().none { "Popup.show" in it })

        // Agree offers the Zalo sign-in's protection; skipping it comes back to the form.
        screen.findViewById<View>(vng.com.sdk.R.id.btnAgree).apply { assertTrue(isEnabled) }.performClick()
        val protect = awaitOnMain { ShadowAlertDialog.getLatestAlertDialog() as AlertDialog? }
        protect.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertNull(user)
        // Back (the form may be skipped at login) ends the login with the guest.
        screen.onBackPressed()
        assertEquals("77", user!!.userId)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun protectFormCalledWithoutBackEndsOnlyByProtecting() {
        UserInfo().apply { type = 5; userId = "77"; sessionId = "s-1" }.save()
        val screen = loginScreen()
        // With false the Back button is hidden, and a Back press leaves both the form and the
        // login as they were.
        GTLoginManager.showProtectGuestForm(false)

        assertEquals(View.GONE, screen.findViewById<View>(vng.com.sdk.R.id.btnBack).visibility)
        screen.onBackPressed()
        assertNull(user)
        assertFalse(screen.isFinishing)

        // Agree, then the Zalo app protects the guest: the login ends with the user mapped.
        screen.findViewById<View>(vng.com.sdk.R.id.btnAgree).performClick()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The mapping result is handled in posted work, which this idle runs before the saved user
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("77", user!!.userId)
        assertTrue(UserInfo.currentUser()!!.map)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun updateFormTheBootstrapAsksForEndsTheZaloLogin() {
        // With byPass false, the bootstrap reply asks for the update form after sign-in.
        server.extInfo = mapOf("byPass" to false)
        val screen = loginScreen()
        // The reply is awaited before signing in, so the decision made after sign-in sees it.
        awaitOnMain { ExtManager.shared.extInfo }
        zaloSignIn(screen, "ZALO", 42L, "code-1")

        val agree = awaitOnMain { screen.findViewById<View>(vng.com.sdk.R.id.btnOK) }
        // Not skippable: Back stays on the form.
        screen.onBackPressed()
        assertNull(user)
        agree.performClick()
        assertEquals("42", user!!.userId)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun recoveryFormSignsInWithTheProtectingAccountOrGivesUp() {
        val screen = loginScreen()
        // Agree brings up the sign-in; completing it as uid 77 ends the login with that account.
        GTLoginManager.showRecoveryGuestForm()
        screen.findViewById<View>(vng.com.sdk.R.id.btnAgree).performClick()
        zaloSignIn(screen, "ZALO", 77L, "code-r")
        assertEquals("77", awaitOnMain { user }.userId)

        user = null
        val again = loginScreen()
        GTLoginManager.showRecoveryGuestForm()
        // Back on the recovery form fails the login with this error and finishes the screen, and
        // no user is passed to the listener.
        again.findViewById<View>(vng.com.sdk.R.id.btnBack).performClick()
        assertEquals("Guest recovery cancelled", error!!.message)
        assertNull(user)
        assertTrue(again.isFinishing)
    }

    @Test
    fun supportAndForgotPasswordFormsGoBackToTheGame() {
        // A saved user with id 42 makes the support page URL carry userID=42.
        UserInfo().apply { type = 2; userId = "42"; sessionId = "s-1" }.save()
        val screen = loginScreen()
        GTLoginManager.showSupportForm()
        val page = shadowOf(screen.findViewById<WebView>(vng.com.sdk.R.id.webView)).lastLoadedUrl
        assertTrue(page, page.startsWith(server.baseUrl()) && "do=Support.show" in page && "userID=42" in page)
        // The URL is fetched from the server directly, to check that the page it serves names the
        // user.
        assertTrue("User ID: 42" in URL(page).readText())
        screen.findViewById<View>(vng.com.sdk.R.id.btnBack).performClick()
        assertTrue(screen.isFinishing)

        val again = loginScreen()
        GTLoginManager.showForgotPasswordForm()
        again.findViewById<View>(vng.com.sdk.R.id.btnBack).performClick()
        assertTrue(again.isFinishing)
        // Leaving the support and forgot-password forms calls the listener neither way.
        assertNull(user)
        assertNull(error)
    }

    @Test
    fun popupSetForTheUserShowsBeforeTheLoginEnds() {
        // Popups are keyed by user id; HTML content is loaded into the page with
        // loadDataWithBaseURL.
        server.popups["42"] = "<p>Welcome back</p>"
        val screen = loginScreen()
        zaloSignIn(screen, "ZALO", 42L, "code-1")

        val page = awaitOnMain { find(screen.window.decorView, WebView::class.java) }
        assertEquals("<p>Welcome back</p>", shadowOf(page).lastLoadDataWithBaseURL.data)
        // The login is held while the popup is up, and Back closes the popup and ends it.
        assertNull(user)
        screen.onBackPressed()
        assertEquals("42", user!!.userId)
    }

    @Test
    fun popupPageThatFailsToLoadStillEndsTheLogin() {
        server.popups["42"] = "https://popup.example/welcome"
        val screen = loginScreen()
        zaloSignIn(screen, "ZALO", 42L, "code-1")
        val page = awaitOnMain { find(screen.window.decorView, WebView::class.java) }
        // A load error is reported to the page's WebViewClient by hand; the login still ends with
        // the user and the screen finishes.
        shadowOf(page).webViewClient.onReceivedError(page, -2, "net::ERR_NAME_NOT_RESOLVED", "https://popup.example/welcome")
        assertEquals("42", user?.userId)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun eventButtonShowsTheButtonsTheServerSets() {
        val event = server.baseUrl() + "/event/1"
        // The server returns this button entry with an empty red-dot image.
        server.eventButtons.add(mapOf("show" to "true", "timestamp" to "1", "link" to event, "index" to "1",
            "image" to "$event.png", "image_reddot" to ""))
        GTLoginManager.showEventButton(game, EEventButtonPosition.TOP_LEFT)

        // The button is added to the game's own view tree, and a click opens its link as the
        // started intent's data.
        awaitOnMain { find(game.window.decorView, ImageView::class.java) }.performClick()
        assertEquals(event, shadowOf(game).nextStartedActivity.dataString)
        GTLoginManager.hideEventButton()
        // Hiding the button is posted work, so the looper is idled before the view tree is
        // searched.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(find(game.window.decorView, ImageView::class.java))
    }

    @Test
    fun zaloSignInErrorFailsTheLoginWithoutASession() {
        GTLoginManager.showLogin(game, listener)
        // uid 0 and a null code give a cancelled result carrying the "Sign-in cancelled" message.
        zaloSignIn(gtScreen(), "ZALO", 0L, null)

        assertEquals("Sign-in cancelled", awaitOnMain { error }.message)
        assertNull(user)
        assertNull(UserInfo.currentUser())
        // No session request is sent, and no user is saved.
        assertTrue(server.received().none { "Createv2.SendUserID" in it })
    }
}
