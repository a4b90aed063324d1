package vng.com.sdk.core.interfaces

/**
 * How the SDK's permission request ended: granted, or failed with a code and message.
 */
sealed class PermissionRequestStatus {
    object PermissionRequestSuccess : PermissionRequestStatus()
    data class PermissionRequestFail(val code: Int, val message: String) : PermissionRequestStatus()
}
