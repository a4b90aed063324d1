package vng.com.sdk.internal.core.domain.remote.responses

import vng.com.sdk.internal.AuthMode
import vng.com.sdk.internal.LoginResponse
import vng.com.sdk.internal.SecureAccountResponse
import vng.com.sdk.internal.core.helper.gson.GsonUtils

/**
 * Reply of protecting an account with a Zing ID or an email. Built from the reply's JSON with the
 * login type and the account name of the request, which its result carries on to the screen.
 */
class SecureAccountCustomResponse(
    json: String?,
    private val loginType: Int,
    private val userName: String
) : BaseResponse<LoginResponse>() {

    private val response: SecureAccountResponse? = GsonUtils.fromJson(json, SecureAccountResponse::class.java)

    init {
        response?.let {
            returnCode = it.returnCode
            message = it.msg.orEmpty()
        }
    }

    override fun getData(): LoginResponse = LoginResponse(
        returnCode,
        message,
        response?.data?.secureSessionId,
        AuthMode.values().firstOrNull { it.value == loginType } ?: AuthMode.UNKNOWN,
        userName
    )
}
