/*
 * Builds the email-and-password sign-up call. validationError gates the input first. buildParams
 * then encodes the password once and signs the game ID, device ID, email, the encoded password
 * twice and a seconds timestamp, in that order.
 */
package vng.com.sdk.internal.core.domain.requests

import java.util.HashMap
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.internal.LoginType
import vng.com.sdk.internal.StringUtils
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.helper.lib352.SignatureHelper
import vng.com.sdk.internal.currentTimestampSeconds

internal class CreateUserEmailRequest(
    gameInfo: GameInfo,
    gameConfig: GameConfig,
    override val socialUserInfo: SocialUserInfo
) : EmailPasswordUserRequest(gameInfo, gameConfig) {
    override val loginType: LoginType
        get() = LoginType.EMAIL

    override val validationError: String?
        get() {
            // Returns the first non-blank error, checking the email and then the password. Only
            // when both pass is the confirm-password result returned as is, which may be null or
            // blank.
            return StringUtils.validateEmail(accountInput).takeIf { !it.isNullOrBlank() }
                ?: StringUtils.validatePassword(passwordInput).takeIf { !it.isNullOrBlank() }
                ?: StringUtils.validateConfirmPassword(retypePasswordInput, passwordInput)
        }

    override fun buildParams(): HashMap<String, Any?> {
        val username = accountInput
        // retypePassword is sent as this same encoded password, so the retype input is only
        // compared inside validationError. The signature lists the password twice to match the two
        // fields.
        val password = StringUtils.encodePassword(passwordInput)
        val gameId = gameInfo.gameId ?: ""
        val timestamp = currentTimestampSeconds()
        val sig = SignatureHelper.createSignature(
            arrayOf(
                gameId,
                gameConfig.deviceId.orEmpty(),
                username,
                password,
                password,
                timestamp
            )
        )

        val params = HashMap<String, Any?>()
        params["gameID"] = gameId
        params["email"] = username
        params["password"] = password
        params["retypePassword"] = password
        params["timestamp"] = timestamp
        params["lang"] = gameConfig.language
        params["country"] = gameConfig.ipInfo?.countryCode
        params["deviceID"] = gameConfig.deviceId.orEmpty()
        params["sig"] = sig
        params["ver"] = SignatureHelper.prt("1.2.3")
        return params
    }

}
