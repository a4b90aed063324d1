package vng.com.sdk.internal.core.domain.remote.responses

import vng.com.sdk.internal.core.data.models.PopupLogin

/** Reply of the popup login report. */
class PopupLoginResponse : BaseResponse<PopupLogin>() {

    override fun getData(): PopupLogin = PopupLogin()
}
