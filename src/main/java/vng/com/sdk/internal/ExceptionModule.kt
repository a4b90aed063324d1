package vng.com.sdk.internal

import dagger.Module
import dagger.Provides

/** The uncaught-exception handler in place before the SDK's, which CrashHandler passes on to. */
@Module
class ExceptionModule {
    @Provides
    fun uncaughtExceptionHandler(): Thread.UncaughtExceptionHandler =
        Thread.getDefaultUncaughtExceptionHandler()
            ?: Thread.UncaughtExceptionHandler { thread, throwable -> thread.threadGroup?.uncaughtException(thread, throwable) }
}
