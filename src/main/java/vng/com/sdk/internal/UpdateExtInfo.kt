/*
 * Gson model of a return code and a nullable message, where the JSON field message maps to msg.
 */
package vng.com.sdk.internal

import com.google.gson.annotations.SerializedName

data class UpdateExtInfo(
    @SerializedName("returnCode")
    val returnCode: Int,
    @SerializedName("message")
    val msg: String?
)
