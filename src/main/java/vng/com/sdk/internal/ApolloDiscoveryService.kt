/*
 * Implements a discovery request as an ApolloDiscoveryUseCase. sendRequest fetches websocket
 * servers through InboxApi. parseResponse and toResult each turn the returned JSON into an
 * ApolloDiscoveryResponse, the first to produce an ErrorResult and the second as the result.
 */
package vng.com.sdk.internal

import java.util.HashMap
import retrofit2.Response
import vng.com.sdk.internal.core.domain.remote.responses.ApolloDiscoveryResponse
import vng.com.sdk.internal.core.domain.remote.responses.ErrorResult
import vng.com.sdk.internal.core.helper.gson.GsonUtils

open class ApolloDiscoveryService : ApolloDiscoveryUseCase() {

    override suspend fun sendRequest(
        request: InboxApi,
        header: HashMap<String, Any>,
        body: HashMap<String, Any?>
    ): Response<String?> {
        // Only the header map is sent; the body map is not used by this request.
        return request.getWebsocketServers(header)
    }

    override fun parseResponse(response: String, httpCode: Int): ErrorResult? {
        // The HTTP status is copied onto the parsed object before findResponse runs with the
        // default source; if parsing yields null, the whole result is null.
        return GsonUtils.fromJson(response, ApolloDiscoveryResponse::class.java)?.apply {
            this.httpCode = httpCode
        }?.findResponse(getDefaultSource())
    }

    /**
     * This parses the JSON again on its own, so httpCode is not set on this result object.
     */
    override fun toResult(response: String?): ApolloDiscoveryResponse? {
        return GsonUtils.fromJson(response, ApolloDiscoveryResponse::class.java)
    }

    override fun getServiceClass(): Class<InboxApi> {
       return InboxApi::class.java
    }
}
