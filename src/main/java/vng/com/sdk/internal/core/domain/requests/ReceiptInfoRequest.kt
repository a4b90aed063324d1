package vng.com.sdk.internal.core.domain.requests

/**
 * Verifies a purchase receipt; the receipt's own fields (order number, token, signature...) are
 * sent as they were given.
 */
class ReceiptInfoRequest(
    private val receiptParams: Map<String, Any?>
) : PaymentRequest() {
    override fun buildParams(): HashMap<String, Any?> {
        return HashMap(receiptParams)
    }
}
