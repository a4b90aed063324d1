/*
 * Builds the parameters that start a secure account session for a logged-in user. The game id,
 * user id, session id, token and timestamp are passed to AI.sign in that order, and its result is
 * sent as sig.
 */
package vng.com.sdk.internal.core.domain.requests

import java.util.Locale

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.helper.lib352.AI
import vng.com.sdk.internal.currentTimestampSeconds

open class InitSecureAccountRequest(
    gameInfo: GameInfo,
    val userInfo: UserInfo
) : UserRequest(gameInfo) {
    override fun buildParams(): HashMap<String, Any?> {
        val timestamp = currentTimestampSeconds()
        // Null user fields become "" before AI.sign, so the signed and sent values match and none
        // of them is null.
        val token = userInfo.oauthen ?: ""
        val gameId = gameInfo.gameId() ?: ""
        val userId = userInfo.userId ?: ""
        val sessionId = userInfo.sessionId ?: ""
        val sig = AI.sign(
            arrayOf(
                gameId,
                userId,
                sessionId,
                token,
                timestamp
            )
        )
        // Locale.ROOT keeps the lowercasing independent of the device locale, so a typeName of
        // "Email" always becomes "email".
        return hashMapOf(
            "loginTypeName" to userInfo.loginType.typeName.lowercase(Locale.ROOT),
            "sessionID" to sessionId,
            "userID" to userId,
            "gameID" to gameId,
            "token" to token,
            "timestamp" to timestamp,
            "sig" to sig,
            "ver" to AI.prt("1.2.3")
        )
    }
}
