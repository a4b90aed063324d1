package vng.com.sdk.internal.core.domain.remote.responses

import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.core.data.models.EventButtonData

/** Reply of "EventButton.show": "show" and the buttons under "data", beside the return code. */
class EventButtonResponse(
    @SerializedName("show")
    val show: String? = null,
    @SerializedName("data")
    val buttons: List<EventButtonData.Item>? = null
) : BaseResponse<EventButtonData>() {

    override fun getData(): EventButtonData = EventButtonData(show, buttons)
}
