/*
 * Builds the parameters of a guest account create request, whose login type is always GUEST. The
 * device id, the game id and a timestamp in seconds go both into the AI.sign value sent as "sig"
 * and into the map itself. Every read of params rebuilds the map, so the timestamp and sig always
 * change together.
 */
package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.internal.LoginType
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.helper.lib352.AI
import vng.com.sdk.internal.currentTimestampSeconds

internal open class CreateGuestUserRequest(
    gameInfo: GameInfo,
    gameConfig: GameConfig,
    override val socialUserInfo: SocialUserInfo
) : SocialUserInfoRequest(gameInfo, gameConfig) {

    override val loginType: LoginType get() {
        return LoginType.GUEST
    }

    override fun buildParams(): HashMap<String, Any?> {
        // A missing game id or device id becomes an empty string, both in the values given to
        // AI.sign and in the values sent, so sig and the fields agree.
        val gameID = gameInfo.gameId ?: ""
        val timestamp = currentTimestampSeconds()
        val appVersion = "1.2.3"
        val sig = AI.sign(
            gameID,
            gameConfig.deviceId ?: "",
            timestamp
        )

        return HashMap<String, Any?>().apply {
            this["deviceID"] = gameConfig.deviceId ?: ""
            this["timestamp"] = timestamp
            this["sig"] = sig
            this["gameID"] = gameID
            this["lang"] = gameConfig.lang
            this["country"] = gameConfig.ipInfo?.country
            this["ver"] = AI.prt(appVersion)
        }
    }
}
