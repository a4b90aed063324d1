/*
 * Forwards a successful boot info result to the caller's callback on the main thread.
 */
package vng.com.sdk.internal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vng.com.sdk.internal.core.data.models.BootInfo

/**
 * Handles boot info result from SDK initialization
 */
internal suspend fun SdkCore.bootInfoCollector(callback: ((BootInfo) -> Unit)?, value: Result2<BootInfo>) {
    // Any non-success result ends here, and the callback is not called.
    if (value is Result2.Success) {
        withContext(Dispatchers.Main) { bootInfoNotifier(callback, value) }
    }
}
