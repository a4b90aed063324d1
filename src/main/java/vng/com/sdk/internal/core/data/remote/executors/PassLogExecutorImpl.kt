package vng.com.sdk.internal.core.data.remote.executors

import retrofit2.Response
import vng.com.sdk.internal.ApiResult
import vng.com.sdk.internal.ApiService
import vng.com.sdk.internal.PassLogRepository

/**
 * Posts a batch of PASS analytics logs to the game's log webhook as the JSON body.
 */
class PassLogExecutorImpl : PassLogRepository() {
    override suspend fun sendRequest(
        service: ApiService,
        headers: HashMap<String, Any>,
        params: List<HashMap<String, Any>>
    ): Response<String?> = service.postWebhookLog(params)

    override fun toResult(response: String?): ApiResult<String> = StringResponse.from(response)

    override fun getServiceClass(): Class<ApiService> = ApiService::class.java
}
