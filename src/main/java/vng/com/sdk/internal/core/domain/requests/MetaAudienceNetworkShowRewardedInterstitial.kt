/*
 * Forwards a placement ID, nullable ad unit ID, reward data and activity, all unchanged, to
 * MetaAudienceNetworkRewardedRequest.
 */
package vng.com.sdk.internal.core.domain.requests

import android.app.Activity
import com.facebook.ads.RewardData

class MetaAudienceNetworkShowRewardedInterstitial(
    placementId: String,
    adUnitId: String?,
    rewardData: RewardData,
    activity: Activity
) : MetaAudienceNetworkRewardedRequest(placementId, adUnitId, rewardData, activity)
