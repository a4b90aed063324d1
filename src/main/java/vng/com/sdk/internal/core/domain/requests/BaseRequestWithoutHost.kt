package vng.com.sdk.internal.core.domain.requests

/**
 * A request handled on the device: it goes to no host and sends no parameters.
 */
abstract class BaseRequestWithoutHost : ARequest<HashMap<String, Any>>() {
    override fun baseUrl(): String = ""

    override fun buildParams(): HashMap<String, Any> = hashMapOf()
}
