/*
 * Prepares a forgot-password request for a guest. getCleanedEmail and emailError let callers check
 * the typed email. buildParams sends that email with a timestamp, the game id and the result of
 * AI.sign over those three.
 */
package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.internal.StringUtils
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.helper.lib352.AI
import vng.com.sdk.internal.currentTimestampSeconds

open class GuestForgotPasswordRequest(
    gameInfo: GameInfo,
    private val gameConfig: GameConfig,
    val email: String
) : UserRequest(gameInfo) {
    fun getCleanedEmail(): String? {
        val cleaned = StringUtils.cleanInput(email)
        // Null, empty and whitespace-only cleaned input all return null, so callers only need to
        // test for null.
        if (cleaned.isNullOrEmpty() || cleaned.trim().isEmpty()) return null
        return cleaned
    }

    /**
     * Holds validateEmail's result, or null when that result is null or blank.
     */
    val emailError: String?
        get() = StringUtils.validateEmail(email).takeIf { !it.isNullOrBlank() }

    override fun buildParams(): HashMap<String, Any?> {
        val gameId = gameInfo.gameId() ?: ""
        // Read once, so the timestamp given to AI.sign and the one sent are equal. The raw email,
        // not the cleaned one, goes into both.
        val timestamp = currentTimestampSeconds()
        val sig = AI.sign(arrayOf(gameId, email, timestamp))
        return hashMapOf(
            "email" to email,
            "timestamp" to timestamp,
            "sig" to sig,
            "gameID" to gameId,
            "lang" to gameConfig.language(),
            "country_login" to gameConfig.ipInfo()?.loginCountry(),
            "ver" to AI.prt("1.2.3")
        )
    }
}
