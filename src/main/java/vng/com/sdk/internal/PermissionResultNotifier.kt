/*
 * Turns a permission status back into InitListener calls, the reverse of InitContinuationListener.
 */
package vng.com.sdk.internal

import vng.com.sdk.core.interfaces.InitListener
import vng.com.sdk.core.interfaces.PermissionRequestStatus

internal fun permissionResultNotifier(value: PermissionRequestStatus, listener: InitListener) {
    if (value is PermissionRequestStatus.PermissionRequestSuccess) {
        listener.onComplete()
    } else {
        // Every non-success status is cast to the fail type to read its code and message.
        val fail = value as PermissionRequestStatus.PermissionRequestFail
        listener.onFail(fail.code, fail.message)
    }
}
