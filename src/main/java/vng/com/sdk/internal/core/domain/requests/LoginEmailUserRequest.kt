/*
 * Builds an email-and-password login request with loginType EMAIL and no client-side validation
 * error. getCredential picks whichever input is non-blank. buildParams sends the account input and
 * the normalized password, along with the result of AI.sign over them.
 */
package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.internal.LoginType
import vng.com.sdk.internal.StringUtils
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.helper.lib352.AI
import vng.com.sdk.internal.currentTimestampSeconds

open class LoginEmailUserRequest(
    gameInfo: GameInfo,
    gameConfig: GameConfig,
    override val socialUserInfo: SocialUserInfo,
) : EmailPasswordUserRequest(gameInfo, gameConfig) {

    override val loginType: LoginType get() = LoginType.EMAIL

    /** An email login has no input rule of its own; the server checks the credentials. */
    override val validationError: String? get() = null

    /**
     * Returns the cleaned accountInput when it has non-whitespace text. Otherwise it returns
     * passwordInput as given by nonBlankOrNull, or null when that is also null or blank.
     */
    fun getCredential(): String? {
        val input = StringUtils.cleanInput(accountInput)
        if (input.isNullOrEmpty() || input.trim().isEmpty()) {
            val passwordInput = StringUtils.nonBlankOrNull(passwordInput)
            if (passwordInput.isNullOrEmpty() || passwordInput.trim().isEmpty()) {
                return null
            }
            return passwordInput
        }
        return input
    }

    override fun buildParams(): HashMap<String, Any?> {
        // Normalized once, so the password given to AI.sign and the one sent are identical.
        // AI.sign receives gameId, accountInput, the normalized password and timestamp in that
        // order, and accountInput is used raw, not cleaned.
        val normalizedPassword = StringUtils.normalizePassword(passwordInput)
        val gameId = gameInfo.gameId() ?: ""
        val timestamp = currentTimestampSeconds()
        val sig = AI.sign(arrayOf(gameId, accountInput, normalizedPassword, timestamp))

        return hashMapOf(
            "email" to accountInput,
            "password" to normalizedPassword,
            "timestamp" to timestamp,
            "sig" to sig,
            "gameID" to gameId,
            "game_version" to gameInfo.gameVersion(),
            "lang" to gameConfig.language(),
            "deviceID" to gameConfig.deviceId(),
            "country_login" to gameConfig.ipInfo()?.loginCountry(),
            "ver" to AI.prt("1.2.3")
        )
    }
}
