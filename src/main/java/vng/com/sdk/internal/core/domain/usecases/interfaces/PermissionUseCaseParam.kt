package vng.com.sdk.internal.core.domain.usecases.interfaces

import androidx.activity.ComponentActivity
import vng.com.sdk.internal.FieldOnly
import vng.com.sdk.internal.core.domain.requests.PermissionRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

/**
 * Parameter object for permission requests, encapsulating permissions list and request context.
 *
 * @property activity The Activity used for the permission request.
 * @property lstPermissions List of permission strings to request (e.g., Manifest.permission.CAMERA).
 * @property isGameRequestPermission Indicates whether this request originates from the game.
 * @property isGameRequestAskOneTimePermission Indicates whether the permission request should be asked only once.
 */
data class PermissionUseCaseParam internal constructor(
    @field:FieldOnly
    val activity: ComponentActivity,
    val lstPermissions: MutableList<String>,
    val isGameRequestPermission: Boolean = false,
    val isGameRequestAskOneTimePermission: Boolean = false
) : UseCaseParam<PermissionRequest>() {
    /**
    Converts this parameter into a PermissionRequest object.
     */
    fun toRequest(): PermissionRequest {
        // Arguments are positional. The two Boolean flags share a type, so swapping them still
        // compiles but changes behavior. Both default to false when the caller omits them. The
        // same activity reference is passed on.
        return PermissionRequest(activity, lstPermissions, isGameRequestPermission, isGameRequestAskOneTimePermission)
    }
}
