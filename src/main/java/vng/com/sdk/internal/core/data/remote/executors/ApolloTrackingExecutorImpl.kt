/*
 * Fills in the Apollo event upload for its base type: InboxApi as the interface, the event list as
 * the call's body, and the reply text wrapped as a result.
 */
package vng.com.sdk.internal.core.data.remote.executors

import retrofit2.Response
import vng.com.sdk.internal.ApiResult
import vng.com.sdk.internal.ApolloTrackingRepository
import vng.com.sdk.internal.InboxApi

/**
 * Posts a batch of Apollo tracking events to "event" as the JSON body.
 */
class ApolloTrackingExecutorImpl : ApolloTrackingRepository() {
    /**
     * The whole list goes out in one call; the headers argument is not used.
     */
    override suspend fun sendRequest(
        service: InboxApi,
        headers: HashMap<String, Any>,
        params: List<HashMap<String, Any>>
    ): Response<String?> = service.sendEvents(params)

    override fun toResult(response: String?): ApiResult<String> = StringResponse.from(response)

    override fun getServiceClass(): Class<InboxApi> = InboxApi::class.java
}
