package vng.com.sdk.internal

import dagger.Module
import dagger.Provides

/** The uncaught-exception handler in place before the SDK's, which CrashHandler passes on to. */
@Module
class ExceptionModule {
    @Provides
    fun uncaughtExceptionHandler(): Thread.UncaughtExceptionHandler =
        Thread.getDefaultUncaughtExceptionHandler()
            // As the thread group prints it when there is no default; the group itself would
            // call the SDK's handler again.
            ?: Thread.UncaughtExceptionHandler { thread, throwable ->
                System.err.print("Exception in thread \"${thread.name}\" ")
                throwable.printStackTrace()
            }
}
