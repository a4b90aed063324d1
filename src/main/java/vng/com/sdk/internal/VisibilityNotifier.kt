/*
 * Each invocation reports the stored flag through the listener's onVisibility callback.
 */
package vng.com.sdk.internal

import vng.com.sdk.core.interfaces.CheckVisibilityQuickLoginAsGuestListener

internal class VisibilityNotifier(
    private val listener: CheckVisibilityQuickLoginAsGuestListener,
    private val flag: Boolean
) {
    operator fun invoke() {
        listener.onVisibility(flag)
    }
}
