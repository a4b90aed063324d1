package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName

/** One local push: its text and its timer in seconds. */
class LocalPushData(
    @SerializedName("content") val content: String? = null,
    @SerializedName("timer") val timer: Long = 0L
) {
    fun timeMillis(): Long = timer * 1000
}
