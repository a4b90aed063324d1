package vng.com.sdk.internal.core.domain.requests

import android.app.Activity
import android.content.Context
import vng.com.sdk.internal.FieldOnly

/**
 * Shows a Meta Audience Network ad of the given placement on the given activity; the activity
 * stays out of the request's JSON.
 */
abstract class MetaAudienceNetworkRequest(
    val placementId: String,
    @field:FieldOnly
    val activity: Activity
) : BaseRequestWithoutHost() {
    val context: Context
        get() = activity
}
