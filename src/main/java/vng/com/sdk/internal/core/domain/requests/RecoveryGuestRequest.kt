/*
 * Builds the signed parameter map for guest recovery, sent to the portal host that UserRequest
 * formats from the game ID. buildParams computes each signed value once and puts those same locals
 * into the map, so what is signed equals what is sent.
 */
package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.internal.StringUtils
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.helper.lib352.SignatureHelper
import vng.com.sdk.internal.currentTimestampSeconds

/**
 * Recovers a guest account on this device from the email and password it was protected with. The
 * encoded password is both signed and sent.
 */
class RecoveryGuestRequest(
    gameInfo: GameInfo,
    val email: String,
    private val password: String,
    private val gameConfig: GameConfig
) : UserRequest(gameInfo) {
    override fun buildParams(): HashMap<String, Any?> {
        // A null game ID becomes "" in both the signature and "gameID".
        val gameId = gameInfo.gameId ?: ""
        // A null device ID becomes "" the same way.
        val deviceId = gameConfig.deviceId.orEmpty()
        val encodedPassword = StringUtils.encodePassword(password)
        // Taken once, so the signed and sent timestamps are identical.
        val timestamp = currentTimestampSeconds()
        // Signed in this order: game ID, device ID, email, encoded password, timestamp. The lang,
        // country_login and ver params are sent unsigned.
        val sig = SignatureHelper.createSignature(
            arrayOf(
                gameId,
                deviceId,
                email,
                encodedPassword,
                timestamp
            )
        )

        val params = HashMap<String, Any?>()
        params["gameID"] = gameId
        params["deviceID"] = deviceId
        params["email"] = email
        params["password"] = encodedPassword
        params["timestamp"] = timestamp
        params["sig"] = sig
        params["lang"] = gameConfig.language
        params["country_login"] = gameConfig.ipInfo?.countryCode
        params["ver"] = SignatureHelper.prt("1.2.3")
        return params
    }
}
