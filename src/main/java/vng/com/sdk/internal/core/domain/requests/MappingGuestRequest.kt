/*
 * Builds the parameters that attach an email and password to a guest user. Game id, user id,
 * email, normalized password and timestamp are passed in that order to AI.sign, whose result is
 * sent as sig.
 */
package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.StringUtils
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.helper.lib352.AI
import vng.com.sdk.internal.currentTimestampSeconds

open class MappingGuestRequest(
    private val email: String,
    private val password: String,
    gameInfo: GameInfo,
    private val userInfo: UserInfo,
    private val gameConfig: GameConfig
) : UserRequest(gameInfo) {
    override fun buildParams(): HashMap<String, Any?> {
        val timestamp = currentTimestampSeconds()
        // Null game or user ids are passed to AI.sign as "", but the map sends the raw values,
        // which may be null.
        val sig = AI.sign(
            arrayOf(
                gameInfo.gameId() ?: "",
                userInfo.userId ?: "",
                email,
                StringUtils.normalizePassword(password),
                timestamp
            )
        )
        // normalizePassword runs a second time here. The sent password matches the one given to
        // AI.sign only while it returns the same result for the same input.
        return hashMapOf(
            "password" to StringUtils.normalizePassword(password),
            "email" to email,
            "userID" to userInfo.userId,
            "timestamp" to timestamp,
            "sig" to sig,
            "gameID" to gameInfo.gameId(),
            "lang" to gameConfig.language(),
            "country_login" to gameConfig.ipInfo()?.loginCountry(),
            "ver" to AI.prt("1.2.3")
        )
    }
}
