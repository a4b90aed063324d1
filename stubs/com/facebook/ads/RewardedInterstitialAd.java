/*
 * Stand-in for the rewarded interstitial format of Meta Audience Network, which came after the
 * newest audience-network-sdk the package registry serves (5.8.0, whose other classes the build
 * uses). It keeps only the members MetaAudienceNetworkUseCaseImpl calls; nothing is loaded: a load
 * is answered with no fill, as the network answers when it has no ad.
 */
package com.facebook.ads;

import android.content.Context;

public class RewardedInterstitialAd {
    private final String placementId;

    public RewardedInterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public RewardedInterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new RewardedInterstitialAdLoadConfigBuilder();
    }

    public void loadAd(RewardedInterstitialLoadAdConfig config) {
        if (config.listener != null) {
            config.listener.onError(null, AdError.NO_FILL);
        }
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
    }

    public static final class RewardedInterstitialLoadAdConfig {
        private final RewardedInterstitialAdListener listener;

        private RewardedInterstitialLoadAdConfig(RewardedInterstitialAdListener listener) {
            this.listener = listener;
        }
    }

    public static final class RewardedInterstitialAdLoadConfigBuilder {
        private RewardedInterstitialAdListener listener;

        private RewardedInterstitialAdLoadConfigBuilder() {
        }

        public RewardedInterstitialAdLoadConfigBuilder withAdListener(RewardedInterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public RewardedInterstitialAdLoadConfigBuilder withFailOnCacheFailureEnabled(boolean enabled) {
            return this;
        }

        public RewardedInterstitialAdLoadConfigBuilder withRewardData(RewardData rewardData) {
            return this;
        }

        public RewardedInterstitialLoadAdConfig build() {
            return new RewardedInterstitialLoadAdConfig(listener);
        }
    }
}
