package vng.com.sdk.internal

/**
 * The Google Play Billing call that failed with a network error, carried in an ErrorParam.
 */
enum class NetWorkErrorArg {
    QueryPurchases,
    QueryProductDetails,
    ConsumePurchase
}
