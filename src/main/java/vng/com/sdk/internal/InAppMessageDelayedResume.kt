package vng.com.sdk.internal

import kotlinx.coroutines.delay

/**
 * Waits one second, then lets the store continue with the next message
 */
internal suspend fun SdkCore.inAppMessageDelayedResume() {
    delay(1000L)
    // Uses the same one-second pause as the completion path before trying the next message.
    inAppMessageStore.tryEmitNextIfIdle(true)
}
