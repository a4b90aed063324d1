/*
 * Builds the forgot-password call for one email address, signing the game ID, email and a seconds
 * timestamp in that order. emailError lets the caller check the address before sending.
 */
package vng.com.sdk.internal.core.domain.requests

import java.util.HashMap
import vng.com.sdk.internal.StringUtils
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.helper.lib352.SignatureHelper
import vng.com.sdk.internal.currentTimestampSeconds

open class EmailForgotPasswordRequest(
    gameInfo: GameInfo,
    private val gameConfig: GameConfig,
    val email: String
) : UserRequest(gameInfo) {
    override fun buildParams(): HashMap<String, Any?> {
        // A null game ID becomes an empty string in both the signature and the params.
        val gameId = gameInfo.gameId ?: ""
        val timestamp = currentTimestampSeconds()
        val sig = SignatureHelper.createSignature(
            arrayOf(
                gameId,
                email,
                timestamp
            )
        )

        val params = HashMap<String, Any?>()
        params["email"] = email
        params["timestamp"] = timestamp
        params["sig"] = sig
        params["gameID"] = gameId
        params["lang"] = gameConfig.language
        params["country_login"] = gameConfig.ipInfo?.countryCode
        params["ver"] = SignatureHelper.prt("1.2.3")
        return params
    }

    /**
     * Null when validateEmail returns null or blank text, otherwise that message.
     */
    val emailError: String?
        get() = StringUtils.validateEmail(email).takeIf { !it.isNullOrBlank() }
}
