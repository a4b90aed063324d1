/*
 * Bundles an activity and game info as the parameter for the forgot-password use case, and builds
 * the matching request from them on demand.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import androidx.activity.ComponentActivity
import vng.com.sdk.internal.FieldOnly

import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.requests.UseCaseParam
import vng.com.sdk.internal.core.domain.requests.ZingIDForgotPasswordRequest

data class ZingIDForgotPasswordUseCaseParam(
    @field:FieldOnly
    val activity: ComponentActivity,
    val gameInfo: GameInfo
) : UseCaseParam<ZingIDForgotPasswordRequest>() {
    /**
     * Passes both fields through unchanged, and each call builds a new request object.
     */
    fun createRequest(): ZingIDForgotPasswordRequest {
        return ZingIDForgotPasswordRequest(
            activity,
            gameInfo
        )
    }
}
