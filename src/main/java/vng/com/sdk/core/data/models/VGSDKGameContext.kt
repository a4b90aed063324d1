package vng.com.sdk.core.data.models

import vng.com.sdk.internal.core.data.models.ModelInfoImpl

/**
 * The role the player is on and its server; the in-app message socket subscribes to the
 * channel of this pair.
 */
data class VGSDKGameContext(
    val roleId: String? = null,
    val serverId: String? = null
) : ModelInfoImpl()
