/*
 * Abstract use case for config-time requests; it fixes BaseUseCase's four type parameters and
 * passes its vararg repositories on with the spread operator.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.remote.responses.ConfigTimeResponse
import vng.com.sdk.internal.core.domain.requests.ConfigTimeRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.LatencyConfigUseCaseParam

abstract class LatencyConfigTask(
    vararg override var repositories: DataRepository): BaseUseCase<ConfigTimeResponse, HashMap<String, Any?>, ConfigTimeRequest, LatencyConfigUseCaseParam>(*repositories)
