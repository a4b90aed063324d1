package vng.com.sdk.internal.core.domain.remote.responses

import vng.com.sdk.internal.core.data.models.MappingGuest

/** Reply of linking a guest account to an email: its return code and message only. */
class MappingGuestResponse : BaseResponse<MappingGuest>() {

    override fun getData(): MappingGuest = MappingGuest()
}
