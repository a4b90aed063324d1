/*
 * Base for use cases over one or more repositories, fixing BaseUseCase2's four type arguments and
 * passing every given repository through.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.requests.LatencyTrackingRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.LatencyTrackingUseCaseParam

abstract class RepositoryUseCase(override vararg var repositories: DataRepository) : BaseUseCase2<String, HashMap<String, Any?>,
        LatencyTrackingRequest, LatencyTrackingUseCaseParam>(*repositories)
