package vng.com.sdk.internal.core.domain.remote.responses

import vng.com.sdk.internal.core.data.models.RecoveryGuest

/** Reply of recovering a guest account: its return code and message only. */
class RecoveryGuestResponse : BaseResponse<RecoveryGuest>() {

    override fun getData(): RecoveryGuest = RecoveryGuest()
}
