package vng.com.sdk.internal.core.domain.requests

import android.app.Activity
import android.content.Context
import com.facebook.ads.RewardData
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

/**
 * A rewarded ad: the reward data names the user and the currency that the server-side reward goes
 * to.
 */
abstract class MetaAudienceNetworkRewardedRequest(
    placementId: String,
    val adUnitId: String?,
    val rewardData: RewardData,
    activity: Activity
) : MetaAudienceNetworkRequest(placementId, activity) {
    val userID: String?
        get() = rewardData.userID

    val currency: String?
        get() = rewardData.currency
}
