package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.internal.core.data.models.GameInfo

/**
 * An account request to the game's login portal.
 */
abstract class UserRequest(val gameInfo: GameInfo) : ARequest<HashMap<String, Any?>>() {
    override fun baseUrl(): String = String.format(GAME_HOST, gameInfo.gameId)
}
