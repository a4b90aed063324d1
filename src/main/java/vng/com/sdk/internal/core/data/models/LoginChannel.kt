package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName

/**
 * The "login_channel" section of boot info: the login buttons to show, the support items and the
 * platform token.
 */
class LoginChannel(
    @SerializedName("token") val token: String? = null,
    @SerializedName("items") val items: List<ItemData>? = null,
    @SerializedName("support") val support: Support? = null
) {
    class Support(
        @SerializedName("items") val items: List<ItemData>? = null
    )
}
