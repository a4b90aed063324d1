/*
 * Extension helpers over Play Billing purchases: null-tolerant checks and joins of product IDs,
 * plus building and signing of payment parameter maps. buildPaymentParams makes one map per
 * product and signs it with DigestHelper.sign over its values concatenated in sorted key order. It
 * adds userID after signing, so userID is not covered. signParams applies the same sorting and
 * concatenation to an existing map.
 */
package vng.com.sdk.internal

import com.android.billingclient.api.Purchase
import vng.com.sdk.core.data.models.PaymentInfo
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.helper.lib352.DigestHelper

fun Purchase?.containsProduct(itemId: String): Boolean {
    return this?.products?.contains(itemId) ?: false
}

fun Purchase?.joinProducts(): String {
    var data = ""
    // A null purchase or product list gives an empty string, and products are space-separated,
    // e.g. [a, b] gives "a b".
    this?.products?.forEach { data += "$it " }
    data = data.trim()
    return data
}

fun List<Purchase?>?.hasPurchaseWithProduct(itemId: String): Boolean {
    val purchase = this?.find {
        it?.products?.contains(itemId) ?: false
    }
    return purchase != null
}

fun List<Purchase?>?.joinAllProducts(): String {
    var data = ""
    this?.forEach {
        var item = ""
        it?.products?.forEach { pro -> item += "$pro " }
        item = item.trim()
        // Purchases are joined with no separator between them, e.g. products [a, b] and [c] give
        // "a bc".
        data += item
    }
    return data
}

fun Purchase.buildPaymentParams(info: PaymentInfo?, gameInfo: GameInfo, gameConfig: GameConfig): List<HashMap<String, Any?>> {

    val orderNumber = accountIdentifiers?.obfuscatedAccountId
    val params = mutableListOf<HashMap<String, Any?>>()
    for (product in products) {

        // clientKey comes from info unless it is null or blank, otherwise from the game's payment
        // config; ts is the current epoch time in milliseconds.
        val paramMap = hashMapOf<String, Any?>(
            "receiptSign" to signature,
            "receipt" to originalJson,
            "purchaseToken" to purchaseToken,
            "clientKey" to (info?.clientKey?.takeIf { it.trim().isNotEmpty() } ?: gameInfo.payment?.clientKey),
            "orderNumber" to orderNumber,
            "version" to "1.0.1",
            "clientVersion" to SdkCore.getInstance().buildName,
            "paymentGatewayID" to "5",
            "productID" to product,
            "lang" to gameConfig.language,
            "ts" to "${System.currentTimeMillis()}"
        )

        // Signature covers the values concatenated in sorted key order
        val ks = ArrayList(paramMap.keys).apply { sort() }
        var rawData = ""
        for (k in ks) {
            // A null value is concatenated as the text "null", e.g. a missing orderNumber.
            rawData += "${paramMap[k]}"
        }
        // The secret key is chosen the same way as clientKey, falling back to an empty string when
        // both are absent.
        paramMap["sig"] = DigestHelper.sign(info?.secretKey?.takeIf { it.trim().isNotEmpty() } ?: gameInfo.payment?.secretKey ?: "", rawData)
        paramMap["userID"] = ""
        params.add(paramMap)
    }

    return params
}

fun HashMap<String, Any?>.signParams(info: PaymentInfo?, gameInfo: GameInfo): String {
    val ks = ArrayList(keys).apply { sort() }
    var rawData = ""
    for (k in ks) {
        rawData += "${this[k]}"
    }

    return DigestHelper.sign(info?.secretKey?.takeIf { it.trim().isNotEmpty() } ?: gameInfo.payment?.secretKey ?: "", rawData)
}
