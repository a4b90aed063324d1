package vng.com.sdk.internal.core.data.remote.executors

import retrofit2.Response
import vng.com.sdk.internal.ApiResult
import vng.com.sdk.internal.ApiService
import vng.com.sdk.internal.LogRequestHandler

/**
 * Posts a portal log (its "do" action is in the params) to the game host, all params in the query.
 */
class SendLogExecutorImpl : LogRequestHandler() {
    override suspend fun sendRequest(
        service: ApiService,
        headers: HashMap<String, Any>,
        params: HashMap<String, Any?>
    ): Response<String?> = service.postRequest(params)

    override fun toResult(response: String?): ApiResult<String> = StringResponse.from(response)

    override fun getServiceClass(): Class<ApiService> = ApiService::class.java
}
