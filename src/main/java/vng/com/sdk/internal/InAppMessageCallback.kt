package vng.com.sdk.internal

import kotlinx.coroutines.launch
import vng.com.sdk.core.interfaces.InAppMessageListener

/**
 * Listener for a shown in-app message; on completion or pending state it
 * launches the follow-up work in the in-app message scope of [SdkCore].
 */
internal class InAppMessageCallback(private val sdkCore: SdkCore) : InAppMessageListener {
    override fun onComplete() {
        // Listener methods cannot suspend, so the delayed follow-up runs in a launched coroutine.
        with(sdkCore) { inAppMessageScope.launch { inAppMessageDelayedShow() } }
    }
    
    override fun onPending() {
        // Pending skips consumeCurrentMessage and goes straight to the next message.
        with(sdkCore) { inAppMessageScope.launch { inAppMessageDelayedResume() } }
    }
}
