package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.EmailForgotPassword
import vng.com.sdk.internal.core.domain.requests.EmailForgotPasswordRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.EmailForgotPasswordUseCaseParam

/**
 * Base use case for the email forgot password flow.
 */
abstract class EmailForgotPasswordUseCase3(
    override vararg var repositories: LifecycleBinder
) : BaseUseCase2<
        EmailForgotPassword,
        HashMap<String, Any?>,
        EmailForgotPasswordRequest,
        EmailForgotPasswordUseCaseParam
        >(*repositories) {
}
