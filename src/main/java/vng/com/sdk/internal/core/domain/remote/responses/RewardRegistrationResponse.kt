package vng.com.sdk.internal.core.domain.remote.responses

/** Reply of delivering a pre-registration reward; its result is the server's message. */
class RewardRegistrationResponse : BaseResponse<String>() {

    override fun getData(): String = message
}
