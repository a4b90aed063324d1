package vng.com.sdk.core.interfaces;

import com.facebook.ads.Ad;

/**
 * Events of a Meta Audience Network interstitial ad.
 */
public interface VGSDKMetaAdsInterstitialListener {
    void error(int code, String message);
    void adLoaded(Ad ad);
    void adClicked(Ad ad);
    void loggingImpression(Ad ad);
    void interstitialDisplayed(Ad ad);
    void interstitialDismissed(Ad ad);
}
