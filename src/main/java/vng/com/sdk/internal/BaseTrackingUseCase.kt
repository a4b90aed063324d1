/*
 * Abstract base for tracking use cases, parameterised by String, List<HashMap<String, Any>>,
 * PassLogRequest and PassLogUseCaseParam, that forwards its repositories to SuspendableUseCase.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.TrackingConfig
import vng.com.sdk.internal.core.domain.requests.PassLogRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.PassLogUseCaseParam

abstract class BaseTrackingUseCase(
     vararg repositories: DataRepository
) : SuspendableUseCase<String, List<HashMap<String, Any>>, PassLogRequest, PassLogUseCaseParam>(*repositories) {
    /**
     * Exposes the same vararg array that is spread into the superclass constructor.
     */
    override var repositories = repositories
    /**
     * Subclasses must take the tracking config repository here.
     */
    abstract fun setTrackingConfig(trackingConfig: ConfigRepository<TrackingConfig>)
}
