package vng.com.sdk.internal

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import vng.com.sdk.PASS
import vng.com.sdk.R
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.core.interfaces.LoginListener
import vng.com.sdk.internal.core.data.models.LoginMode
import vng.com.sdk.internal.core.domain.usecases.interfaces.BootInfoUseCaseParam

/**
 * The SDK's login, profile and switch-account screens, each opened as the SDK opens it
 * (MainActivity with the fragment's intent, or pushed from the screen before it), doing its job
 * against the server stand-in. The login buttons come from the boot info the server gives.
 */
class LoginScreensTest : ScreenTestBase() {
    private var loggedIn: UserInfo? = null
    private var loginError: String? = null
    private val listener = object : LoginListener {
        override fun onSuccess(userInfo: UserInfo) { loggedIn = userInfo }
        override fun onFail(error: Error) { loginError = error.message }
    }

    @Before
    fun bootInfo() {
        storeDeviceId()
        payload(sdk.bootInfoRepositoryHolderLazy.get().execute(BootInfoUseCaseParam(gameInfo)).outcome())
    }

    /** The login form, with the game's listener on the login result handler (as PASS's logins do). */
    private fun openLogin() {
        ReceiverRegistry.getInstance(app).register(LoginResultHandler(EventNames.LOGIN_SOCIAL).apply { loginListener = listener })
        open(LoginFragment::class.java) { it.putParcelable(SdkConstants2.LOGIN_MODE, LoginMode.ShowLoginFormMode) }
    }

    @Test
    fun mainLoginShowsTheBootInfoButtons() {
        openLogin()
        assertEquals(
            listOf(listOf(text(R.string.signInWithEmail)), listOf(text(R.string.zing_id), text(R.string.signInWithApple)), listOf(text(R.string.playNow))),
            loginButtons()
        )
        // Boot info's button modes: Apple beside another button shows no title, the lone guest row is dimmed.
        assertFalse(shown<ViewGroup>(R.id.lltContent).all().any { it is TextView && it.text == text(R.string.signInWithApple) && it.isShown })
        assertTrue(shown<ViewGroup>(R.id.lltContent).all().any { it is PlayNowDimView })
    }

    /** Email login: a wrong password is shown and the form stays; the right one logs in. */
    @Test
    fun emailLoginReachesTheLoginListener() {
        val user = payload(register("player@example.com", "Abcdefgh1"))
        val refused = createUser(SocialUserInfo(email = "player@example.com", loginType = LoginType.EMAIL, password = "Abcdefgh2"))
        openLogin()
        clickLoginButton(R.string.signInWithEmail)
        type(R.id.edtEmail, "player@example.com")
        type(R.id.edtPassword, "Abcdefgh2")
        click(shown(R.id.btnLogin))
        assertEquals((refused as Result2.Failure).detail.message, dialogMessage())

        type(R.id.edtPassword, "Abcdefgh1")
        click(shown(R.id.btnLogin))
        assertEquals(user.userId, awaitOnMain { loggedIn }.userId)
        assertTrue(activity.isFinishing)
    }

    /** Email in direct-login mode: the screen stays until the user is handed on (Android destroys a finished activity). */
    @Test
    fun emailDirectLoginReachesTheListener() {
        val user = payload(register("player@example.com", "Abcdefgh1"))
        PASS.directLogin(SocialType.EMAIL, listener)
        openStarted()
        type(R.id.edtEmail, "player@example.com")
        type(R.id.edtPassword, "Abcdefgh1")
        click(shown(R.id.btnLogin))
        awaitOnMain { loggedIn ?: activity.isFinishing.takeIf { it } }
        if (loggedIn == null) controller.destroy()
        assertEquals(user.userId, awaitOnMain { loggedIn }.userId)
    }

    /**
     * A field the server asks of the user opens the ext-info form after the login; once saved, the
     * user is handed back, and the next quick login asks nothing.
     */
    @Test
    fun extInfoAskedAtLoginIsSavedBeforeTheHandBack() {
        server.userExtInfos.add(mapOf("type" to "name", "label" to "Name", "isRequired" to true, "order" to 1))
        openLogin()
        clickLoginButton(R.string.playNow)
        type(R.id.editInput, "Nguyen Van A")
        assertEquals(null, loggedIn)
        click(shown(R.id.btnOK))
        dialogMessage()
        val user = awaitOnMain { loggedIn }
        assertTrue(server.account(user.userId).extInfo.contains("Nguyen Van A"))
        loggedIn = null
        openLogin()
        clickLoginButton(R.string.playNow)
        assertEquals(user.userId, awaitOnMain { loggedIn }.userId)
        assertTrue(activity.window.decorView.all().none { it.id == R.id.editInput })
    }

