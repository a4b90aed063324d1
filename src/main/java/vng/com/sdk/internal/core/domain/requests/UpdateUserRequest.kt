/*
 * Builds the user-update call for an existing session. loginType is read from userInfo and decides
 * which fields are signed, while the params always carry the full set. Null user fields and a null
 * game ID become empty strings, so the signed and sent values agree.
 */
package vng.com.sdk.internal.core.domain.requests

import java.util.HashMap
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.LoginType
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.helper.lib352.SignatureHelper
import vng.com.sdk.internal.currentTimestampSeconds

open class UpdateUserRequest(
    gameInfo: GameInfo,
    val gameConfig: GameConfig,
    val userInfo: UserInfo,
    val forceUpdate: Boolean = false
) : UserRequest(gameInfo) {
    override fun buildParams(): HashMap<String, Any?> {
        val gameId = gameInfo.gameId ?: ""
        val authCode = userInfo.oauthen ?: ""
        val userId = userInfo.userId ?: ""
        // The app ID comes from the social config that matches the login type, and is "1" when
        // none is found.
        val appId = gameInfo.findSocial(SocialType.createFromLoginType(loginType))?.appId ?: "1"
        val sessionId = userInfo.sessionId ?: ""
        val email = userInfo.emailInternal ?: ""
        val timestamp = currentTimestampSeconds()

        // The signed fields depend on the login type
        val sig = when (loginType) {
            LoginType.APPLE -> {
                // Apple signs the game ID, user ID, session ID and timestamp. Email signs the
                // email and auth code instead of the session ID. Every other type signs the auth
                // code and app ID.
                SignatureHelper.createSignature(
                    arrayOf(
                        gameId,
                        userId,
                        sessionId,
                        timestamp
                    )
                )
            }

            LoginType.EMAIL -> {
                SignatureHelper.createSignature(
                    arrayOf(
                        gameId,
                        userId,
                        email,
                        authCode,
                        timestamp
                    )
                )
            }

            else -> {
                SignatureHelper.createSignature(
                    arrayOf(
                        gameId,
                        userId,
                        authCode,
                        appId,
                        timestamp
                    )
                )
            }
        }

        val params = HashMap<String, Any?>()
        params["email"] = email
        params["appID"] = appId
        // deviceID is sent as it is, so it may be null, and it is never signed.
        params["deviceID"] = gameConfig.deviceId
        params["sessionID"] = sessionId
        params["timestamp"] = timestamp
        params["sig"] = sig
        params["gameID"] = gameId
        params["userID"] = userId
        // The auth code goes out under both oauthCode and token, and the login country under both
        // country and country_login.
        params["oauthCode"] = authCode
        params["token"] = authCode
        params["lang"] = gameConfig.language
        params["country"] = gameConfig.ipInfo?.countryCode
        params["country_login"] = gameConfig.ipInfo?.countryCode
        params["ver"] = SignatureHelper.prt("1.2.3")
        return params
    }

    val loginType: LoginType
        get() = userInfo.loginType
}
