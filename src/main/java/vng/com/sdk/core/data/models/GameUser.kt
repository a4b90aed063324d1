package vng.com.sdk.core.data.models

import com.google.gson.annotations.SerializedName

/**
 * The game character the signed-in user plays, kept in UserConfig.
 */
data class GameUser(
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("roleName") val roleName: String? = null,
    @SerializedName("serverName") val serverName: String? = null
)
