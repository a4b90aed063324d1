package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.internal.core.data.models.GameInfo

/**
 * A "do" action on the game's portal.
 */
abstract class GameRequest(val gameInfo: GameInfo) : ARequest<HashMap<String, Any?>>() {
    override fun baseUrl(): String = String.format(GAME_HOST, gameInfo.gameId)
}
