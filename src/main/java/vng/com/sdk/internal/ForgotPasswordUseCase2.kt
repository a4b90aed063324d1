/*
 * Abstract base that fixes BaseUseCase's type arguments for the forgot-password flow, passing its
 * repositories to the parent and exposing the same array through the override.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.EmailForgotPassword
import vng.com.sdk.internal.core.domain.requests.GuestForgotPasswordRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.GuestForgotPasswordUseCaseParam

abstract class ForgotPasswordUseCase2(
    vararg repositories: LifecycleBinder
) :
    BaseUseCase<EmailForgotPassword, HashMap<String, Any?>, GuestForgotPasswordRequest, GuestForgotPasswordUseCaseParam>(
        *repositories
    ) {
    override var repositories: Array<out LifecycleBinder> = repositories
}
