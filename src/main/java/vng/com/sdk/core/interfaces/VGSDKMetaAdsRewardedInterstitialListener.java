package vng.com.sdk.core.interfaces;

import com.facebook.ads.Ad;

/**
 * Events of a Meta Audience Network rewarded interstitial ad, with the reward server's answer.
 */
public interface VGSDKMetaAdsRewardedInterstitialListener {
    void error(int code, String message);
    void adLoaded(Ad ad);
    void adClicked(Ad ad);
    void loggingImpression(Ad ad);
    void rewardedInterstitialCompleted();
    void rewardedInterstitialClosed();
    void rewardServerSuccess();
    void rewardServerFailed();
}
