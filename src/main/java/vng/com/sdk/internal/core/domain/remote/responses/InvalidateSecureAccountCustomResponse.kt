package vng.com.sdk.internal.core.domain.remote.responses

/** Reply of invalidating a secure session; its result is the server's message. */
class InvalidateSecureAccountCustomResponse : BaseResponse<String>() {

    override fun getData(): String = message
}
