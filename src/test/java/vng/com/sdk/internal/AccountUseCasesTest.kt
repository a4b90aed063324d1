package vng.com.sdk.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServer
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.domain.usecases.interfaces.BootInfoUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.CountryUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.CreateUserFromSocialUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.EmailForgotPasswordUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.MappingGuestUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.RecoveryGuestUseCaseParam
import vng.com.sdk.internal.core.helper.AdvertisingIdFetcher

/**
 * The startup and account use cases, each as the SDK obtains it (SdkCore's graph, or the modules the
 * graph's view models are built from), run through its executor and Retrofit against the server
 * stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AccountUseCasesTest {
    private lateinit var sdk: SdkCore

    @Before
    fun start() {
        StandInServer.start()
        sdk = SdkCore.initialize(RuntimeEnvironment.getApplication(), true)
    }

    @After
    fun stop() = StandInServer.stop()

    /** The first answer after Idle, as a view model's collector sees it. */
    private fun <T> Flow<Result2<T>>.outcome(): Result2<T> = runBlocking { first { it != Result2.Idle } }

    private val gameInfo get() = sdk.gameInfo.get()

    private fun createUser(info: SocialUserInfo): Result2<UserInfo> =
        ServiceModule().provideCreateUserFromSocialUseCase(ApiModule().provideCreateUserUseCase())
            .execute(CreateUserFromSocialUseCaseParam(gameInfo, info)).outcome()

    private fun <T> payload(result: Result2<T>): T {
        assertTrue("$result", result is Result2.Success)
        return (result as Result2.Success).payload
    }

    private fun assertRefused(code: String, result: Result2<*>) {
        assertTrue("$result", result is Result2.Failure)
        assertEquals(code, (result as Result2.Failure).detail.serverCode)
    }

    @Test
    fun bootInfoAndCountryComeFromTheServer() {
        val boot = sdk.bootInfoRepositoryHolderLazy.get().execute(BootInfoUseCaseParam(gameInfo)).outcome()
        assertEquals(1, payload(boot).secureAccountStatus)

        StandInServer.get().country = "TH"
        val country = sdk.countryRepositoryHolderLazy.get().execute(CountryUseCaseParam(gameInfo)).outcome()
        assertEquals("TH", payload(country).country)
    }

    private fun createGuest(): UserInfo {
        // The device id the SDK's init stores from Play services' advertising id (not served here).
        runBlocking { sdk.gameConfig.updateDataStoreAsync { deviceIdConfigUpdate(it, AdvertisingIdFetcher.AdvertisingIdInfo("ad-id-1", false), sdk) } }
        return payload(createUser(SocialUserInfo(loginType = LoginType.GUEST)))
    }

    /** Maps a guest to an email as the protect-guest screen's view model does. */
    private fun protectGuest(guest: UserInfo, email: String, pass: String): Result2<*> =
        (ServiceModule().provideMappingGuestUseCase(ApiModule().provideMappingGuestUseCase()) as MappingGuestUseCase2)
            .execute(MappingGuestUseCaseParam(email, pass, pass, gameInfo, guest)).outcome()

    @Test
    fun guestIsCreatedAndWrongEmailPasswordRefused() {
        val guest = createGuest()
        assertTrue(StandInServer.get().account(guest.userId).guest)

        val email = "player@example.com"
        payload(createUser(SocialUserInfo(email = email, loginType = LoginType.REGISTER,
            password = "Abcdefgh1", password2nd = "Abcdefgh1")))
        assertRefused("-3", createUser(SocialUserInfo(email = email, loginType = LoginType.EMAIL, password = "Abcdefgh2")))
    }

    @Test
    fun forgotPasswordForUnknownEmailIsRefused() {
        val result = ServiceModule().provideEmailForgotPasswordUseCase(ApiModule().provideEmailForgotPasswordUseCase())
            .execute(EmailForgotPasswordUseCaseParam(gameInfo, "nobody@example.com")).outcome()
        assertRefused("-7", result)
    }

    @Test
    fun guestIsProtectedWithAnEmail() {
        val guest = createGuest()
        payload(protectGuest(guest, "guest@example.com", "Abcdefgh1"))
        assertEquals("guest@example.com", StandInServer.get().account(guest.userId).email)
    }

    @Test
    fun guestRecoveryWithWrongPasswordIsRefused() {
        payload(protectGuest(createGuest(), "guest@example.com", "Abcdefgh1"))
        val result = ServiceModule().provideRecoveryGuestUseCase(ApiModule().provideRecoveryGuestUseCase())
            .execute(RecoveryGuestUseCaseParam(gameInfo, "guest@example.com", "Abcdefgh2")).outcome()
        assertRefused("-3", result)
    }
}
