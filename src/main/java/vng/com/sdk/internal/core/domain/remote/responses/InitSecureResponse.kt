package vng.com.sdk.internal.core.domain.remote.responses

import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.core.data.models.SecureInfo

/** Reply of InitSecureAccount: the secure session opened for the account. */
class InitSecureResponse(
    @SerializedName("secureSessionID")
    val secureSessionId: String? = null
) : BaseResponse<SecureInfo>() {

    override fun getData(): SecureInfo = SecureInfo(secureSessionId)
}
