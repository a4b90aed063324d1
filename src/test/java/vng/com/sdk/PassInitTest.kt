/*
 * Tests of PASS.init called from a game activity, up to the InitListener result. Before each test,
 * StandInServer starts with country MY, forgetSdk runs and an advertising id is served; after each
 * test the server stops. Tests wait until the device id is stored before going on. The init then
 * completes once a push token is handed to PassFirebaseMessagingService, and fails when ten
 * seconds of looper time pass without a token. A further test checks the uncaught-exception
 * handler that init installs.
 */
package vng.com.sdk

import android.app.Activity
import android.os.Looper
import android.os.Process
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess
import standin.StandInServer
import vng.com.sdk.core.interfaces.InitListener
import vng.com.sdk.core.notification.push.fcm.PassFirebaseMessagingService
import vng.com.sdk.internal.InitStage
import vng.com.sdk.internal.PassException
import vng.com.sdk.internal.SdkCore
import vng.com.sdk.internal.awaitOnMain
import vng.com.sdk.internal.forgetSdk
import vng.com.sdk.internal.serveAdvertisingId
import vng.com.sdk.internal.core.ui.activities.exception.ExceptionActivity
import vng.com.sdk.internal.getDataStoreBlocking
import java.util.concurrent.TimeUnit

/** The SDK's init from PASS.init, as the game's start calls it, to the InitListener result. */
@RunWith(RobolectricTestRunner::class)
class PassInitTest {
    private var result: String? = null
    private val listener = object : InitListener {
        override fun onComplete() { result = "complete" }
        // Only the code is kept, so a test compares the failure as "fail" followed by the code.
        override fun onFail(code: Int, message: String) { result = "fail $code" }
    }

    @Before
    fun start() {
        StandInServer.start()
        StandInServer.get().country = "MY"
        forgetSdk()
        serveAdvertisingId("ad-id-7")
    }

    @After
    fun stop() = StandInServer.stop()

    private fun initFromActivity(): SdkCore {
        // The init is started from a freshly set-up activity, and the SdkCore it runs on is
        // returned.
        PASS.init(Robolectric.buildActivity(Activity::class.java).setup().get(), listener)
        return SdkCore.instance
    }

    @Test
    fun initCompletesWithCountryBootInfoAndDeviceIdStored() {
        val sdk = initFromActivity()
        // The device id is stored after the legacy migration, which rewrites the whole config;
        // FCM then hands the device's push token to the SDK's messaging service.
        awaitOnMain(20) { sdk.gameConfig.getDataStoreBlocking().deviceId?.takeIf { it.isNotEmpty() } }
        // The service is created and handed the token directly, in place of a delivery by FCM.
        Robolectric.buildService(PassFirebaseMessagingService::class.java).create().get().onNewToken("push-1")
        awaitOnMain(20) { result }

        val config = sdk.gameConfig.getDataStoreBlocking()
        assertEquals("complete", result)
        assertEquals("ad-id-7", config.deviceId)
        assertEquals("push-1", config.deviceToken)
        assertEquals("MY", config.ipInfo?.country)
        // The boot info sets secureAccountStatus to 1.
        assertEquals(1, config.bootInfo.secureAccountStatus)
    }

    @Test
    fun initFailsWhenNoPushTokenArrivesInTime() {
        val sdk = initFromActivity()
        awaitOnMain(20) { sdk.gameConfig.getDataStoreBlocking().deviceId?.takeIf { it.isNotEmpty() } }
        assertNull(result)
        // With no token sent, moving the looper clock on ten seconds makes init fail with code -2.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS)
        assertEquals("fail -2", result)
    }

    @Test
    fun crashHandlerShowsSdkExceptionsAndPassesOthersOn() {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        var passedOn: Throwable? = null
        // A recording handler is set as the default before init, so the handler init installs can
        // be checked for whether it passes each crash on to it.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> passedOn = e }
        try {
            val sdk = initFromActivity()
            // The init's migration runs its course here, not into the next test's SDK.
            awaitOnMain(20) { sdk.gameConfig.getDataStoreBlocking().deviceId?.takeIf { it.isNotEmpty() } }
            // This is read after init, so it is the handler the SDK installed.
            val handler = Thread.getDefaultUncaughtExceptionHandler()!!
            handler.uncaughtException(Thread.currentThread(), PassException.create(InitStage.INIT_SDK, "sdk"))
            // A PassException starts ExceptionActivity, kills the process and is not passed on.
            assertEquals(ExceptionActivity::class.java.name,
                shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)
            assertTrue(ShadowProcess.wasKilled(Process.myPid()))
            assertNull(passedOn)

            val other = IllegalStateException("game")
            handler.uncaughtException(Thread.currentThread(), other)
            // An exception that is not the SDK's reaches the earlier handler as the same instance.
            assertSame(other, passedOn)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }
}
