/*
 * Builds the parameter map for a secure account action. The account and password are validated
 * first. Then the game, secure-session, action and time values are signed together, and the result
 * is sent with the user's session data.
 */
package vng.com.sdk.internal.core.domain.requests

import java.util.HashMap

import vng.com.sdk.R
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.StringUtils
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.SecureInput
import vng.com.sdk.internal.core.helper.lib352.SignatureHelper
import vng.com.sdk.internal.currentTimestampSeconds

internal open class ZingSecureRequest(
    gameInfo: GameInfo,
    private val secureInput: SecureInput,
    private val userInfo: UserInfo,
) : SecureRequest(gameInfo){

    // Returns the first validation message for account, then password; empty when both are valid.
    override val validationError: String get() {
        return StringUtils.validateInput(secureInput.account) { StringUtils.getString(R.string.enterAccountMessage) }
            ?: StringUtils.validateInput(secureInput.password) { StringUtils.getString(R.string.enterPasswordMessage) }
            ?: ""
    }

    override fun buildParams(): HashMap<String, Any?> {
        val sessionID = userInfo.sessionId.orEmpty()
        val userID = userInfo.userId.orEmpty()
        val secureSessionID = secureInput.sessionId
        val gameID = gameInfo.gameId.orEmpty()
        // The action's enum name is lowercased, so a name such as CHANGE is sent and signed as
        // change.
        val type = secureInput.action.name.lowercase()
        // Read once, so the signed timestamp and the sent timestamp are always the same value.
        val timestamp = currentTimestampSeconds()
        val u = secureInput.account
        // The normalized password is both signed and sent, so both use the same form.
        val p = StringUtils.normalize(secureInput.password)

        val ver = SignatureHelper

        // Element order defines the signed content. sessionID, userID and loginType are sent but
        // not signed, so changing them leaves sig unchanged.
        val signParams = arrayOf(
            gameID,
            secureSessionID,
            u,
            p,
            type,
            timestamp
        )
        val sig = ver.sign(signParams)
        return hashMapOf<String, Any?>().apply {
            put("sessionID", sessionID)
            put("userID", userID)
            put("secureSessionID", secureSessionID)
            put("gameID", gameID)
            put("type", type)
            put("timestamp", timestamp)
            put("u", u)
            put("p", p)                              // mật khẩu
            put("sig", sig)
            put("ver", ver.prt("1.2.3"))
        }
            .apply {
                val loginTypeInt = userInfo.loginType?.value
                // When loginType is null, the key is still present with a null value.
                put("loginType", loginTypeInt)
            }
    }

}
