/*
 * Sends config-time and latency-tracking requests to two injected executors. attachComponent fills
 * the lateinit fields through MainSubcomponent, so it must run before createUseCases or either
 * request method; reading a field earlier throws UninitializedPropertyAccessException.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.domain.remote.responses.ConfigTimeResponse
import vng.com.sdk.internal.core.domain.requests.ConfigTimeRequest
import vng.com.sdk.internal.core.domain.requests.LatencyTrackingRequest

internal class RequestExecutors : ConfigRequestHandler() {

    @Inject
    lateinit var latencyTrackingExecutor: LatencyTrackingApi

    @Inject
    lateinit var configTimeExecutor: BaseRequest

    /**
     * Builds a new list on each call, holding the two executors.
     */
    override fun createUseCases(): ArrayList<BaseRequestHandler<*, *>> =
        arrayListOf(
            latencyTrackingExecutor,
            configTimeExecutor
        )

    override fun attachComponent(component: MainSubcomponent) {
        component.inject(this)
    }

    override suspend fun getConfigTime(request: ConfigTimeRequest): Result2<ConfigTimeResponse> {
        return configTimeExecutor.execute(request)
    }

    override suspend fun trackLatency(request: LatencyTrackingRequest): Result2<String> {
        return latencyTrackingExecutor.execute(request)
    }

}
