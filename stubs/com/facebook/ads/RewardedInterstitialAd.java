/*
 * Stand-in for the rewarded interstitial format of Meta Audience Network, which came after the
 * newest audience-network-sdk the package registry serves (5.8.0, whose other classes the build
 * uses). It keeps only the members MetaAudienceNetworkUseCaseImpl calls; nothing is loaded, so no
 * listener callback ever comes.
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
        private RewardedInterstitialLoadAdConfig() {
        }
    }

    public static final class RewardedInterstitialAdLoadConfigBuilder {
        private RewardedInterstitialAdLoadConfigBuilder() {
        }

        public RewardedInterstitialAdLoadConfigBuilder withAdListener(RewardedInterstitialAdListener listener) {
            return this;
        }

        public RewardedInterstitialAdLoadConfigBuilder withFailOnCacheFailureEnabled(boolean enabled) {
            return this;
        }

        public RewardedInterstitialAdLoadConfigBuilder withRewardData(RewardData rewardData) {
            return this;
        }

        public RewardedInterstitialLoadAdConfig build() {
            return new RewardedInterstitialLoadAdConfig();
        }
    }
}