    @Test
    fun emailRegisterCreatesTheAccount() {
        openLogin()
        clickLoginButton(R.string.signInWithEmail)
        click(shown(R.id.btnRegister))
        type(R.id.editEmail, "new@example.com")
        type(R.id.edtPassword, "Abcdefgh1")
        assertFalse(shown<View>(R.id.btnRegister).isEnabled)
        type(R.id.edtRePassword, "Abcdefgh1")
        click(shown(R.id.btnRegister))
        dialogMessage()
        // The result's was the only dialog: none while the request ran.
        assertTrue(activity.supportFragmentManager.allFragments().none { it is SdkDialog && it.isAdded })
        // The new user is logged in.
        assertEquals("new@example.com", server.account(awaitOnMain { loggedIn }.userId).email)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun emailForgotPasswordSendsTheLink() {
        payload(register("player@example.com", "Abcdefgh1"))
        openLogin()
        clickLoginButton(R.string.signInWithEmail)
        click(shown(R.id.lblForgot))
        type(R.id.edtEmail, "player@")
        assertFalse(shown<View>(R.id.btnAgree).isEnabled)
        type(R.id.edtEmail, "player@example.com")
        click(shown(R.id.btnAgree))
        assertEquals(text(R.string.forgetPasswordSuccessfullyMessage, "player@example.com"), dialogMessage())
        assertEquals(3, loginButtons().size)
    }

    @Test
    fun zingIdLoginReachesTheLoginListener() {
        openLogin()
        clickLoginButton(R.string.zing_id)
        // The ZingID form takes over: the login screen's spinner is not left over it.
        assertFalse(shown<View>(R.id.txtAccount).rootView.all().any { it is android.widget.ProgressBar && it.isShown })
        type(R.id.txtAccount, "zingplayer")
        type(R.id.txtPassword, "secret1")
        click(shown(R.id.btnLogin))
        val user = awaitOnMain { loggedIn }
        assertEquals(LoginType.ZINGID, user.loginType)
        assertEquals("zingplayer", server.account(user.userId).zingAccount)
    }

    /**
     * Apple's page opens for this game; a page that fails to load closes it with an error on the
     * login screen; Apple's signed callback logs the Apple user in.
     */
    @Test
    fun appleWebLoginReachesTheLoginListener() {
        openLogin()
        clickLoginButton(R.string.signInWithApple)
        var web = shown<WebView>(R.id.webView)
        assertTrue(shadowOf(web).lastLoadedUrl.contains("gameID=${gameInfo.gameId()}&mapID=sdk-apple"))
        shadowOf(web).webViewClient.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "host lookup", shadowOf(web).lastLoadedUrl)
        idle()
        dialogMessage()
        assertEquals(3, loginButtons().size)

        clickLoginButton(R.string.signInWithApple)
        web = shown(R.id.webView)
        val sig = StringResolver.hash("${gameInfo.findSocial(SocialType.APPLE)?.secretKey()}1app-1sess-1apple-17ts-1")
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "sdk://apple?success=1&appID=app-1&session=sess-1" +
            "&userID=apple-1&loginType=7&ts=ts-1&sig=$sig&code=apple-code&clientID=client-1")
        val user = awaitOnMain { loggedIn }
        assertEquals("apple", server.account(user.userId).type)
    }

    /** The profile of the logged-in user; its switch button opens the switch-account screen. */
    @Test
    fun profileShowsTheUserAndSwitchesAccount() {
        val user = payload(register("player@example.com", "Abcdefgh1"))
        sdk.registerUserInfoCallback(user)
        open(ProfileFragment::class.java)
        assertEquals(user.displayName, shown<TextView>(R.id.tvUserName).text.toString())
        assertEquals("VGA ID: ${user.openId}", shown<TextView>(R.id.tvUserID).text.toString())

        click(shown(R.id.btnSwitchAccount))
        // Not a guest: the plain switch button, no acknowledgement.
        assertFalse(activity.findViewById<View>(R.id.rbUnderstand).isShown)
        click(shown(R.id.btnSwitchAccountSecondary))
        assertEquals(null, sdk.getUserInfo())
        assertEquals(3, loginButtons().size)
    }

    /** A guest switches only after acknowledging that the guest account may be lost. */
    @Test
    fun guestSwitchesAccountAfterAcknowledging() {
        sdk.registerUserInfoCallback(createGuest())
        open(SwitchAccountFragment::class.java)
        val primary = shown<View>(R.id.btnSwitchAccountPrimary)
        assertFalse(primary.isEnabled)
        click(shown(R.id.rbUnderstand))
        click(primary)
        assertEquals(null, sdk.getUserInfo())
        assertEquals(3, loginButtons().size)
    }

    /** A user who becomes a guest while the switch screen shows gets the acknowledgement gate, not the plain button. */
    @Test
    fun switchScreenFollowsALoginTypeChange() {
        sdk.registerUserInfoCallback(payload(register("player@example.com", "Abcdefgh1")))
        open(SwitchAccountFragment::class.java)
        shown<View>(R.id.btnSwitchAccountSecondary)
        sdk.registerUserInfoCallback(createGuest())
        idle()
        assertFalse(activity.findViewById<View>(R.id.btnSwitchAccountSecondary).isShown)
        assertFalse(shown<View>(R.id.btnSwitchAccountPrimary).isEnabled)
    }
}
