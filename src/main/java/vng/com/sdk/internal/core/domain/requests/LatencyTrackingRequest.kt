/*
 * Builds a latency report for the game. The ping parser result goes out as JSON through GsonUtils,
 * together with the pinged host and the current time in seconds.
 */
package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.PingInfo
import vng.com.sdk.internal.core.data.models.PingParserInfo
import vng.com.sdk.internal.core.helper.gson.GsonUtils
import vng.com.sdk.internal.currentTimestampSeconds

class LatencyTrackingRequest(
    gameInfo: GameInfo,
    private val pingParserInfo: PingParserInfo,
    private val pingInfo: PingInfo
) : LatencyRequest(gameInfo) {

    override fun buildParams(): HashMap<String, Any?> {
        // reply is always "1", and code carries the raw game id, which may be null.
        return hashMapOf(
            "code" to gameInfo.gameId(),
            "ping_time" to currentTimestampSeconds(),
            "reply" to "1",
            "ping_result" to GsonUtils.toJson(pingParserInfo),
            "ping_host" to pingInfo.host()
        )
    }
}
