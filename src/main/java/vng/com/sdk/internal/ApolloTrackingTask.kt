/*
 * Runs an Apollo tracking request by passing it straight to an injected repository.
 * attachComponent must run first, because the lateinit repository field throws if createUseCases
 * or execute reads it before injection.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.domain.requests.ApolloTrackingRequest

class ApolloTrackingTask : ApolloTrackingUseCase() {

    override fun createUseCases(): ArrayList<BaseRequestHandler<*, *>> {
        return arrayListOf(apolloTrackingExecutor)
    }

    override fun attachComponent(component: MainSubcomponent) {
        component.inject(this)
    }


    override suspend fun execute(request: ApolloTrackingRequest): Result2<String> =
        apolloTrackingExecutor.execute(request)

    @Inject lateinit var apolloTrackingExecutor: ApolloTrackingRepository
}
