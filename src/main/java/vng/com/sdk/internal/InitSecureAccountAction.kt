/*
 * Runs secure-account initialisation by handing the request straight to an injected
 * SecureInitService. That service is also the only handler createUseCases returns, and
 * attachComponent must inject it first.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.data.models.SecureInfo
import vng.com.sdk.internal.core.domain.requests.InitSecureAccountRequest

class InitSecureAccountAction : SecureAccountUseCase() {

    @Inject
    lateinit var executor: SecureInitService


    override fun createUseCases(): ArrayList<BaseRequestHandler<*, *>> = arrayListOf(executor)

    override fun attachComponent(component: MainSubcomponent) {
        component.inject(this)
    }

    override suspend fun initSecureAccount(request: InitSecureAccountRequest): DataState<SecureInfo> =
        executor.execute(request)
}
