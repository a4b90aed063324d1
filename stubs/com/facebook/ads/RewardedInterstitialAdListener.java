/*
 * Stand-in for the rewarded interstitial format of Meta Audience Network, which came after the
 * newest audience-network-sdk the package registry serves (5.8.0, whose other classes the build
 * uses). It keeps only the members MetaAudienceNetworkUseCaseImpl calls; nothing is loaded, so no
 * listener callback ever comes.
 */
package com.facebook.ads;

public interface RewardedInterstitialAdListener extends AdListener {
    void onRewardedInterstitialCompleted();

    void onRewardedInterstitialClosed();
}
