package vng.com.sdk.internal

import kotlinx.coroutines.delay

/**
 * Takes the current in-app message, waits one second and hands it back to the store
 */
internal suspend fun SdkCore.inAppMessageDelayedShow() {
    val messageModel = inAppMessageStore.consumeCurrentMessage()
    
    // Puts a one-second gap between consuming the message and reporting it handled.
    delay(1000L)
    inAppMessageStore.onMessageHandled(messageModel)
}
