package vng.com.sdk.internal

/**
 * Subscribes to incoming in-app messages from the store
 */
internal suspend fun SdkCore.inAppMessageWatcher() {
    // Messages are handled one at a time, since each emit waits for showMessage to return.
    inAppMessageStore.messageFlow.collect(InAppMessageCollector(this))
}
