package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.internal.core.data.models.GameInfo

/**
 * A batch of PASS analytics logs posted to the game's log webhook. Two requests match when they
 * carry the same logs, so a batch already sent is not sent again.
 */
class PassLogRequest(
    gameInfo: GameInfo,
    val parameters: List<HashMap<String, Any>>
) : MutexGameRequest<List<HashMap<String, Any>>>(gameInfo) {
    override fun matchesMutex(other: AMutexRequest<*>): Boolean {
        return (other as? PassLogRequest)?.parameters == parameters
    }

    override fun hashCode(): Int {
        return parameters.hashCode()
    }

    override fun buildParams(): List<HashMap<String, Any>> = parameters
}
