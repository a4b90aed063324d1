package vng.com.sdk.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServer
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.domain.usecases.interfaces.CreateUserFromSocialUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.MappingGuestUseCaseParam
import vng.com.sdk.internal.core.helper.AdvertisingIdFetcher

/**
 * What the use-case tests share: the SDK built by SdkCore.initialize against the server stand-in,
 * the use cases they all need (obtained as the graph's view models obtain them) and how an answer
 * is read.
 */
@RunWith(RobolectricTestRunner::class)
abstract class ServerTestBase {
    protected lateinit var sdk: SdkCore

    @Before
    fun start() {
        StandInServer.start()
        // This test's app gets its own SDK: an earlier test's graph keeps that test's stores. It is
        // made as a push or a worker makes it: the game's session parts (discovery for each user,
        // latency pings, the analytics socket) start only where a test starts them.
        forgetSdk()
        sdk = SdkCore.initialize(RuntimeEnvironment.getApplication(), false)
    }

    @After
    fun stop() = StandInServer.stop()

    protected val server: StandInServer get() = StandInServer.get()

    protected val gameInfo get() = sdk.gameInfo.get()

    /** The first answer after Idle, as a view model's collector sees it. */
    protected fun <T> Flow<Result2<T>>.outcome(): Result2<T> {
        val answer = CoroutineScope(Dispatchers.IO).async { first { it != Result2.Idle } }
        awaitOnMain { answer.isCompleted.takeIf { it } }
        return runBlocking { answer.await() }
    }

    protected fun <T> payload(result: Result2<T>): T {
        assertTrue("$result", result is Result2.Success)
        return (result as Result2.Success).payload
    }

    /** Refused by the server with [code]. */
    protected fun assertRefused(code: String, result: Result2<*>) {
        assertTrue("$result", result is Result2.Failure)
        assertEquals(code, (result as Result2.Failure).detail.serverCode)
    }

    /** Stopped before sending, with [message] for the screen. */
    protected fun assertInvalid(message: String, result: Result2<*>) {
        assertTrue("$result", result is Result2.Unavailable)
        assertEquals(message, (result as Result2.Unavailable).detail.suggest)
    }

    protected fun text(id: Int, vararg args: Any): String = RuntimeEnvironment.getApplication().getString(id, *args)

    /** The parameters of the first portal request with action [action] ("do"), once it came in. */
    protected fun sent(action: String): String = awaitOnMain {
        server.received().firstOrNull { Regex("do=${Regex.escape(action)}[,}]").containsMatchIn(it) }
    }

    /** Creates or logs in a user as the login view models do. */
    protected fun createUser(info: SocialUserInfo): Result2<UserInfo> =
        ServiceModule().provideCreateUserFromSocialUseCase(ApiModule().provideCreateUserUseCase())
            .execute(CreateUserFromSocialUseCaseParam(gameInfo, info)).outcome()

    /** [user] (or no one) is signed in, as a login leaves it: the SDK's current user and the stored last login. */
    protected fun signIn(user: UserInfo?) {
        user?.let { sdk.registerUserInfoCallback(it) }
        runBlocking { sdk.userConfig.updateDataStoreAsync { it.setLastLogin(user?.loginType ?: LoginType.GUEST, user) } }
    }

    /** The device id the SDK's init stores from Play services' advertising id ([id]: another device's). */
    protected fun storeDeviceId(id: String = "ad-id-1") =
        runBlocking { sdk.gameConfig.updateDataStoreAsync { deviceIdConfigUpdate(it, AdvertisingIdFetcher.AdvertisingIdInfo(id, false), sdk) } }

    protected fun createGuest(): UserInfo {
        storeDeviceId()
        return payload(createUser(SocialUserInfo(loginType = LoginType.GUEST)))
    }

    protected fun register(email: String, pass: String): Result2<UserInfo> =
        createUser(SocialUserInfo(email = email, loginType = LoginType.REGISTER, password = pass, password2nd = pass))

    /** Maps a guest to an email as the protect-guest screen's view model does. */
    protected fun protectGuest(guest: UserInfo, email: String, pass: String): Result2<*> =
        (ServiceModule().provideMappingGuestUseCase(ApiModule().provideMappingGuestUseCase()) as MappingGuestUseCase2)
            .execute(MappingGuestUseCaseParam(email, pass, pass, gameInfo, guest)).outcome()
}
