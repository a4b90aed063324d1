/*
 * Registers an injected ApolloDiscoveryUseCase as this handler's only use case and forwards each
 * discovery request to it, returning its DataState unchanged.
 */
package vng.com.sdk.internal

import javax.inject.Inject

import vng.com.sdk.internal.core.data.models.ApolloDiscoveryData
import vng.com.sdk.internal.core.domain.requests.ApolloDiscoveryRequest

internal class ApolloDiscoveryHandler : ApolloDiscoveryService2() {

    @Inject
    lateinit var executor: ApolloDiscoveryUseCase

    override fun createUseCases(): ArrayList<BaseRequestHandler<*, *>> {
        return arrayListOf(executor)
    }

    override fun attachComponent(component: MainSubcomponent) {
        component.inject(this)
    }

    /**
     * executor is lateinit, so this and createUseCases throw if injection has not set it first.
     */
    override suspend fun request(request: ApolloDiscoveryRequest): DataState<ApolloDiscoveryData> {
        return executor.execute(request)
    }
}
