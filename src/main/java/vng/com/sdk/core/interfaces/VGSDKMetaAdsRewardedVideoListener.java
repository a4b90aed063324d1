package vng.com.sdk.core.interfaces;

import com.facebook.ads.Ad;

/**
 * Events of a Meta Audience Network rewarded video ad, with the reward server's answer.
 */
public interface VGSDKMetaAdsRewardedVideoListener {
    void error(int code, String message);
    void adLoaded(Ad ad);
    void adClicked(Ad ad);
    void loggingImpression(Ad ad);
    void rewardedVideoCompleted();
    void rewardedVideoClosed();
    void rewardedVideoActivityDestroyed();
    void rewardServerSuccess();
    void rewardServerFailed();
}
