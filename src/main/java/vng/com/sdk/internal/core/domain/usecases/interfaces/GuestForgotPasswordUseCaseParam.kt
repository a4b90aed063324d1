/*
 * Holds game info and an email string as the parameter for a GuestForgotPasswordRequest use case;
 * both fields are required.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.requests.GuestForgotPasswordRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

data class GuestForgotPasswordUseCaseParam(
    val gameInfo: GameInfo,
    val email: String,
) : UseCaseParam<GuestForgotPasswordRequest>()
