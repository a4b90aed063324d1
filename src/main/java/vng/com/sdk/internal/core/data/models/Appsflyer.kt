package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName

/** The "appsflyer" section of boot info: the minimum time between sessions, in seconds. */
class Appsflyer(
    @SerializedName("timeSession") val timeSession: Long? = null
)
