package vng.com.sdk.internal.core.domain.remote.responses

import vng.com.sdk.internal.core.data.models.EventButtonData

/** Reply of "EventButton.show". */
class EventButtonResponse : BaseResponse<EventButtonData>() {

    override fun getData(): EventButtonData = EventButtonData()
}
