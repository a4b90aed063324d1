package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.internal.core.data.models.GameInfo

/**
 * A request to the remote config server that holds the latency config and takes the ping results.
 */
abstract class LatencyRequest(val gameInfo: GameInfo) : ARequest<HashMap<String, Any?>>() {
    override fun baseUrl(): String = LATENCY_HOST
}
