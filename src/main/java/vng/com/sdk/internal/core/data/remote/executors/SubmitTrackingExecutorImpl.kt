/*
 * Sends the tracking submit request and reads its reply: sendRequest passes only the params to
 * ApiService.fetchBootData, and toResult turns the reply text into a StringResponse, whose return
 * code and message decide success.
 */
package vng.com.sdk.internal.core.data.remote.executors

import retrofit2.Response
import vng.com.sdk.internal.ApiResult
import vng.com.sdk.internal.ApiService
import vng.com.sdk.internal.SubmitTrackingApi

/**
 * Sends "Tracking.submit" (the device's tracking ids) to the game host as a query.
 */
class SubmitTrackingExecutorImpl : SubmitTrackingApi() {
    override suspend fun sendRequest(
        service: ApiService,
        headers: HashMap<String, Any>,
        params: HashMap<String, Any?>
    ): Response<String?> = service.fetchBootData(params)

    override fun toResult(response: String?): ApiResult<String> = StringResponse.from(response)

    override fun getServiceClass(): Class<ApiService> = ApiService::class.java
}
