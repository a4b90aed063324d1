/*
 * Builds the order-creation call for a Google Play one-time product. The price comes from the
 * product's micros, and the merchant fields come from paymentInfo, falling back to the game's
 * payment config. A digest signature is computed over every other parameter. It must be added
 * last, because computeSignature reads the map as it stands at that point.
 */
package vng.com.sdk.internal.core.domain.requests

import com.android.billingclient.api.ProductDetails
import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap
import vng.com.sdk.core.data.models.PaymentInfo
import vng.com.sdk.internal.SdkCore
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.helper.lib352.DigestHelper

class CreateOrderRequest(
    private val gameInfo: GameInfo,
    private val productDetails: ProductDetails,
    private val paymentInfo: PaymentInfo,
    private val gameConfig: GameConfig
) : PaymentRequest() {
    override fun buildParams(): HashMap<String, Any?> {
        val micros =
            productDetails.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L
        // Micros become a decimal string with no trailing zeros: 990000 gives 0.99, which stays
        // "0.99"; 1000000 gives "1.0", which becomes "1". A product with no offer details gives
        // 0.0, which becomes "0", and toPlainString keeps the result free of exponent notation.
        val price = micros.toDouble() / 1000000.0
        val priceV = "$price"
        val bigNu = BigDecimal(priceV)
        val priceNew = bigNu.stripTrailingZeros().toPlainString()

        val params = HashMap<String, Any?>()
        // A null or blank client key in paymentInfo falls back to the game's payment config, which
        // may itself be null.
        params["clientKey"] =
            paymentInfo.clientKey.takeIf { !it.isNullOrBlank() } ?: gameInfo.payment?.clientKey
        params["userID"] = paymentInfo.userID
        params["serverID"] = paymentInfo.serverID
        params["roleID"] = paymentInfo.roleID
        params["productID"] = paymentInfo.itemID
        params["appTransID"] = paymentInfo.appTransID
        params["addInfo"] = paymentInfo.addInfo
        params["paymentGatewayID"] = "5"
        params["paymentPartnerID"] = "google"
        params["pmcID"] = "playstore"
        params["providerID"] = "playstore"
        params["amount"] = priceNew
        params["country"] =
            gameConfig.ipInfo?.countryIso
        params["currency"] = productDetails.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: ""

        params["version"] = "1.0.0"
        params["clientVersion"] = SdkCore.instance.buildName
        // Unlike the user requests, ts is in milliseconds, not seconds.
        params["ts"] = (System.currentTimeMillis().toString() + "")
        params["lang"] = gameConfig.language

        params["sig"] = computeSignature(paymentInfo, params)
        return params
    }

    private fun computeSignature(info: PaymentInfo, map: HashMap<String, Any?>): String {
        val value = concatValues(map)
        // The secret key uses the same blank fallback as clientKey, and becomes an empty string
        // when neither source has one.
        val secretKey = info.secretKey.takeIf { !it.isNullOrBlank() } ?: gameInfo.payment
            ?.secretKey.orEmpty()
        return DigestHelper.sign(secretKey, value)
    }

    // Concatenates the values ordered by their keys
    private fun concatValues(map: HashMap<String, Any?>): String {

        val keyList = ArrayList(map.keys)
        keyList.sort()
        var result = ""
        for (k in keyList) {
            // Values are joined with no separator, and a null value is added as the text "null".
            // For example, {amount=1, addInfo=null} sorts to addInfo, amount and gives "null1".
            result = result + map[k]
        }
        return result
    }
}
