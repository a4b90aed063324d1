/*
 * Binds the mapping-guest use case to a single injected MappingGuestRequestHandler.
 * attachComponent must inject it before createUseCases or fetchMappingGuest touches the lateinit
 * executor; fetching only delegates the request to it.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.data.models.MappingGuest
import vng.com.sdk.internal.core.domain.requests.MappingGuestRequest

internal class MappingGuestUseCase3 : MappingGuestUseCase() {

    @Inject
    lateinit var executor: MappingGuestRequestHandler

    override fun createUseCases(): ArrayList<BaseRequestHandler<*, *>> =
        arrayListOf(executor)

    override fun attachComponent(component: MainSubcomponent) {
        component.inject(this)
    }



    override suspend fun fetchMappingGuest(request: MappingGuestRequest): Result2<MappingGuest> {
        return executor.invoke(request)
    }

}
