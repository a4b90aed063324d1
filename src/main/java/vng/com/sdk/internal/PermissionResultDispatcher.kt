package vng.com.sdk.internal

import vng.com.sdk.core.interfaces.PermissionRequestStatus
import vng.com.sdk.core.interfaces.RequestPermissionListener

/**
 * Điều phối kết quả xin permission tới [RequestPermissionListener] của game.
 */
internal class PermissionResultDispatcher(
    private val status: PermissionRequestStatus,
    private val listener: RequestPermissionListener
) {

    /** Gọi lại callback tương ứng [PermissionRequestStatus]. */
    fun dispatch() {
        if (status is PermissionRequestStatus.PermissionRequestSuccess) {
            listener.onSuccess()
        } else {
            // Any status other than PermissionRequestSuccess is cast to PermissionRequestFail, so
            // any other subtype would throw ClassCastException here.
            status as PermissionRequestStatus.PermissionRequestFail
            listener.onFailed(status.code, status.message)
        }
    }
}
