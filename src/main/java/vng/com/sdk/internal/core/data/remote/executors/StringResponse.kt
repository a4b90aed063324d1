package vng.com.sdk.internal.core.data.remote.executors

import vng.com.sdk.internal.core.domain.remote.responses.BaseResponse
import vng.com.sdk.internal.core.helper.gson.GsonUtils

/**
 * The reply of the log and tracking endpoints: its returnCode and message decide success, and its
 * data is the reply's text as received.
 */
class StringResponse : BaseResponse<String>() {
    @Transient
    var body: String = ""

    override fun getData(): String = body

    companion object {
        fun from(response: String?): StringResponse =
            (GsonUtils.fromJson(response, StringResponse::class.java) ?: StringResponse())
                .also { it.body = response.orEmpty() }
    }
}
