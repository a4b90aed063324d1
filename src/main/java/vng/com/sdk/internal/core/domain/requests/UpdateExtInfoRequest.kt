package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.ExtInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.helper.gson.GsonUtils
import vng.com.sdk.internal.core.helper.lib352.SignatureHelper
import vng.com.sdk.internal.currentTimestampSeconds

/**
 * Saves the extra profile fields the user filled in (name, phone, dates, id, address) on the
 * account; they travel as one JSON text. Game ID, user ID, session ID and timestamp are signed.
 */
class UpdateExtInfoRequest(
    gameInfo: GameInfo,
    val userInfo: UserInfo?,
    val extInfo: ExtInfo
) : UserRequest(gameInfo) {
    override fun buildParams(): HashMap<String, Any?> {
        val gameId = gameInfo.gameId ?: ""
        val userId = userInfo?.userId ?: ""
        val sessionId = userInfo?.sessionId ?: ""
        val timestamp = currentTimestampSeconds()
        val sig = SignatureHelper.createSignature(
            arrayOf(
                gameId,
                userId,
                sessionId,
                timestamp
            )
        )

        val params = HashMap<String, Any?>()
        params["gameID"] = gameId
        params["userID"] = userId
        params["sessionID"] = sessionId
        params["extInfo"] = GsonUtils.toJson(extInfo)
        params["timestamp"] = timestamp
        params["sig"] = sig
        params["ver"] = SignatureHelper.prt("1.2.3")
        return params
    }
}
