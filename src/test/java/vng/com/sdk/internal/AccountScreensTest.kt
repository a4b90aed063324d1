package vng.com.sdk.internal

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import java.util.Collections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import vng.com.sdk.PASS
import vng.com.sdk.R
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.interfaces.BindAccountListener
import vng.com.sdk.core.interfaces.LoginListener
import vng.com.sdk.core.interfaces.ManageAccountListener
import vng.com.sdk.core.interfaces.SwitchAccountListener
import vng.com.sdk.internal.core.domain.usecases.interfaces.BootInfoUseCaseParam
import vng.com.sdk.internal.core.ui.fragments.empty.EmptyActivity

/**
 * The account screens, each opened by its PASS call and driven by tapping its views, to
 * the caller's listener and the requests the server stand-in saw.
 */
class AccountScreensTest : ScreenTestBase() {

    /** What the caller's listener heard, in order: "login <id>", "switched <id>", "bound <id>", "closed". */
    private val heard = Collections.synchronizedList(mutableListOf<String>())

    private val listener = object : LoginListener, ManageAccountListener, SwitchAccountListener, BindAccountListener {
        override fun onSuccess(userInfo: UserInfo) { heard += "login ${userInfo.userId}" }
        override fun onFail(error: Error) { heard += "failed ${error.message}" }
        override fun onSwitchAccountSuccess(userInfo: UserInfo) { heard += "switched ${userInfo.userId}" }
        override fun onBoundAccountSuccess(userInfo: UserInfo) { heard += "bound ${userInfo.userId}" }
        override fun onClose() { heard += "closed" }
    }

    private fun heard(): String = awaitOnMain { synchronized(heard) { heard.firstOrNull() } }

    private fun bootInfo() = payload(sdk.bootInfoRepositoryHolderLazy.get().execute(BootInfoUseCaseParam(gameInfo)).outcome())

    /** A signed-in guest opens the screen of the PASS call [open]; the guest is returned. */
    private fun openAsGuest(open: () -> Unit): UserInfo = createGuest().also {
        signIn(it)
        open()
        openStarted()
    }

    /** The request to [path] that the server received, once it came in. */
    private fun request(path: String): String = awaitOnMain { server.received().firstOrNull { it.startsWith("POST $path ") } }

    private fun button(label: String): View = awaitOnMain {
        activity.window.decorView.all().lastOrNull { it is Button && it.text == label && it.isShown }
    }

    /** The login form shows Facebook, Google, Zalo and GGID buttons when the boot info lists them. */
    @Test
    fun loginFormShowsTheSocialButtons() {
        server.loginChannel = arrayOf(intArrayOf(1, 3), intArrayOf(2, 8))
        bootInfo()
        PASS.showLoginForm(listener)
        openStarted()
        assertEquals(listOf(listOf(text(R.string.facebook), text(R.string.google)), listOf(text(R.string.zalo), text(R.string.sign_in_with_ggid))), loginButtons())
    }

    /** P13 on: the policy dialog that a guest who plays now is shown. */
    private fun policyShownToANewGuest(): PolicyDialog {
        storeDeviceId()
        server.policy13 = true
        bootInfo()
        PASS.showLoginForm(listener)
        openStarted()
        clickLoginButton(R.string.playNow)
        return awaitOnMain { activity.supportFragmentManager.allFragments().filterIsInstance<PolicyDialog>().lastOrNull { it.isAdded } }
    }

    /** P13 on: a guest who plays now accepts the policy, reaches the listener, and the acceptance is logged. */
    @Test
    fun loginFormShowsThePolicyAndLogsItsAcceptance() {
        val policy = policyShownToANewGuest()
        val accept = policy.requireDialog().findViewById<Button>(R.id.btnOK)
        assertFalse(accept.isEnabled)
        click(policy.requireDialog().findViewById(R.id.checkbox))
        click(accept)
        val guest = server.accounts().single()
        assertEquals("login ${guest.userId}", heard())
        assertTrue(request("/log/activity/accept-policy").contains("userID=${guest.userId}"))
    }

    /** Denying the policy opens the login form again, and the listener hears no login. */
    @Test
    fun deniedPolicyOpensTheLoginFormAgain() {
        click(policyShownToANewGuest().requireDialog().findViewById(R.id.btnDeny))
        assertEquals(activity.intent.component, awaitOnMain { shadowOf(app).nextStartedActivity }.component)
        assertTrue(heard.isEmpty())
    }

    /** A guest's profile: switch account, acknowledged, then an email login; the listener hears the switch. */
    @Test
    fun manageAccountSwitchesToAnotherAccount() {
        storeDeviceId()
        bootInfo()
        val other = payload(register("player@example.com", "Abcdefgh1"))
        val guest = createGuest()
        signIn(guest)
        PASS.manageAccount(listener)
        openStarted()
        assertEquals("VGA ID: ${server.account(guest.userId).openId}", shown<TextView>(R.id.tvUserID).text.toString())
        click(shown(R.id.btnSwitchAccount))
        click(shown(R.id.rbUnderstand))
        click(shown(R.id.btnSwitchAccountPrimary))
        clickLoginButton(R.string.signInWithEmail)
        type(R.id.edtEmail, "player@example.com")
        type(R.id.edtPassword, "Abcdefgh1")
        click(shown(R.id.btnLogin))
        assertEquals("switched ${other.userId}", heard())
    }

    @Test
    fun switchAccountLogsInAnotherAccount() {
        storeDeviceId()
        bootInfo()
        signIn(payload(register("player@example.com", "Abcdefgh1")))
        PASS.switchAccount(listener)
        openStarted()
        click(shown(R.id.btnSwitchAccountSecondary))
        clickLoginButton(R.string.playNow)
        val switched = heard()
        assertEquals("switched ${server.accounts().single { it.guest }.userId}", switched)
    }

