package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName

/**
 * One entry of the game's "social" module (GTSDK.json), keyed there by the social type name, e.g.
 * GOOGLE {clientId, name} or FACEBOOK {appID, name}.
 */
class Social(
    @SerializedName("appID") val appId: String? = null,
    @SerializedName("clientId") val clientId: String? = null,
    @SerializedName("secretKey") private val secretKey: String? = null,
    @SerializedName("name") val name: String? = null
) {
    fun secretKey(): String? = secretKey
}
