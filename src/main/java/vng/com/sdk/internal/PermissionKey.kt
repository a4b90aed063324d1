package vng.com.sdk.internal

/**
 * How a permission request ended, as PermissionRequestHandler reports it: every permission
 * granted, the user sent to the app settings, or the permissions still denied.
 */
sealed class PermissionKey {
    object AllGranted : PermissionKey()

    object GoToSettings : PermissionKey()

    /** [permissions] are the ones denied; empty when nothing was asked. */
    data class Denied(val permissions: List<String>) : PermissionKey()
}
