/*
 * Runs as a WorkManager worker that writes a verbose log line, sends the SDK inactive analytics
 * event, and then reports success.
 */
package vng.com.sdk.internal.core.helper

import android.content.Context
import android.util.Log

import androidx.work.Worker
import androidx.work.WorkerParameters

import vng.com.sdk.VGSDKAnalytics
import vng.com.sdk.internal.AnalyticsConstants

/**
 * Sends the SDK inactive event once the app has been killed.
 */
internal class AppKilledWorker(context: Context, params: WorkerParameters)
    : Worker(context, params) {

    override fun doWork(): Result {
        val event = AnalyticsConstants.SdkEventName.SDK_INACTIVE
        Log.v("AppKilledWorker", "App has been killed. Running send log... ${event.label}")
        VGSDKAnalytics.customEvent(event)
        // Success is returned once customEvent returns, so WorkManager does not retry this work.
        return Result.success()
    }
}
