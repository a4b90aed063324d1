package vng.com.sdk.internal.core.domain.requests

import com.android.billingclient.api.Purchase
import java.util.ArrayList
import vng.com.sdk.core.data.models.RewardInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.helper.lib352.DigestHelper

/**
 * Registers the pre-registration reward bought with this purchase for the player's role. Signed
 * like an order: every value ordered by key, with the game's reward secret key.
 */
class RewardRegistrationRequest(
    val rewardInfo: RewardInfo,
    val purchase: Purchase,
    private val game: GameInfo
) : PaymentRequest() {
    override fun buildParams(): HashMap<String, Any?> {
        val params = HashMap<String, Any?>()
        params["clientKey"] = game.payment?.clientKey
        params["userID"] = rewardInfo.userID
        params["serverID"] = rewardInfo.serverID
        params["roleID"] = rewardInfo.roleID
        params["productID"] = purchase.products.firstOrNull()
        params["orderID"] = purchase.orderId
        params["purchaseToken"] = purchase.purchaseToken
        params["packageName"] = purchase.packageName
        params["ts"] = System.currentTimeMillis().toString()

        // Runs last: it signs every value already in the map, and "sig" is not yet in it.
        val keyList = ArrayList(params.keys)
        keyList.sort()
        var value = ""
        for (k in keyList) {
            value += params[k]
        }
        params["sig"] = DigestHelper.sign(game.payment?.rewardSecretKey.orEmpty(), value)
        return params
    }
}
