package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName

/**
 * One host to ping from the latency config: how many packets of what size, how often to report
 * (seconds), and mode (only mode 1 is run).
 */
class PingInfo(
    @SerializedName("host") val host: String? = null,
    @SerializedName("count") val count: Int = 0,
    @SerializedName("packetSize") val packetSize: Int = 0,
    @SerializedName("interval") val intervalSeconds: Long = 0L,
    @SerializedName("mode") val mode: Int = 0
) {
    fun host(): String? = host
}
