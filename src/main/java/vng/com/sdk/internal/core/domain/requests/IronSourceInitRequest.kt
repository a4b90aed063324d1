package vng.com.sdk.internal.core.domain.requests

import android.app.Activity
import vng.com.sdk.internal.FieldOnly

/**
 * Starts IronSource on the given activity; the activity stays out of the request's JSON.
 */
class IronSourceInitRequest(
    @field:FieldOnly
    val activity: Activity
) : IronSourceRequest()
