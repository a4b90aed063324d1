package vng.com.sdk.core.interfaces;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

import vng.com.sdk.internal.AdEvent;
import vng.com.sdk.internal.EventNames;
import vng.com.sdk.internal.ReceiverRegistry;
import vng.com.sdk.internal.ResultHolder;
import vng.com.sdk.internal.SdkCore;

/**
 * Events of an IronSource rewarded video. The SDK sets an instance of this class on IronSource:
 * its on* callbacks send each event as an {@link AdEvent} to the receiver registered under
 * {@link EventNames#INIT_IRON_SOURCE} (a RewardedVideoEventHandler), which calls the matching
 * ad* method of the game's own subclass. The ad* methods do nothing unless overridden.
 */
public class PassLevelPlayRewardedVideoListener implements LevelPlayRewardedVideoListener {

    public void adAvailable(AdInfo adInfo) {
    }

    public void adUnavailable() {
    }

    public void adOpened(AdInfo adInfo) {
    }

    public void adShowFailed(IronSourceError error, AdInfo adInfo) {
    }

    public void adClicked(Placement placement, AdInfo adInfo) {
    }

    public void adRewarded(Placement placement, AdInfo adInfo) {
    }

    public void adClosed(AdInfo adInfo) {
    }

    /** The reward video could not be shown (not initialised, no placement, or capped). */
    public void failed() {
    }

    @Override
    public void onAdAvailable(AdInfo adInfo) {
        send(new AdEvent.AdAvailable(adInfo));
    }

    /** Sent as {@link AdEvent.Loading}: no ad is ready while IronSource is still loading one. */
    @Override
    public void onAdUnavailable() {
        send(AdEvent.Loading.INSTANCE);
    }

    @Override
    public void onAdOpened(AdInfo adInfo) {
        send(new AdEvent.AdOpened(adInfo));
    }

    @Override
    public void onAdShowFailed(IronSourceError error, AdInfo adInfo) {
        send(new AdEvent.AdShowFailed(error, adInfo));
    }

    @Override
    public void onAdRewarded(Placement placement, AdInfo adInfo) {
        send(new AdEvent.AdRewarded(placement, adInfo));
    }

    @Override
    public void onAdClicked(Placement placement, AdInfo adInfo) {
        send(new AdEvent.AdClicked(placement, adInfo));
    }

    @Override
    public void onAdClosed(AdInfo adInfo) {
        send(new AdEvent.AdClosed(adInfo));
    }

    /** Called by the SDK when a reward video cannot be shown; reaches {@link #failed()}. */
    public void onFailed() {
        send(AdEvent.Loaded.INSTANCE);
    }

    private void send(AdEvent event) {
        ReceiverRegistry.Companion.getInstance(SdkCore.getInstance().getContextSdk())
                .dispatch(new ResultHolder<>(event, null, null), EventNames.INIT_IRON_SOURCE);
    }
}
