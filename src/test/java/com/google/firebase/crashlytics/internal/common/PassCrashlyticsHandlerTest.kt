package com.google.firebase.crashlytics.internal.common

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import vng.com.sdk.internal.InitStage
import vng.com.sdk.internal.PassException
import vng.com.sdk.internal.SdkCore

/**
 * C1: the SDK's Crashlytics uncaught-exception handler, as PassFirebaseCrashlytics installs it in
 * front of the app's handler: a crash from the SDK is recorded through the SDK's Crashlytics, and
 * every crash, the SDK's or the game's, still reaches the handler that was there before.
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
}