    /** checkUserBindingAccount's answer, from the screenless host it starts. */
    private fun bindingChecked(): Boolean {
        var bound: Boolean? = null
        PASS.checkUserBindingAccount { bound = it }
        Robolectric.buildActivity(EmptyActivity::class.java, awaitOnMain { shadowOf(app).nextStartedActivity }).setup()
        return awaitOnMain { bound }
    }

    /** In the boot info's secure account mode, the guest is reported unbound until a ZingID is linked. */
    @Test
    fun bindAccountLinksAZingId() {
        bootInfo()
        val guest = openAsGuest {
            assertFalse(bindingChecked())
            PASS.bindAccount(listener)
        }
        click(button("ZingID"))
        type(R.id.txtAccount, "zingguest")
        type(R.id.txtPassword, "secret1")
        click(shown(R.id.btnContinue))
        assertEquals("bound ${guest.userId}", heard())
        assertEquals("zingguest", server.account(guest.userId).zingAccount)
        assertTrue(bindingChecked())
        assertEquals(true, PASS.getCurrentUserInfo()?.secureAcnStatus)
    }

    /** Mismatched passwords are refused on the screen, which stays; matching ones link the email. */
    @Test
    fun bindAccountLinksAnEmailOnceThePasswordsMatch() {
        val guest = openAsGuest { PASS.bindAccount(listener) }
        click(button("Email"))
        type(R.id.txtAccount, "safe@example.com")
        type(R.id.txtPassword, "Abcdefgh1")
        type(R.id.txtRePassword, "Abcdefgh2")
        click(shown(R.id.btnContinue))
        assertEquals(text(R.string.confirmPasswordInvalid), dialogMessage())
        type(R.id.txtRePassword, "Abcdefgh1")
        click(shown(R.id.btnContinue))
        assertEquals("bound ${guest.userId}", heard())
        assertEquals("safe@example.com", server.account(guest.userId).email)
    }

    /** Cancel closes the secure session the screen opened, and the listener hears the close. */
    @Test
    fun bindAccountCancelClosesTheSecureSession() {
        openAsGuest { PASS.bindAccount(listener) }
        button("ZingID")
        click(button(text(R.string.cancel)))
        assertEquals("closed", heard())
        request("/secure-account/invalidate")
    }

    /** Agree waits for all three fields; the protected guest reaches the listener. */
    @Test
    fun protectGuestMapsTheGuestToAnEmail() {
        val guest = openAsGuest { PASS.protectGuest(listener) }
        type(R.id.txtEmail, "guest@example.com")
        type(R.id.txtPassword, "Abcdefgh1")
        assertFalse(shown<View>(R.id.btnAgree).isEnabled)
        type(R.id.txtRePassword, "Abcdefgh1")
        click(shown(R.id.btnAgree))
        assertEquals(text(R.string.protectGuestSuccessfullyMessage, "guest@example.com"), dialogMessage())
        assertEquals("bound ${guest.userId}", heard())
        assertEquals("guest@example.com", server.account(guest.userId).email)
    }

    /** On a new device that has a guest of its own, the protected guest is recovered and logged in. */
    @Test
    fun recoverGuestLogsInTheProtectedGuestOnAnotherDevice() {
        val guest = createGuest()
        payload(protectGuest(guest, "guest@example.com", "Abcdefgh1"))
        storeDeviceId("ad-id-2")
        signIn(payload(createUser(SocialUserInfo(loginType = LoginType.GUEST))))
        PASS.recoverGuest(listener)
        openStarted()
        type(R.id.txtEmail, "guest@example.com")
        type(R.id.txtPassword, "Abcdefgh1")
        click(shown(R.id.btnAgree))
        assertEquals(text(R.string.recoveryGuestSuccessfullyMessage), dialogMessage())
        assertEquals("login ${guest.userId}", heard())
    }

    @Test
    fun guestForgotPasswordFromTheRecoveryScreen() {
        payload(protectGuest(createGuest(), "guest@example.com", "Abcdefgh1"))
        PASS.recoverGuest(listener)
        openStarted()
        click(shown(R.id.lblForgot))
        type(R.id.edtEmail, "guest@example.com")
        click(shown(R.id.btnAgree))
        assertEquals(text(R.string.forgetPasswordSuccessfullyMessage, "guest@example.com"), dialogMessage())
        assertTrue(request("/user/forgot-password").contains("email=guest@example.com"))
        // Back on the recovery form.
        shown<View>(R.id.lblForgot)
    }

    /** The fields the server asks of its users: the required Name is refused empty, then saved. */
    @Test
    fun extInfoFormSavesTheTypedInfo() {
        server.userExtInfos.addAll(listOf(mapOf("type" to "name", "label" to "Name", "isRequired" to true, "order" to 2),
            mapOf("type" to "id", "label" to "ID", "isRequired" to false, "order" to 1)))
        val guest = openAsGuest { PASS.updateExtInfo(listener) }
        val inputs = awaitOnMain { activity.window.decorView.all().filter { it.id == R.id.editInput }.toList().takeIf { it.size == 2 } }
        click(shown(R.id.btnOK))
        assertEquals(text(R.string.enterRequiredInfoMessage, "Name"), dialogMessage())
        // In the fields' order: ID, then Name.
        (inputs[1] as EditText).setText("Nguyen Van A")
        click(shown(R.id.btnOK))
        dialogMessage()
        assertEquals("login ${guest.userId}", heard())
        assertTrue(server.account(guest.userId).extInfo.contains("\"name\":\"Nguyen Van A\""))
    }
}
