/*
 * Fills in the policy-acceptance call for its base type: which API interface to use, the request
 * built from the params, and how the reply text becomes a result.
 */
package vng.com.sdk.internal.core.data.remote.executors

import retrofit2.Response
import vng.com.sdk.internal.AcceptPolicyTrackingService
import vng.com.sdk.internal.ApiResult
import vng.com.sdk.internal.ApiService

/**
 * Posts the user's policy acceptance to "log/activity/accept-policy" on the log host.
 */
class AcceptPolicyTrackingExecutorImpl : AcceptPolicyTrackingService() {
    /**
     * Only params go into the request; the headers argument is not passed on.
     */
    override suspend fun sendRequest(
        service: ApiService,
        headers: HashMap<String, Any>,
        params: HashMap<String, Any?>
    ): Response<String?> = service.acceptPolicy(params)

    override fun toResult(response: String?): ApiResult<String> = StringResponse.from(response)

    override fun getServiceClass(): Class<ApiService> = ApiService::class.java
}
