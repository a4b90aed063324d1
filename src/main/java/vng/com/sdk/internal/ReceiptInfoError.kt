package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.ReceiptInfo

/**
 * Error that occurred while verifying purchase.
 */
data class ReceiptInfoError(
    override var message: String?,
    val isClientError: Boolean = false,
    val receiptInfo: ReceiptInfo? = null,
) : Exception(message)
