package vng.com.sdk.core.data.models

import java.io.Serializable

/**
 * One purchase as the game asks for it: the store item, the buyer's user, server and role, the
 * game's own transaction id and extra info. A blank clientKey or secretKey falls back to the
 * game's payment config.
 */
data class PaymentInfo(
    val itemID: String,
    val userID: String? = null,
    val serverID: String? = null,
    val roleID: String? = null,
    val appTransID: String? = null,
    val addInfo: String? = null,
    val clientKey: String? = null,
    val secretKey: String? = null
) : Serializable
