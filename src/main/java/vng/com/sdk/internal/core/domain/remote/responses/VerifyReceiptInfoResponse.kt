package vng.com.sdk.internal.core.domain.remote.responses

import vng.com.sdk.internal.ReturnCodeResponse

/** Reply of verifying a receipt: its return code and message. */
class VerifyReceiptInfoResponse : BaseResponse<ReturnCodeResponse>() {

    override fun getData(): ReturnCodeResponse = ReturnCodeResponse(returnCode, message)
}
