package com.google.firebase.crashlytics.internal.common

import com.alnelia.nuan3.core.AppActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import vng.com.sdk.internal.InitStage
import vng.com.sdk.internal.PassException
import vng.com.sdk.internal.SdkCore
import vng.com.sdk.internal.awaitOnMain

/**
 * The SDK's Crashlytics uncaught-exception handler, as PassFirebaseCrashlytics installs it in
 * front of the app's handler: a crash from the SDK is recorded through the SDK's Crashlytics, and
 * every crash, the SDK's or the game's, still reaches the handler that was there before. Firebase
 * joins the SDK's registrar at the app's start, which runs the SDK's Crashlytics on its own app.
 */
@RunWith(RobolectricTestRunner::class)
class PassCrashlyticsHandlerTest {
    @Test
    fun everyCrashReachesThePreviousHandlerAfterTheSdksRecord() {
        SdkCore.initialize(RuntimeEnvironment.getApplication(), true)
        val passedOn = ArrayList<Throwable>()
        val handler = PassCrashlyticsUncaughtExceptionHandler(null, { _, e -> passedOn.add(e) }, null)

        val sdkCrash = PassException.create(InitStage.INIT_SDK, "sdk")
        val gameCrash = IllegalStateException("game")
        handler.uncaughtException(Thread.currentThread(), sdkCrash)
        handler.uncaughtException(Thread.currentThread(), gameCrash)

        assertEquals(listOf(sdkCrash, gameCrash), passedOn)
    }

    @Test
    fun atTheGamesStartThePassCrashlyticsRecordsAnSdkCrash() {
        val app = RuntimeEnvironment.getApplication()
        val before = Thread.getDefaultUncaughtExceptionHandler()
        try {
            // What Android does at the app's start, before the game's activity: the manifest's
            // providers, Firebase's among them (Robolectric leaves them to the test).
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "${app.packageName}.firebaseinitprovider")
            shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
            Robolectric.buildActivity(AppActivity::class.java).setup()
            assertNotNull(FirebaseApp.getInstance("PASSSDK"))

            val sdkCrash = IllegalStateException("sdk").apply {
                stackTrace = arrayOf(StackTraceElement("vng.com.sdk.internal.SdkCore", "initialize", "SdkCore.kt", 1))
            }
            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), sdkCrash)
            val reports = File(app.filesDir, ".v2.pass:${app.packageName}/priority-reports")
            awaitOnMain { reports.list()?.takeIf { it.isNotEmpty() } }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
            FirebaseApp.clearInstancesForTest()
        }
    }
}
