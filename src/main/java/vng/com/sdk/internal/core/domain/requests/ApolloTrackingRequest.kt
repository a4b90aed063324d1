package vng.com.sdk.internal.core.domain.requests

/**
 * A batch of tracking events for Apollo, posted as one list.
 */
class ApolloTrackingRequest(
    val parameters: List<HashMap<String, Any>>
) : ARequest<List<HashMap<String, Any>>>() {
    override fun baseUrl(): String = APOLLO_TRACKING_HOST

    override fun buildParams(): List<HashMap<String, Any>> = parameters
}
