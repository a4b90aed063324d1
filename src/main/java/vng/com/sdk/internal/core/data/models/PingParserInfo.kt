package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName

/**
 * What one run of ping gave: host and its IP, whether it answered, the raw output, the first and
 * every reply time, the min/max/avg/mdev summary and the packet loss (%). Sent as JSON text.
 */
class PingParserInfo(
    @SerializedName("host") val host: String,
    @SerializedName("ipHost") val ipHost: String,
    @SerializedName("isAvailable") val isAvailable: Boolean,
    @SerializedName("pingResult") val pingResult: String,
    @SerializedName("latency") val latency: String,
    @SerializedName("latencys") val latencys: List<String>,
    @SerializedName("min") val min: String,
    @SerializedName("max") val max: String,
    @SerializedName("avg") val avg: String,
    @SerializedName("mdev") val mdev: String,
    @SerializedName("lost") val lost: String
)
