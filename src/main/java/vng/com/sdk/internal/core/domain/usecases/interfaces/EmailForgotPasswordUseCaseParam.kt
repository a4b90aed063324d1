/*
 * Holds game info and an email string as the parameter for an EmailForgotPasswordRequest use case;
 * the email is not validated here.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.requests.EmailForgotPasswordRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

data class EmailForgotPasswordUseCaseParam(
    val gameInfo: GameInfo,
    val email: String,
) : UseCaseParam<EmailForgotPasswordRequest>()
