package vng.com.sdk.internal

import com.facebook.ads.Ad
import com.facebook.ads.AdError

/**
 * Wraps com.facebook.ads events in one type; every Ad and AdError field is nullable, so handlers
 * must allow null.
 */
internal sealed class AdResult {
    data class AdLoaded(val p0: Ad?): AdResult()

    data class LoggingImpression(val adInfo: Ad?): AdResult()

    data class AdClicked(val adInfo: Ad?): AdResult()

    data class Error(val p0: Ad?, val p1: AdError?): AdResult()

    data class InterstitialDisplayed(val adInfo: Ad?): AdResult()

    data class InterstitialDismissed(val adInfo: Ad?): AdResult()

    /**
     * These cases carry no data.
     */
    object AdEventVariantG: AdResult()
    object AdEventVariantH: AdResult()
    object AdEventVariantI: AdResult()
    object AdEventVariantJ: AdResult()
    object AdEventVariantK: AdResult()
    object AdEventVariantL: AdResult()
    object AdEventVariantM: AdResult()
    object AdEventVariantN: AdResult()
    object AdEventVariantO: AdResult()
    object AdEventVariantP: AdResult()

}
