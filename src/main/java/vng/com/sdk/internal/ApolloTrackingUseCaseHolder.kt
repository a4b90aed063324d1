/*
 * Abstract base for the tracking use case that fixes `BaseUseCase2`'s type arguments. It passes
 * its vararg binders straight up and leaves a no-argument `execute` to subclasses.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.requests.ApolloTrackingRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloTrackingUseCaseParam

abstract class ApolloTrackingUseCaseHolder(vararg override var repositories: LifecycleBinder) :
    BaseUseCase2<String?, List<HashMap<String, Any>>, ApolloTrackingRequest,
            ApolloTrackingUseCaseParam>(*repositories) {
    abstract fun execute()
}
