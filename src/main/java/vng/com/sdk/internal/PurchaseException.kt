package vng.com.sdk.internal

import com.android.billingclient.api.Purchase

/**
 * Keeps the Purchase that failed together with the message. The purchase is never null.
 */
class PurchaseException(override val message: String?, val purchase: Purchase) : Exception(message)

/** The names billing uses for a purchase the store already holds: still being verified, or owned. */
typealias ItemVerifyingException = PurchaseException
typealias ExistingPurchaseException = PurchaseException
