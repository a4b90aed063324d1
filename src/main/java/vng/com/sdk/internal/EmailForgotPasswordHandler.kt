/*
 * Routes email forgot-password requests to an injected use case. attachComponent has the component
 * fill executor; createUseCases then returns it as the only handler, and
 * requestEmailForgotPassword hands each request straight to it.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.data.models.EmailForgotPassword
import vng.com.sdk.internal.core.domain.requests.EmailForgotPasswordRequest

internal class EmailForgotPasswordHandler:
    EmailForgotPasswordUseCase2() {

    final override fun createUseCases(): ArrayList<BaseRequestHandler<*, *>> {
        val useCases = ArrayList<BaseRequestHandler<*, *>>()
        useCases.add(executor)

        return useCases
    }

    /**
     * Because it is lateinit, calling createUseCases or requestEmailForgotPassword before
     * attachComponent throws.
     */
    @Inject
    lateinit var executor: EmailForgotPasswordUseCase

    final override fun attachComponent(component: MainSubcomponent) {
        component.inject(this)
    }

    final override suspend fun requestEmailForgotPassword(request: EmailForgotPasswordRequest): Result2<EmailForgotPassword> =
        executor.execute(request)
}
