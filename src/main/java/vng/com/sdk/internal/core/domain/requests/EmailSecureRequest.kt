/*
 * Builds the call that secures an account with an email and password, using the signed-in user's
 * session and the secure session ID from secureInput. validationError checks the email, password
 * and confirmation in turn. buildParams then signs the game ID, secure session ID, email, encoded
 * password, lowercased action and a seconds timestamp, in that order.
 */
package vng.com.sdk.internal.core.domain.requests

import java.util.HashMap
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.StringUtils
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.SecureInput
import vng.com.sdk.internal.core.helper.lib352.SignatureHelper
import vng.com.sdk.internal.currentTimestampSeconds

internal open class EmailSecureRequest(
    gameInfo: GameInfo,
    private val secureInput: SecureInput,
    private val userInfo: UserInfo
) : SecureRequest(gameInfo) {
    /**
     * Email and password errors count only when non-blank. Once both pass, the confirm-password
     * result is returned unchanged.
     */
    override val validationError: String? get() {
        return StringUtils.validateEmail(secureInput.email).takeIf { !it.isNullOrBlank() }
            ?: StringUtils.validatePassword(secureInput.password).takeIf { !it.isNullOrBlank() }
            ?: StringUtils.validateConfirmPassword(
                secureInput.confirmPassword,
                secureInput.password
            )
    }

    override fun buildParams(): HashMap<String, Any?> {
        // The session ID and user ID are sent but not signed, and each becomes an empty string
        // when null.
        val sessionId = userInfo.sessionId ?: ""
        val userId = userInfo.userId ?: ""
        val secureSessionID = secureInput.secureSessionId
        val gameId = gameInfo.gameId ?: ""
        // The secure action is lowercased once, so the signed and sent values agree.
        val type = secureInput.action.name.lowercase()
        val timestamp = currentTimestampSeconds()
        val username = secureInput.email
        // Only the encoded password is signed and sent; the confirmation is used only during
        // validation.
        val password = StringUtils.encodePassword(secureInput.password)
        val sig = SignatureHelper.createSignature(
            arrayOf(
                gameId,
                secureSessionID,
                username,
                password,
                type,
                timestamp
            )
        )

        val params = HashMap<String, Any?>()
        params["sessionID"] = sessionId
        params["userID"] = userId
        params["secureSessionID"] = secureSessionID
        params["gameID"] = gameId
        params["type"] = type
        params["timestamp"] = timestamp
        params["u"] = username
        params["p"] = password
        params["sig"] = sig
        params["ver"] = SignatureHelper.prt("1.2.3")
        return params
    }
}
