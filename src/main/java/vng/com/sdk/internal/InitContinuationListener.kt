/*
 * Adapts the callback-style InitListener to a suspended coroutine by resuming the held
 * continuation with a success or fail status.
 */
package vng.com.sdk.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import vng.com.sdk.core.interfaces.InitListener
import vng.com.sdk.core.interfaces.PermissionRequestStatus

/**
 * Listener to bridge SDK initialization with coroutine continuation
 */
internal class InitContinuationListener(
    private val continuation: Continuation<PermissionRequestStatus>
) : InitListener {
    override fun onComplete() {
        continuation.resume(PermissionRequestStatus.PermissionRequestSuccess)
    }
    
    /**
     * Keeps the code and message so that permissionResultNotifier can rebuild the same onFail
     * call.
     */
    override fun onFail(code: Int, message: String) {
        continuation.resume(PermissionRequestStatus.PermissionRequestFail(code, message))
    }
}
