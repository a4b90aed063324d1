/*
 * Builds the parameters that end a secure account session. Only the game id, secureSessionId and
 * timestamp go into AI.sign, while userID, loginType and the init-call flag are sent alongside.
 */
package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.helper.lib352.AI
import vng.com.sdk.internal.currentTimestampSeconds

open class InvalidateSecureAccountRequest(
    gameInfo: GameInfo,
    val userInfo: UserInfo,
    val secureSessionId: String,
    val isCallFromInitSecureAccount: Boolean
) : UserRequest(gameInfo) {
    override fun buildParams(): HashMap<String, Any?> {
        val timestamp = currentTimestampSeconds()
        val gameId = gameInfo.gameId() ?: ""
        // The game id falls back to "" for both AI.sign and the map, but userID is sent as
        // userInfo.userId even when that is null.
        val sig = AI.sign(arrayOf(gameId, secureSessionId, timestamp))
        return hashMapOf(
            "secureSessionID" to secureSessionId,
            "userID" to userInfo.userId,
            "gameID" to gameId,
            "timestamp" to timestamp,
            "sig" to sig,
            "ver" to AI.prt("1.2.3"),
            "is_call_from_init_secure_account" to isCallFromInitSecureAccount,
            "loginType" to userInfo.loginTypeForTracking()
        )
    }
}
