package vng.com.sdk.internal.core.domain.requests

/**
 * Shows the rewarded video of the named placement.
 */
class IronSourceShowRewardVideoRequest(val placement: Placement) : IronSourceRequest() {

    /**
     * The placement name as set up on IronSource, and whether IronSource should follow the network
     * state while showing it.
     */
    data class Placement(
        val placementName: String,
        val trackNetworkState: Boolean = false
    ) : java.io.Serializable
}
