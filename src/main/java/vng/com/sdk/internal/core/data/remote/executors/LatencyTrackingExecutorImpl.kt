/*
 * Fills in the latency push for its base type: RemoteConfigApi as the interface, the push call
 * itself, and the reply text turned into a result.
 */
package vng.com.sdk.internal.core.data.remote.executors

import retrofit2.Response
import vng.com.sdk.internal.ApiResult
import vng.com.sdk.internal.LatencyTrackingApi
import vng.com.sdk.internal.RemoteConfigApi

/**
 * Pushes a ping result to "/latency_tracking/v2/push" on the config host.
 */
class LatencyTrackingExecutorImpl : LatencyTrackingApi() {
    /**
     * Unlike the accept-policy and Apollo calls, this call forwards the headers along with the
     * params.
     */
    override suspend fun sendRequest(
        service: RemoteConfigApi,
        headers: HashMap<String, Any>,
        params: HashMap<String, Any?>
    ): Response<String?> = service.pushLatencyTracking(headers, params)

    override fun toResult(response: String?): ApiResult<String> = StringResponse.from(response)

    override fun getServiceClass(): Class<RemoteConfigApi> = RemoteConfigApi::class.java
}
