/*
 * Forwards a placement ID and activity, unchanged, to MetaAudienceNetworkRequest.
 */
package vng.com.sdk.internal.core.domain.requests

import android.app.Activity

class MetaAudienceNetworkShowInterstitial(
    placementId: String,
    activity: Activity
) : MetaAudienceNetworkRequest(placementId, activity)
