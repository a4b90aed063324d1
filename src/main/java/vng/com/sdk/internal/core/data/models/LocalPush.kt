package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName

/**
 * The "local_push" section of boot info: the daily local pushes and the time they were last
 * changed, which decides whether they are scheduled again.
 */
class LocalPush(
    @SerializedName("updateTime") val updateTime: Long? = null,
    @SerializedName("items") val items: List<LocalPushData>? = null
)
