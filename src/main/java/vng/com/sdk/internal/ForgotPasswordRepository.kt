/*
 * Answers a guest's forgot-password request by handing it to the injected service, which is also
 * the only use case it lists.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.data.models.EmailForgotPassword
import vng.com.sdk.internal.core.domain.requests.GuestForgotPasswordRequest

/**
 * The guest's forgot-password repository: sends the request through the injected forgot-password
 * service (ExecutorModule's BaseEmailForgotPasswordService).
 */
class ForgotPasswordRepository : ForgotPasswordUseCase() {
    @Inject
    lateinit var executor: BaseEmailForgotPasswordService

    override fun createUseCases(): ArrayList<BaseRequestHandler<*, *>> = arrayListOf(executor)

    override fun attachComponent(component: MainSubcomponent) {
        // Fills executor; reading it before this runs throws, as any unset lateinit property does.
        component.inject(this)
    }

    override suspend fun requestForgotPassword(param: GuestForgotPasswordRequest): Result2<EmailForgotPassword> =
        executor(param)
}
