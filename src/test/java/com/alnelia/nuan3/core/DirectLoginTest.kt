package com.alnelia.nuan3.core

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer
import vng.com.gtsdk.GTSDK
import vng.com.sdk.PASS
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.core.interfaces.LoginListener
import vng.com.sdk.internal.SdkCore
import vng.com.sdk.internal.awaitOnMain
import vng.com.sdk.internal.forgetSdk
import vng.com.sdk.internal.serveAdvertisingId
import vng.com.sdk.internal.core.ui.activities.main.MainActivity
import vng.com.sdk.internal.getDataStoreBlocking

/**
 * P2 / S2: direct login by type, from the game's OnLoginMethod (or PASS.directLogin) through the
 * SDK's login screen in direct-login mode and its login handler, to the game's callbacks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAppActivity::class])
class DirectLoginTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var game: AppActivity

    @Before
    fun start() {
        StandInServer.start()
        ShadowAppActivity.toGame.clear()
        forgetSdk()
        serveAdvertisingId("ad-id-9")
        // The game starts: its init starts the SDK, which stores the device id.
        game = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        awaitOnMain(20) { SdkCore.instance.gameConfig.getDataStoreBlocking().deviceId?.takeIf { it.isNotEmpty() } }
    }

    @After
    fun stop() = StandInServer.stop()

    /** Android starts the login screen PASS.directLogin asked for. */
    private fun openLoginScreen() {
        awaitOnMain(20) { shadowOf(app).nextStartedActivity }.let {
            assertEquals(MainActivity::class.java.name, it.component?.className)
            Robolectric.buildActivity(MainActivity::class.java, it).setup()
        }
    }

    @Test
    fun guestLoginFromTheGameReachesItsSuccessCallback() {
        // The GT SDK reads the last login type that the SDK's data migration left at the start: none.
        assertNull(GTSDK.currentUserInfo())
        game.OnLoginMethod(9)
        openLoginScreen()

        val call = awaitOnMain(20) { synchronized(ShadowAppActivity.toGame) { ShadowAppActivity.toGame.firstOrNull() } }
        val guest = StandInServer.get().accounts().single()
        assertEquals(true, guest.guest)
        // The game hears channel "11", its login type and the new guest's id.
        assertTrue(call, call.startsWith("OnLoginCallBackSuccess(11, 9, ${guest.userId}, "))
    }

    @Test
    fun unsupportedTypeIsReportedAsNotSupported() {
        var failure: String? = null
        PASS.directLogin(SocialType.GGID, object : LoginListener {
            override fun onSuccess(userInfo: UserInfo) { failure = "success" }
            override fun onFail(error: Error) { failure = error.message }
        })
        openLoginScreen()

        assertEquals("GGID is not supported!", awaitOnMain(20) { failure })
    }
}
