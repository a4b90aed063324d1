package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.internal.core.data.models.GameInfo

/**
 * Asks the remote config server for the game's latency config: the hosts to ping and when to ask
 * again. "code" carries the game id, as in the ping results sent back.
 */
class ConfigTimeRequest(
    game: GameInfo
) : LatencyRequest(game) {
    override fun buildParams(): HashMap<String, Any?> {
        return hashMapOf(
            "code" to gameInfo.gameId
        )
    }
}
