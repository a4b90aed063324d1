/*
 * Runs the SDK's startup and account use cases against the test server and checks the answers, the
 * server's stored accounts and the local data stores. Use cases are either taken from SdkCore's
 * graph or built directly from ServiceModule and ApiModule. Each run goes through outcome() and
 * then payload(), assertRefused or assertInvalid. Most tests first set up an account with the base
 * class's createGuest, register or protectGuest. That means they depend on the server state those
 * calls leave behind.
 */
package vng.com.sdk.internal

import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import vng.com.sdk.R
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.helper.gson.GsonUtils
import vng.com.sdk.internal.core.domain.requests.LogOpenAppRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.BootInfoUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.CountryUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.EmailForgotPasswordUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.GuestForgotPasswordUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.LoginSuccessUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.PopupLoginUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.RecoveryGuestUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.SendLogUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.UpdateUserFromSocialUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.ZingIDForgotPasswordUseCaseParam

/**
 * The startup and account use cases, each as the SDK obtains it (SdkCore's graph, or the modules the
 * graph's view models are built from), run through its executor and Retrofit against the server
 * stand-in.
 */
class AccountUseCasesTest : ServerTestBase() {

    /**
     * Both answers come from the same server: the country is set on it just before it is asked.
     */
    @Test
    fun bootInfoAndCountryComeFromTheServer() {
        val boot = sdk.bootInfoRepositoryHolderLazy.get().execute(BootInfoUseCaseParam(gameInfo)).outcome()
        // secureAccountStatus 1 is what the server's boot info carries, and the screen tests rely
        // on it for secure account mode.
        assertEquals(1, payload(boot).secureAccountStatus)

        // Set before the request, so the country answer must reflect the server's current value.
        server.country = "TH"
        val country = sdk.countryRepositoryHolderLazy.get().execute(CountryUseCaseParam(gameInfo)).outcome()
        assertEquals("TH", payload(country).country)
    }

    @Test
    fun guestIsCreated() {
        val guest = createGuest()
        assertTrue(server.account(guest.userId).guest)
        // Besides the server's record, the guest is stored locally under its login type, read here
        // through the blocking data-store accessor.
        assertEquals(LoginType.GUEST, sdk.userConfig.getDataStoreBlocking().getUserInfo(LoginType.GUEST)?.loginType)
    }

    @Test
    fun emailIsRegisteredOnceAndLogsInWithItsPassword() {
        val email = "player@example.com"
        val user = payload(register(email, "Abcdefgh1"))
        assertEquals(email, server.account(user.userId).email)
        // A second registration of the same email is refused with code -6 rather than making
        // another account.
        assertRefused("-6", register(email, "Abcdefgh1"))

        // Logging in with the registered email and password returns the same userId as the
        // registration.
        val login = payload(createUser(SocialUserInfo(email = email, loginType = LoginType.EMAIL, password = "Abcdefgh1")))
        assertEquals(user.userId, login.userId)
        assertRefused("-3", createUser(SocialUserInfo(email = email, loginType = LoginType.EMAIL, password = "Abcdefgh2")))
    }

    /** The ZingID form: a new account name is registered, then logs in with its password only. */
    @Test
    fun zingIdLogsInWithItsPassword() {
        // The ZingID account name travels in the email field of SocialUserInfo.
        fun zing(account: String, pass: String) =
            createUser(SocialUserInfo(loginType = LoginType.ZINGID, email = account, password = pass))
        val user = payload(zing("zingplayer", "secret1"))
        assertEquals(LoginType.ZINGID, user.loginType)
        assertEquals("zingplayer", server.account(user.userId).zingAccount)
        // The same name and password a second time logs into the existing user instead of
        // registering again.
        assertEquals(user.userId, payload(zing("zingplayer", "secret1")).userId)
        assertRefused("-3", zing("zingplayer", "secret2"))
        // A blank name of one space is refused with the enterAccountMessage text, checked as an
        // invalid result rather than a server code.
        assertInvalid(text(R.string.enterAccountMessage), zing(" ", "secret1"))
    }

    /** Apple's web login hands a code and client id; Facebook and Google a social id and token. */
    @Test
    fun appleAndSocialSignInsCreateTheirAccounts() {
        // For Apple, userToken holds the web login code and clientID its client id; the server
        // records the account as type "apple".
        val apple = payload(createUser(SocialUserInfo(userToken = "apple-code", clientID = "client-1", loginType = LoginType.APPLE)))
        assertEquals("apple", server.account(apple.userId).type)

        val facebook = payload(createUser(SocialUserInfo(userID = "fb-1", userToken = "fb-token", loginType = LoginType.FACEBOOK)))
        assertEquals("social", server.account(facebook.userId).type)
        // The returned user keeps the social token as oauthen.
        assertEquals("fb-token", facebook.oauthen)
        assertEquals(LoginType.FACEBOOK, sdk.userConfig.getDataStoreBlocking().getUserInfo(LoginType.FACEBOOK)?.loginType)
    }

