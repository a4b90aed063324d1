package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName

/** The "app_inbox" section of boot info. */
class AppInboxBootInfo(
    @SerializedName("enable") private val enabled: Boolean = false
) {
    fun isEnabled(): Boolean = enabled
}
