package vng.com.sdk.internal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Process
import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.internal.core.helper.ActivityLifecycleTracker
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.ui.activities.exception.ExceptionActivity

/**
 * Custom [Thread.UncaughtExceptionHandler] that logs fatal crashes
 * and redirects to an exception UI when a [PassException] is detected.
 */
@Singleton
class CrashHandler @Inject constructor(
    private val defaultHandler: Thread.UncaughtExceptionHandler,
    private val activityProvider: ActivityLifecycleTracker
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        // Every uncaught throwable is logged first, including those passed on to the default
        // handler.
        SdkLogger.error(SdkLogger.LogCategory.Crashlytics, "Uncaught exception: $throwable, cause: ${throwable.cause}", throwable)

        // Only intercept SDK exceptions
        if (throwable is PassException || throwable.cause is PassException) {
            // Prefer the current top Activity; fall back to the SDK context
            val context: Context = activityProvider.getTopActivity() ?: SdkCore.instance.contextSdk

            SdkLogger.error(SdkLogger.LogCategory.Crashlytics, "Starting ExceptionActivity for context: $context")

            // NEW_TASK is needed because the context may be the SDK context rather than an
            // Activity. The stack trace travels as the CRASH_MESSAGE extra.
            val intent = Intent(context, ExceptionActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("CRASH_MESSAGE", throwable.stackTraceToString())
            }
            // The activity has to be started before the process is killed below. The default
            // handler is never called for SDK exceptions.
            context.startActivity(intent)

            // Close the current activity when the context is one
            if (context is Activity) context.finish()

            // End the process
            Process.killProcess(Process.myPid())
        } else {
            // Delegate other crashes to the default handler
            defaultHandler.uncaughtException(thread, throwable)
        }
    }
}
