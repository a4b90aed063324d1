/*
 * Builds the parameters of a create-or-login request for a social account. The login type comes
 * from socialUserInfo, and appID is the app id of the game's social entry for that type.
 */
package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.LoginType
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.helper.lib352.AI
import vng.com.sdk.internal.currentTimestampSeconds

internal open class CreateUserRequest(
    gameInfo: GameInfo,
    gameConfig: GameConfig,
    override val socialUserInfo: SocialUserInfo
) : SocialUserInfoRequest(gameInfo, gameConfig) {

    override val loginType: LoginType get() {
        return socialUserInfo.loginType
    }

    override fun buildParams(): HashMap<String, Any?> {
        val oAuthToken = socialUserInfo.userToken ?: ""
        val gameID = gameInfo.gameId ?: ""
        val userID = socialUserInfo.userID ?: ""
        // If no social entry matches the type, appID is empty. For ZALO, that empty value then
        // goes into sig.
        val appID = gameInfo.findSocial(SocialType.createFromLoginType(socialUserInfo.loginType))?.appId ?: ""
        val deviceId = gameConfig.deviceId
        val timestamp = currentTimestampSeconds()
        val appVersion = "1.2.3"
        // Every type gives AI.sign the game id, social user id, token and timestamp, in that
        // order. ZALO alone adds the app id before the timestamp.
        val sig = when (socialUserInfo.loginType) {
            LoginType.ZALO -> AI.sign(
                gameID,
                userID,
                oAuthToken,
                appID,
                timestamp
            )
            else -> AI.sign(
                gameID,
                userID,
                oAuthToken,
                timestamp
            )
        }

        return HashMap<String, Any?>().apply {
            // Unlike the other ids, deviceID is not given a default, so it can be null.
            this["deviceID"] = deviceId
            this["timestamp"] = timestamp
            this["sig"] = sig
            this["gameID"] = gameID
            this["appID"] = appID
            this["socialID"] = userID
            // The same token is sent as both oauthCode and token, and the same country is sent as
            // both country and country_login.
            this["oauthCode"] = oAuthToken
            this["token"] = oAuthToken
            this["lang"] = gameConfig.lang
            this["country"] = gameConfig.ipInfo?.country
            this["country_login"] = gameConfig.ipInfo?.country
            this["ver"] = AI.prt(appVersion)
        }
    }

}
