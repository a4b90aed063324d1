/*
 * Builds the parameter map for the portal's "Tracking.submit" action. Null game or user IDs become
 * "" before signing, and those same values go into the map, so the signed and sent values match.
 */
package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.helper.lib352.SignatureHelper
import vng.com.sdk.internal.currentTimestampSeconds

/**
 * Submits the tracking ids of the device the user logged in on. Game ID, user ID and timestamp
 * are signed.
 */
class SubmitTrackingRequest(
    val userInfo: UserInfo,
    gameInfo: GameInfo,
    private val gameConfig: GameConfig
) : GameRequest(gameInfo) {
    override fun buildParams(): HashMap<String, Any?> {
        val gameId = gameInfo.gameId ?: ""
        val userId = userInfo.userId ?: ""
        // One timestamp is used for both the signature and the map.
        val timestamp = currentTimestampSeconds()
        val sig = SignatureHelper.createSignature(
            arrayOf(
                gameId,
                userId,
                timestamp
            )
        )

        val params = HashMap<String, Any?>()
        params["do"] = "Tracking.submit"
        params["os"] = "android"
        params["gameID"] = gameId
        params["userID"] = userId
        // deviceID, device_token and advertising_id are outside the signature and go out as given,
        // possibly null.
        params["deviceID"] = gameConfig.deviceId
        params["device_token"] = gameConfig.deviceToken()
        params["advertising_id"] = gameConfig.advertisingId()
        params["timestamp"] = timestamp
        params["sig"] = sig
        // prt returns its argument unchanged, so "ver" is the literal "1.2.3".
        params["ver"] = SignatureHelper.prt("1.2.3")
        return params
    }
}
