package vng.com.sdk.internal.core.domain.remote.responses

import vng.com.sdk.internal.UpdateExtInfo

/** Reply of UpdateExtInfo: its return code and message. */
internal class UpdateExtInfoResponse : BaseResponse<UpdateExtInfo>() {

    override fun getData(): UpdateExtInfo = UpdateExtInfo(returnCode, message)
}
