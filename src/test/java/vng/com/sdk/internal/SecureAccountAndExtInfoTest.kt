package vng.com.sdk.internal

import java.text.SimpleDateFormat
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import vng.com.sdk.R
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.RegisterExtInfo
import vng.com.sdk.internal.core.data.models.SecureInput
import vng.com.sdk.internal.core.domain.usecases.interfaces.InitSecureAccountUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.InvalidateSecureAccountUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.SecureAccountUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.UpdateExtInfoUseCaseParam

/**
 * Securing an account (the secure-account screens' view models: open a secure session, link a
 * ZingID or an email to it, close it) and the extra user info form, against the server stand-in.
 */
class SecureAccountAndExtInfoTest : ServerTestBase() {

    /**
     * Returns the opened session's secureId; the !! fails the test right here if the server
     * answers without one.
     */
    private fun openSession(user: UserInfo): String =
        payload(ServiceModule().provideInitSecureAccountUseCase(InitSecureAccountAction())
            .execute(InitSecureAccountUseCaseParam(user, gameInfo)).outcome()).secureId!!

    /**
     * retype defaults to pass, so the confirm-password check passes unless a test gives a
     * different value, as the Abcdefgh2 case does.
     */
    private fun secure(user: UserInfo, session: String, account: String, pass: String, action: SecureAccountAction, retype: String? = pass) =
        ServiceModule().provideSecureAccountUseCase(ApiModule().userRepository())
            .execute(SecureAccountUseCaseParam(gameInfo, user, SecureInput(session, account, pass, action, retype))).outcome()

    private fun invalidate(user: UserInfo, session: String) =
        ServiceModule().provideInvalidateSecureAccountUseCase(ApiModule().invalidateSecureAccountHandler())
            .execute(InvalidateSecureAccountUseCaseParam(user, gameInfo, session, false)).outcome()

    /**
     * Logging in with the linked ZingID gives back the guest's own userId, so the link joined the
     * login to the existing account instead of making a new one.
     */
    @Test
    fun zingIdSecuresTheAccountAndThenLogsIntoIt() {
        val guest = createGuest()
        payload(secure(guest, openSession(guest), "zingguest", "secret1", SecureAccountAction.ZING_SECURE_ACCOUNT))
        val login = createUser(SocialUserInfo(loginType = LoginType.ZINGID, email = "zingguest", password = "secret1"))
        assertEquals(guest.userId, payload(login).userId)
    }

    @Test
    fun emailSecuresTheAccountAndThenLogsIntoIt() {
        val guest = createGuest()
        payload(secure(guest, openSession(guest), "safe@example.com", "Abcdefgh1", SecureAccountAction.EMAIL_SECURE_ACCOUNT))
        val login = createUser(SocialUserInfo(loginType = LoginType.EMAIL, email = "safe@example.com", password = "Abcdefgh1"))
        assertEquals(guest.userId, payload(login).userId)
    }

    @Test
    fun invalidatedSecureSessionIsRefused() {
        val guest = createGuest()
        val session = openSession(guest)
        payload(invalidate(guest, session))
        assertRefused("-12", secure(guest, session, "zingguest", "secret1", SecureAccountAction.ZING_SECURE_ACCOUNT))
        assertRefused("-12", invalidate(guest, session))
    }

    /**
     * The session id "s" was never opened, so these messages come from the input checks rather
     * than from a -12 refusal by the server.
     */
    @Test
    fun secureInputIsCheckedBeforeSending() {
        val guest = createGuest()
        assertInvalid(text(R.string.enterPasswordMessage), secure(guest, "s", "zingguest", " ", SecureAccountAction.ZING_SECURE_ACCOUNT))
        assertInvalid(text(R.string.confirmPasswordInvalid),
            secure(guest, "s", "safe@example.com", "Abcdefgh1", SecureAccountAction.EMAIL_SECURE_ACCOUNT, "Abcdefgh2"))
    }

    private fun updateExtInfo(user: UserInfo?, vararg infos: RegisterExtInfo) =
        ServiceModule().provideUpdateExtInfoUseCase(ApiModule().updateExtInfo())
            .execute(UpdateExtInfoUseCaseParam(infos.toList(), gameInfo, user)).outcome()

    @Test
    fun extInfoIsSaved() {
        val guest = createGuest()
        payload(updateExtInfo(guest, RegisterExtInfo("name", "Name", "Nguyen Van A", true, 1),
            RegisterExtInfo("dob", "Birthday", "02/01/1970", false, 2)))
        // The date typed on the form goes out in seconds.
        val dob = SimpleDateFormat("dd/MM/yyyy", Locale.US).parse("02/01/1970")!!.time / 1000
        val saved = server.account(guest.userId).extInfo
        assertTrue(saved, saved.contains("\"name\":\"Nguyen Van A\"") && saved.contains("\"dob\":$dob"))
    }

    @Test
    fun extInfoFormRules() {
        val guest = createGuest()
        // The field of lowest order is reported first, whatever the list order.
        assertInvalid(text(R.string.enterRequiredInfoMessage, "Phone"), updateExtInfo(guest,
            RegisterExtInfo("name", "Name", "A1", true, 2), RegisterExtInfo("phone", "Phone", " ", true, 1)))
        // A hyphen breaks the special-character rule; abc123 has six characters, one short of the
        // minimum of 7 that the next message names.
        assertInvalid(text(R.string.infoNotContainSpecialMessage, "ID"), updateExtInfo(guest, RegisterExtInfo("id", "ID", "abc-1234")))
        assertInvalid(text(R.string.infoMinLengthMessage, "ID", "7"), updateExtInfo(guest, RegisterExtInfo("id", "ID", "abc123")))
        assertInvalid(text(R.string.infoBeNumberMessage, "Phone"), updateExtInfo(guest, RegisterExtInfo("phone", "Phone", "1234567")))
        assertInvalid(text(R.string.infoBeNumberMessage, "Phone"), updateExtInfo(guest, RegisterExtInfo("phone", "Phone", "abcdefgh")))
        // A date not in dd/MM/yyyy form is reported as missing required info, not as a separate
        // format error.
        assertInvalid(text(R.string.enterRequiredInfoMessage, "Birthday"), updateExtInfo(guest, RegisterExtInfo("dob", "Birthday", "1970-01-02")))
        // An issue date equal to the birthday is refused, so the same day does not count as after
        // it.
        assertInvalid(text(R.string.infoMustbeAfterDay, "Issued", "Birthday"), updateExtInfo(guest,
            RegisterExtInfo("dob", "Birthday", "02/01/1990"), RegisterExtInfo("doi", "Issued", "02/01/1990")))
        // Without a user the update is refused with the need-login message, even though the field
        // itself is valid.
        assertInvalid(text(R.string.needLoginToUseFeatureMessage), updateExtInfo(null, RegisterExtInfo("name", "Name", "Nguyen Van A")))
    }
}
