/*
 * Holds a parsed response with a return code, an optional message and optional data; the Gson
 * annotations map the JSON keys returnCode, message and data.
 */
package vng.com.sdk.internal

import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.core.domain.remote.responses.SecureAccountDataResponse

data class SecureAccountResponse(
    @SerializedName("returnCode")
    val returnCode: Int,
    @SerializedName("message")
    val msg: String?,
    @SerializedName("data")
    val data: SecureAccountDataResponse? = null
)
