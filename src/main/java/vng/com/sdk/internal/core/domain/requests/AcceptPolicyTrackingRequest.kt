package vng.com.sdk.internal.core.domain.requests

/**
 * The user's acceptance of the policy (P13 log). The map is sent as it was given; a row stored for
 * a retry holds the same map.
 */
class AcceptPolicyTrackingRequest(
    private val acceptParams: Map<String, Any?>
) : ARequest<HashMap<String, Any?>>() {
    override fun baseUrl(): String = LOG_HOST

    override fun buildParams(): HashMap<String, Any?> {
        return HashMap(acceptParams)
    }
}