    /** The login screen's update of a logged-in social user keeps its type and token. */
    @Test
    fun userIsUpdated() {
        val user = payload(createUser(SocialUserInfo(userID = "gg-1", userToken = "gg-token", loginType = LoginType.GOOGLE)))
        // Built the way the view models' modules build it, not taken from SdkCore's graph.
        val updated = payload(ServiceModule().provideUpdateUserFromSocialUseCase(ApiModule().updateUser())
            .execute(UpdateUserFromSocialUseCaseParam(gameInfo, user)).outcome())
        assertEquals(user.userId, updated.userId)
        assertEquals(LoginType.GOOGLE, updated.loginType)
        assertEquals("gg-token", updated.oauthen)
    }

    /** After login: the user saved as the last login and made current, the login log and tracking sent. */
    @Test
    fun loginSuccessSavesTheUserAndSendsLoginLogAndTracking() {
        val guest = createGuest()
        // The payload is taken only to require success; the checks below look at what the tracker
        // saved and sent.
        payload(sdk.getLoginSuccessTracker().execute(LoginSuccessUseCaseParam(guest)).outcome())
        assertEquals(guest.userId, sdk.getUserInfo()?.userId)
        // The user is both made current (getUserInfo) and stored as the last login in the user
        // data store.
        assertEquals(guest.userId, sdk.userConfig.getDataStoreBlocking().lastLoginInfo?.userId)
        // Requests are matched by the name sent() is given; the user id must appear in each.
        assertTrue(sent("Log.writeLog").contains("userID=${guest.userId}"))
        assertTrue(sent("Tracking.submit").contains("userID=${guest.userId}"))
    }

    @Test
    fun welcomePopupIsAskedForTheUser() {
        val guest = createGuest()
        // Success of the call is required, and the request must carry the guest's id.
        payload(ServiceModule().providePopupLoginUseCase(ApiModule().popupLoginUseCase())
            .execute(PopupLoginUseCaseParam(guest, gameInfo)).outcome())
        assertTrue(sent("PopupLogin.show").contains("userID=${guest.userId}"))
    }

    /** The open-app log a restored screen sends, from the stored device ids. */
    @Test
    fun openAppLogIsSent() {
        createGuest()
        // Read after createGuest, so the stored device ids exist; device_id must equal ad-id-1,
        // which the data store must hold by then.
        val config = sdk.gameConfig.getDataStoreBlocking()
        payload(ServiceModule().provideSendLogUseCase(ApiModule().provideLogUseCase())
            .execute(SendLogUseCaseParam(LogOpenAppRequest(gameInfo, config.advertisingId, config.deviceId, config.deviceToken))).outcome())
        assertTrue(sent("Log.writeLogOpenApp").contains("device_id=ad-id-1"))
    }

    @Test
    fun forgotPasswordForUnknownEmailIsRefused() {
        val result = ServiceModule().provideEmailForgotPasswordUseCase(ApiModule().provideEmailForgotPasswordUseCase())
            .execute(EmailForgotPasswordUseCaseParam(gameInfo, "nobody@example.com")).outcome()
        // An email the server has no account for is refused with code -7.
        assertRefused("-7", result)
    }

    @Test
    fun guestIsProtectedWithAnEmail() {
        val guest = createGuest()
        payload(protectGuest(guest, "guest@example.com", "Abcdefgh1"))
        assertEquals("guest@example.com", server.account(guest.userId).email)
    }

    @Test
    fun protectedGuestForgotPassword() {
        // The guest must be protected first, or the server has no email to send a reset for.
        payload(protectGuest(createGuest(), "guest@example.com", "Abcdefgh1"))
        val result = ServiceModule().provideGuestForgotPasswordUseCase(ApiModule().provideForgotPasswordUseCase())
            .execute(GuestForgotPasswordUseCaseParam(gameInfo, "guest@example.com")).outcome()
        // Requiring a successful payload is this test's only check.
        payload(result)
    }

    @Test
    fun guestRecoveryWithWrongPasswordIsRefused() {
        payload(protectGuest(createGuest(), "guest@example.com", "Abcdefgh1"))
        val result = ServiceModule().provideRecoveryGuestUseCase(ApiModule().provideRecoveryGuestUseCase())
            .execute(RecoveryGuestUseCaseParam(gameInfo, "guest@example.com", "Abcdefgh2")).outcome()
        // Recovery with a password other than the one protected with is refused with code -3.
        assertRefused("-3", result)
    }

    /** With no browser on the device, the ZingID forgot-password link ends false instead of never answering. */
    @Test
    fun zingIdForgotPasswordWithNoBrowserEndsFalse() {
        // The shared gameInfo is copied through JSON, so adding the GGID module leaves it
        // unchanged for other tests.
        val json = JsonParser.parseString(GsonUtils.toJson(gameInfo)).asJsonObject
        json.getAsJsonObject("modules").getAsJsonObject("social").add("GGID", JsonObject().apply { addProperty("clientId", "vga-client") })
        val info = GsonUtils.fromJson(json.toString(), GameInfo::class.java)!!
        // With checkActivities on, Robolectric throws when an Intent resolves to no activity, as a
        // browser link does here.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true) // no browser on the device
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val result = ServiceModule().provideZingIDForgotPasswordUseCase()
            .execute(ZingIDForgotPasswordUseCaseParam(activity, info)).outcome()
        // The launch failure must end the use case with a false payload rather than leave it
        // unanswered.
        assertEquals(false, payload(result))
    }
}
