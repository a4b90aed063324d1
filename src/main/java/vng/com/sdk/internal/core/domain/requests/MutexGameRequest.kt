package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.internal.core.data.models.GameInfo

/**
 * A "do" action on the game's portal that runs behind a mutex.
 */
abstract class MutexGameRequest<out P>(val gameInfo: GameInfo) : AMutexRequest<P>() {
    override fun baseUrl(): String = String.format(GAME_HOST, gameInfo.gameId)
}
