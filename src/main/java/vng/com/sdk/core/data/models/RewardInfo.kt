package vng.com.sdk.core.data.models

import java.io.Serializable

/**
 * The player's user, server and role that a pre-registration reward is delivered to.
 */
data class RewardInfo(
    val userID: String? = null,
    val serverID: String? = null,
    val roleID: String? = null
) : Serializable
