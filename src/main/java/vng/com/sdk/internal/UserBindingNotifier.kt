/*
 * Each invocation forwards the stored flag to the listener's onUserBound callback.
 */
package vng.com.sdk.internal

import vng.com.sdk.core.interfaces.CheckUserBindingAccountListener

internal class UserBindingNotifier(
    private val listener: CheckUserBindingAccountListener,
    private val flag: Boolean
) {
    operator fun invoke() {
        listener.onUserBound(flag)
    }
}
