package vng.com.sdk.internal

import com.facebook.ads.Ad

/**
 * Wraps com.facebook.ads events in one type; every Ad field is nullable, so handlers must allow
 * null. Error carries the AdError's code and message.
 */
sealed class AdResult {
    data class Loaded(val ad: Ad?): AdResult()

    data class Impression(val ad: Ad?): AdResult()

    data class Clicked(val ad: Ad?): AdResult()

    data class Error(val code: Int, val message: String?): AdResult()

    data class InterstitialDisplayed(val ad: Ad?): AdResult()

    data class InterstitialDismissed(val ad: Ad?): AdResult()

    /**
     * These cases carry no data.
     */
    object InterstitialShown: AdResult()
    object RewardedVideoShown: AdResult()
    object RewardedInterstitialShown: AdResult()
    object RewardedVideoCompleted: AdResult()
    object RewardedVideoClosed: AdResult()
    object RewardedVideoActivityDestroyed: AdResult()
    object RewardServerFailed: AdResult()
    object RewardServerSuccess: AdResult()
    object RewardedInterstitialCompleted: AdResult()
    object RewardedInterstitialClosed: AdResult()

}
