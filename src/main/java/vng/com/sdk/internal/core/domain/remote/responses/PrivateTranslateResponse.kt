package vng.com.sdk.internal.core.domain.remote.responses

import com.google.gson.annotations.SerializedName

/** Reply of the SDK's own translate service: the translated text. */
class PrivateTranslateResponse(
    @SerializedName("data")
    val text: String? = null
) : BaseResponse<String>() {

    override fun getData(): String = text.orEmpty()
}
