package vng.com.sdk.internal.core.domain.remote.responses

import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.core.data.models.PingInfo

/**
 * The latency config (config/v2/get): the hosts to ping and how long, in seconds, before the
 * config is read again. The reply is its own result.
 */
class ConfigTimeResponse(
    @SerializedName("pings")
    val pings: List<PingInfo>? = null,
    @SerializedName("delay")
    val delaySeconds: Long? = null
) : BaseResponse<ConfigTimeResponse>() {

    override fun getData(): ConfigTimeResponse = this
}
