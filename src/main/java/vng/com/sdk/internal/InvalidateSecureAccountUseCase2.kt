/*
 * Invalidates a secure account by passing each request to an injected
 * InvalidateSecureAccountUseCase, which is also this handler's only registered use case.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.domain.requests.InvalidateSecureAccountRequest

class InvalidateSecureAccountUseCase2 : InvalidateSecureAccountHandler() {
    /**
     * Filled by component.inject in attachComponent, so lateinit access fails until then.
     */
    @Inject
    internal lateinit var executor: InvalidateSecureAccountUseCase

    override fun createUseCases(): ArrayList<BaseRequestHandler<*, *>> = arrayListOf(executor)

    override fun attachComponent(component: MainSubcomponent) = component.inject(this)

    override suspend fun invalidateSecureAccount(request: InvalidateSecureAccountRequest): Result2<String> {
        return executor.execute(request)
    }
}
