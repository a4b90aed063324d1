package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.internal.core.data.models.GameInfo

/**
 * A log written through the game's portal ("do" = Log.*).
 */
abstract class ALogRequest(val gameInfo: GameInfo) : ARequest<HashMap<String, Any?>>() {
    override fun baseUrl(): String = String.format(GAME_HOST, gameInfo.gameId)
}
