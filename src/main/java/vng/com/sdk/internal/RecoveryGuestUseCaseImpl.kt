/*
 * Recovers a guest account by handing each recoverGuest call to the injected RecoveryGuestApi
 * executor, which is also the only handler createUseCases registers.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.data.models.RecoveryGuest
import vng.com.sdk.internal.core.domain.requests.RecoveryGuestRequest

class RecoveryGuestUseCaseImpl : RecoveryGuestUseCase() {
    @Inject
    internal lateinit var executor: RecoveryGuestApi

    override fun createUseCases(): ArrayList<BaseRequestHandler<*, *>> =
        arrayListOf(executor)

    /**
     * Injection must happen before recoverGuest or createUseCases, because executor is a lateinit
     * field.
     */
    override fun attachComponent(component: MainSubcomponent) = component.inject(this)
    override suspend fun recoverGuest(request: RecoveryGuestRequest): DataState<RecoveryGuest> =
        executor.execute(request)
}
