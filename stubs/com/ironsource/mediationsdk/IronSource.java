/*
 * Stand-in for ironSource LevelPlay (com.ironsource.mediationsdk / adqualitysdk), which the build's
 * package registry does not serve. It keeps only the members the SDK's IronSource use case and
 * rewarded video listener call; no ad is loaded or shown.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;

import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

import java.util.List;

public final class IronSource {
    private IronSource() {
    }

    private static LevelPlayRewardedVideoListener rewardedVideoListener;

    /**
     * With an app key, initialization completes at once; no ad network is reached. Without one the
     * SDK can't start: no ad becomes available, which the rewarded video listener hears.
     */
    public static void init(Activity activity, String appKey, InitializationListener listener) {
        if (appKey == null || appKey.trim().isEmpty()) {
            if (rewardedVideoListener != null) {
                rewardedVideoListener.onAdUnavailable();
            }
        } else if (listener != null) {
            listener.onInitializationComplete();
        }
    }

    public static void setUserId(String userId) {
    }

    public static void setDynamicUserId(String dynamicUserId) {
    }

    public static void setConsent(boolean consent) {
    }

    public static void setMetaData(String key, String value) {
    }

    public static void setMetaData(String key, List<String> values) {
    }

    public static void setLevelPlayRewardedVideoListener(LevelPlayRewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void shouldTrackNetworkState(Context context, boolean track) {
    }

    /** No placement is known to the stand-in. */
    public static Placement getRewardedVideoPlacementInfo(String placementName) {
        return null;
    }

    public static boolean isRewardedVideoPlacementCapped(String placementName) {
        return false;
    }

    public static void showRewardedVideo(String placementName) {
    }
}
