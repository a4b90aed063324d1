/*
 * Receives AdEvent values under its key and turns each one into a call on the optional init
 * callback or the rewarded-video listener. When the target for an event is null, the event is
 * ignored. shouldUnregister always returns false.
 */
package vng.com.sdk.internal

import android.content.Context
import vng.com.sdk.core.interfaces.PassInitIronSourceCallback
import vng.com.sdk.core.interfaces.PassLevelPlayRewardedVideoListener

class RewardedVideoEventHandler(key: String) : KeyedReceiver<ResultHolder<AdEvent>>(key) {

    var initCallback: PassInitIronSourceCallback? = null
    var rewardedVideoListener: PassLevelPlayRewardedVideoListener? = null
    override fun shouldUnregister(): Boolean {
        return false
    }

    override fun onHandle(
        context: Context,
        data: ResultHolder<AdEvent>
    ) {
        // Branches are tested in order, and at most one callback fires per event. An event that
        // matches no branch does nothing.
        val adEvent = data.value
        // Ready is matched by equality, while every other case is a type check.
        if (adEvent == AdEvent.Ready) {
            initCallback?.onComplete()
        } else if (adEvent is AdEvent.InitFailed) {
            initCallback?.onFail()
        } else if (adEvent is AdEvent.AdAvailable) {
            rewardedVideoListener?.adAvailable(adEvent.adInfo)
        } else if (adEvent is AdEvent.Loading) {
            rewardedVideoListener?.adUnavailable()
        } else if (adEvent is AdEvent.AdOpened) {
            rewardedVideoListener?.adOpened(adEvent.adInfo)
        } else if (adEvent is AdEvent.AdShowFailed) {
            rewardedVideoListener?.adShowFailed(adEvent.ironSourceError, adEvent.adInfo)
        } else if (adEvent is AdEvent.AdClicked) {
            rewardedVideoListener?.adClicked(adEvent.placement, adEvent.adInfo)
        } else if (adEvent is AdEvent.AdRewarded) {
            rewardedVideoListener?.adRewarded(adEvent.placement, adEvent.adInfo)
        } else if (adEvent is AdEvent.AdClosed) {
            rewardedVideoListener?.adClosed(adEvent.adInfo)
        } else if (adEvent is AdEvent.Loaded) {
            rewardedVideoListener?.failed()
        }
    }
}
