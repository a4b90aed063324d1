package vng.com.sdk.internal.core.domain.remote.responses

import vng.com.sdk.internal.core.data.models.EmailForgotPassword

/** Reply of the email forgot-password request: its return code and message only. */
class EmailForgotPasswordResponse : BaseResponse<EmailForgotPassword>() {

    override fun getData(): EmailForgotPassword = EmailForgotPassword()
}
