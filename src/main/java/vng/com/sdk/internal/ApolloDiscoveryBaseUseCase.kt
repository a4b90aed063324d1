/*
 * Declares an abstract suspendable use case that produces ApolloDiscoveryData from a
 * HashMap<String, Any?> payload, and requires subclasses to supply configure, start and stop.
 */
package vng.com.sdk.internal

import vng.com.sdk.core.data.models.VGSDKGameContext
import vng.com.sdk.internal.core.data.models.ApolloDiscoveryData
import vng.com.sdk.internal.core.domain.requests.ApolloDiscoveryRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloDiscoveryUseCaseParam

abstract class ApolloDiscoveryBaseUseCase(vararg repositories: DataRepository) : SuspendableUseCase<ApolloDiscoveryData, HashMap<String, Any?>, ApolloDiscoveryRequest, ApolloDiscoveryUseCaseParam>(*repositories) {
    /**
     * Stores the constructor's vararg repositories in a mutable property that overrides the base
     * one.
     */
    override var repositories: Array<out DataRepository> = repositories

    abstract fun configure(gameContext: VGSDKGameContext)
    abstract fun start()
    abstract fun stop()

}
