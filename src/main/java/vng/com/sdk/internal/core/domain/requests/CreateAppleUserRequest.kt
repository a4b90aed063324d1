/*
 * Builds the Apple account-creation call from the social user's token. The game ID, auth code and
 * a seconds timestamp are signed in that order. The signature is then sent with those same values
 * plus the client ID, language and login country, and these three are not signed.
 */
package vng.com.sdk.internal.core.domain.requests

import java.util.HashMap
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.internal.LoginType
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.helper.lib352.SignatureHelper
import vng.com.sdk.internal.currentTimestampSeconds

internal class CreateAppleUserRequest(
    gameInfo: GameInfo,
    gameConfig: GameConfig,
    override val socialUserInfo: SocialUserInfo
) : SocialUserInfoRequest(gameInfo, gameConfig) {
    override val loginType: LoginType
        get() = LoginType.APPLE

    override fun buildParams(): HashMap<String, Any?> {
        // A missing game ID or token becomes an empty string, so the signed and sent values still
        // match.
        val gameId = gameInfo.gameId ?: ""
        val authCode = socialUserInfo.userToken ?: ""
        val timestamp = currentTimestampSeconds()
        val sig = SignatureHelper.createSignature(
            arrayOf(
                gameId,
                authCode,
                timestamp
            )
        )

        val params = HashMap<String, Any?>()
        params["gameID"] = gameId
        params["oauthCode"] = authCode
        params["clientID"] = socialUserInfo.clientID
        params["timestamp"] = timestamp
        params["sig"] = sig
        params["lang"] = gameConfig.language
        // The login country is null until gameConfig holds IP info.
        params["country_login"] = gameConfig.ipInfo?.countryCode
        params["ver"] = SignatureHelper.prt("1.2.3")
        return params

    }
}
