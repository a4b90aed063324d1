package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName

/** The "in_app_message" section of boot info. */
class InAppMessageBootInfo(
    @SerializedName("enable") private val enabled: Boolean = false
) {
    fun isEnabled(): Boolean = enabled
}
