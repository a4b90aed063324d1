package vng.com.sdk.internal.core.domain.requests

/**
 * A request to the billing server.
 */
abstract class PaymentRequest : ARequest<HashMap<String, Any?>>() {
    override fun baseUrl(): String = PAYMENT_HOST
}
