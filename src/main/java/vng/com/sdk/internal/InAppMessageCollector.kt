/*
 * Takes each in-app message emitted into it, logs its details and how many remain queued, then
 * shows it with a new InAppMessageCallback tied to the same SdkCore.
 */
package vng.com.sdk.internal

import kotlinx.coroutines.flow.FlowCollector
import vng.com.sdk.internal.core.data.models.InAppMessageModel
import vng.com.sdk.internal.core.helper.SdkLogger

/**
 * Collector for in-app messages
 */
internal class InAppMessageCollector(private val sdkCore: SdkCore) : FlowCollector<InAppMessageModel> {
    override suspend fun emit(value: InAppMessageModel) {
        showMessage(value)
    }
    
    /**
     * Shows an in-app message and sets up callback listener
     */
    internal suspend fun showMessage(model: InAppMessageModel) {
        with(sdkCore) {
            // Queue size minus one, used only in the log, so a size of 3 logs 2 remaining.
            val remaining = inAppMessageStore.getQueueSize() - 1
            SdkLogger.debug(SdkLogger.LogCategory.apolloInAppMessage,
                "👉 Show message:\n\tmsgId: ${model.msgId}" +
                "\n\ttype: ${model.messageType}" +
                "\n\tpriority: ${model.priority}" +
                "\n\tdismissAfter: ${model.payloadData?.dismissAfter}" +
                "\n\tallowDismissByTapOutside: ${model.payloadData?.allowDismissByTapOutside}" +
                "\n\t🧾 Remaining in queue: $remaining")
            // Each shown message gets its own callback, and its complete or pending signal starts
            // the delayed follow-up that moves the store on.
            showInAppMessage(model, InAppMessageCallback(this))
        }
    }
}
