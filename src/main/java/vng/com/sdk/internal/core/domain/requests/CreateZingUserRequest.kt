/*
 * Builds the Zing ID login call. validationError checks the account and then the password.
 * buildParams signs the game ID, username, encoded password and a seconds timestamp in that order,
 * and sends them under the short keys u and p along with the game version, language and login
 * country, which are not signed.
 */
package vng.com.sdk.internal.core.domain.requests

import java.util.HashMap
import vng.com.sdk.R
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.internal.LoginType
import vng.com.sdk.internal.StringUtils
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.helper.lib352.SignatureHelper
import vng.com.sdk.internal.currentTimestampSeconds

internal open class CreateZingUserRequest(
    gameInfo: GameInfo,
    gameConfig: GameConfig,
    override val socialUserInfo: SocialUserInfo
) : EmailPasswordUserRequest(gameInfo, gameConfig) {
    override val loginType: LoginType
        get() = LoginType.ZINGID

    override val validationError: String?
        get() {
            // The account check runs first, and the password is checked only when it yields null,
            // so at most one message comes back.
            return StringUtils.checkNotEmpty(accountInput) { StringUtils.getString(R.string.enterAccountMessage) }
                ?: StringUtils.checkNotEmpty(passwordInput) { StringUtils.getString(R.string.enterPasswordMessage) }
        }

    override fun buildParams(): HashMap<String, Any?> {
        val username = accountInput
        val password = StringUtils.encodePassword(passwordInput)
        // A null game ID is signed and sent as an empty string.
        val gameId = gameInfo.gameId ?: ""
        val timestamp = currentTimestampSeconds()
        val sig = SignatureHelper.createSignature(
            arrayOf(
                gameId,
                username,
                password,
                timestamp
            )
        )

        val params = HashMap<String, Any?>()
        params["u"] = username
        params["p"] = password
        params["timestamp"] = timestamp
        params["sig"] = sig
        params["gameID"] = gameId
        params["game_version"] = gameInfo.version
        params["lang"] = gameConfig.language
        params["country_login"] = gameConfig.ipInfo?.countryCode
        params["ver"] = SignatureHelper.prt("1.2.3")
        return params
    }
}
