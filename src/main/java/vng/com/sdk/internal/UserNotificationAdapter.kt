/*
 * Adapts a UserNotificationListener to ShowPageListener by passing completion and errors straight
 * through to it.
 */
package vng.com.sdk.internal

import vng.com.sdk.core.interfaces.ShowPageListener
import vng.com.sdk.core.interfaces.UserNotificationListener

class UserNotificationAdapter(
    private val listener: UserNotificationListener
) : ShowPageListener {
    override fun onComplete() {
        listener.onComplete()
    }

    override fun onError(error: Error) {
        listener.onError(error)
    }
}
