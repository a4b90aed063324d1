package vng.com.sdk.internal.core.domain.requests

import android.app.Activity
import com.facebook.ads.RewardData

/**
 * The reward data names the user and the currency that the server-side reward goes to.
 */
class MetaAudienceNetworkShowRewardedVideo(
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
