/*
 * Shows the app inbox overlay over the current top activity when the message-count result is a
 * success, and skips this when there is no live activity. The overlay is marked read when the
 * count is zero, and flag becomes isShowAgain.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.ApolloMessageCountData
import vng.com.sdk.internal.core.helper.AppInboxOverlay

internal class ShowSuspendAction(
    private val result: Result2<*>,
    private val core: SdkCore,
    private val flag: Boolean
) {
    operator fun invoke() {
        if (result !is Result2.Success) return
        val data = RequestExecutor.executeRequest(result) as ApolloMessageCountData
        val activity = core.activityHelper.getTopActivity() ?: return

        if (activity.isFinishing || activity.isDestroyed) {
            return
        }

        AppInboxOverlay.show(
            activity,
            isRead = data.messageCount() == 0,
            isShowAgain = flag
        )
    }
}
