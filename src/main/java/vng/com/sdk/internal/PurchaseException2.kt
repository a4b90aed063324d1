package vng.com.sdk.internal

import com.android.billingclient.api.Purchase

/**
 * Exception raised for an in-app purchase, carrying the related [Purchase].
 */
internal class PurchaseException2(
    private val errorMessage: String?, val purchase: Purchase
) : Exception(errorMessage) {

    /**
     * Returns the constructor message as given, including null.
     */
    override val message: String?
        get() = errorMessage
}
