/*
 * Sends a crash-detection analytics event, logs the exception to PassFirebaseCrashlytics only when
 * Reflection2.isSdkOriginated accepts it, then passes it to the wrapped default handler.
 */
package com.google.firebase.crashlytics.internal.common

import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.settings.SettingsController
import java.util.HashMap
import vng.com.sdk.VGSDKAnalytics
import vng.com.sdk.internal.Reflection2

@Suppress("EXPOSED_SUPER_CLASS")
class PassCrashlyticsUncaughtExceptionHandler(
    settingsController: SettingsController?,
    private val defaultHandler: Thread.UncaughtExceptionHandler?,
    nativeComponent: CrashlyticsNativeComponentDeferredProxy?
) : CrashlyticsUncaughtExceptionHandler(null, settingsController, defaultHandler, nativeComponent) {
    override fun uncaughtException(thread: Thread, ex: Throwable) {
        try {
            VGSDKAnalytics.miscCrashDetection(HashMap())
            // Exceptions not matched here are not logged, but still reach the default handler.
            if (Reflection2.isSdkOriginated(ex)) {
                PassFirebaseCrashlytics.instance.logException(ex)
            }
        } catch (e: Exception) {
            Logger.getLogger().e("An error occurred in the uncaught exception handler", e)
        } finally {
            Logger.getLogger().d("Completed exception processing. Invoking default exception handler.")
            // Sits in finally so a failure above still lets the default handler see the crash.
            // With a null default handler nothing more happens.
            defaultHandler?.uncaughtException(thread, ex)
        }
    }
}
