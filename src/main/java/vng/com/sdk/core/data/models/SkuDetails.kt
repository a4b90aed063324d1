package vng.com.sdk.core.data.models

/**
 * A store product as the game sees it: id, product type, formatted price, price in micros (as
 * text), currency code, title and description.
 */
data class SkuDetails(
    val sku: String?,
    val type: String?,
    val price: String?,
    val priceAmountMicros: String?,
    val currency: String?,
    val title: String?,
    val description: String?
)
