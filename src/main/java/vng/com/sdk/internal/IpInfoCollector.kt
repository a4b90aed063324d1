/*
 * Forwards a successful IP info result to the caller's callback on the main thread.
 */
package vng.com.sdk.internal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vng.com.sdk.internal.core.data.models.IPInfo

/**
 * Handles IP info result from SDK initialization
 */
internal suspend fun SdkCore.ipInfoCollector(callback: ((IPInfo) -> Unit)?, value: Result2<IPInfo>) {
    // Any non-success result ends here, and the callback is not called.
    if (value is Result2.Success) {
        withContext(Dispatchers.Main) { ipInfoNotifier(callback, value) }
    }
}
