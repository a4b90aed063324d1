package vng.com.sdk.internal.core.domain.requests

import androidx.activity.ComponentActivity
import vng.com.sdk.internal.FieldOnly

/**
 * Asks the user for Android permissions from the given activity. lstPermissions is the caller's
 * own list, not a copy; the activity stays out of the request's JSON.
 */
class PermissionRequest(
    @field:FieldOnly
    val activity: ComponentActivity,
    val lstPermissions: MutableList<String>,
    val isGameRequestPermission: Boolean = false,
    val isGameRequestAskOneTimePermission: Boolean = false
) : BaseRequestWithoutHost()
