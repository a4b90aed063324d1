package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo

/**
 * Asks the game's portal which popup to show to the user who just logged in. Unsigned, like the
 * other "do" actions read from the portal.
 */
class PopupLoginRequest(
    private val gameConfig: GameConfig,
    val userInfo: UserInfo,
    gameInfo: GameInfo
) : GameRequest(gameInfo) {
    override fun buildParams(): HashMap<String, Any?> {
        val params = HashMap<String, Any?>()
        params["do"] = "PopupLogin.show"
        params["os"] = "android"
        params["gameID"] = gameInfo.gameId
        params["userID"] = userInfo.userId
        params["deviceID"] = gameConfig.deviceId
        params["lang"] = gameConfig.language
        return params
    }
}
