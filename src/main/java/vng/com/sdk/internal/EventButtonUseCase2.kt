/*
 * Sends event button requests through one injected EventButtonService. attachComponent must inject
 * it before createUseCases or request reads executor, or the lateinit access throws.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.domain.requests.EventButtonRequest

class EventButtonUseCase2 : EventButtonUseCase() {

    override fun attachComponent(component: MainSubcomponent) {
        component.inject(this)
    }

    @Inject
    lateinit var executor: EventButtonService

    override fun createUseCases() = arrayListOf<BaseRequestHandler<*, *>>(
        executor
    )

    override suspend fun request(
        request: EventButtonRequest
    ) = executor.execute(request)

}
