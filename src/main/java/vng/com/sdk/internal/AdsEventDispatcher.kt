/*
 * Takes the ad results delivered to this keyed receiver and passes each one on to whichever of
 * three optional listeners are set. Error, load, click and impression results go to every listener
 * that is set. The other event types reach only the listener for their own ad format.
 * Reward-server outcomes go to both rewarded listeners. The listeners are public mutable fields,
 * so callers assign them before results arrive, and a listener left null simply misses its calls.
 */
package vng.com.sdk.internal

import android.content.Context
import vng.com.sdk.core.interfaces.VGSDKMetaAdsInterstitialListener
import vng.com.sdk.core.interfaces.VGSDKMetaAdsRewardedInterstitialListener
import vng.com.sdk.core.interfaces.VGSDKMetaAdsRewardedVideoListener

class AdsEventDispatcher(key: String) :
    KeyedReceiver<ResultHolder<AdResult>>(key) {

    /**
     * A null field means events for that format are dropped. Assigning a new listener replaces the
     * old one, since there is one slot per format.
     */
    var interstitialListener: VGSDKMetaAdsInterstitialListener? = null
    var rewardedInterstitialListener: VGSDKMetaAdsRewardedInterstitialListener? = null
    var rewardedVideoListener: VGSDKMetaAdsRewardedVideoListener? = null

    override fun onHandle(context: Context, data: ResultHolder<AdResult>) {
        // The branch is chosen by the runtime type of data.value. A single Error result can call
        // error on up to three listeners, once for each one that is set.
        when (val result = data.value) {
            is AdResult.Error -> {
                interstitialListener?.error(result.code, result.message)
                rewardedInterstitialListener?.error(result.code, result.message)
                rewardedVideoListener?.error(result.code, result.message)
            }
            is AdResult.Loaded -> {
                interstitialListener?.adLoaded(result.ad)
                rewardedInterstitialListener?.adLoaded(result.ad)
                rewardedVideoListener?.adLoaded(result.ad)
            }
            is AdResult.Clicked -> {
                interstitialListener?.adClicked(result.ad)
                rewardedInterstitialListener?.adClicked(result.ad)
                rewardedVideoListener?.adClicked(result.ad)
            }
            is AdResult.Impression -> {
                interstitialListener?.loggingImpression(result.ad)
                rewardedInterstitialListener?.loggingImpression(result.ad)
                rewardedVideoListener?.loggingImpression(result.ad)
            }
            is AdResult.InterstitialDisplayed -> {
                interstitialListener?.interstitialDisplayed(result.ad)
            }
            is AdResult.InterstitialDismissed -> {
                interstitialListener?.interstitialDismissed(result.ad)
            }
            is AdResult.RewardedVideoCompleted -> {
                rewardedVideoListener?.rewardedVideoCompleted()
            }
            is AdResult.RewardedVideoClosed -> {
                rewardedVideoListener?.rewardedVideoClosed()
            }
            is AdResult.RewardedVideoActivityDestroyed -> {
                rewardedVideoListener?.rewardedVideoActivityDestroyed()
            }
            is AdResult.RewardServerFailed -> {
                rewardedVideoListener?.rewardServerFailed()
                rewardedInterstitialListener?.rewardServerFailed()
            }
            is AdResult.RewardServerSuccess -> {
                rewardedVideoListener?.rewardServerSuccess()
                rewardedInterstitialListener?.rewardServerSuccess()
            }
            is AdResult.RewardedInterstitialCompleted -> {
                rewardedInterstitialListener?.rewardedInterstitialCompleted()
            }
            is AdResult.RewardedInterstitialClosed -> {
                rewardedInterstitialListener?.rewardedInterstitialClosed()
            }
            // The *Shown results and an empty holder have no listener call.
            else -> {}
        }
    }

    /**
     * Reports false every time, whatever result was handled.
     */
    override fun shouldUnregister(): Boolean = false
}
