package vng.com.sdk.internal.core.domain.usecases

import android.content.Context

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.RewardData
import com.facebook.ads.RewardedInterstitialAd
import com.facebook.ads.RewardedVideoAd
import com.facebook.ads.S2SRewardedInterstitialAdListener
import com.facebook.ads.S2SRewardedVideoAdExtendedListener

import javax.inject.Inject
import javax.inject.Singleton

import vng.com.sdk.internal.AdResult
import vng.com.sdk.internal.EventNames
import vng.com.sdk.internal.MetaAudienceNetworkUseCaseBase
import vng.com.sdk.internal.ReceiverRegistry
import vng.com.sdk.internal.RequestExecutor
import vng.com.sdk.internal.ResultHolder
import vng.com.sdk.internal.Result2
import vng.com.sdk.internal.Result2.Denied
import vng.com.sdk.internal.Result2.Failure
import vng.com.sdk.internal.Result2.Success
import vng.com.sdk.internal.Result2.Unavailable
import vng.com.sdk.internal.Result2.Message2
import vng.com.sdk.internal.SdkSubcomponent
import vng.com.sdk.internal.core.domain.requests.MetaAudienceNetworkRequest
import vng.com.sdk.internal.core.domain.requests.MetaAudienceNetworkShowInterstitial
import vng.com.sdk.internal.core.domain.requests.MetaAudienceNetworkShowRewardedInterstitial
import vng.com.sdk.internal.core.domain.requests.MetaAudienceNetworkShowRewardedVideo
import vng.com.sdk.internal.core.domain.usecases.interfaces.MetaAudienceNetworkUseCaseParams
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel
import vng.com.sdk.internal.toJsonPretty
import vng.com.sdk.internal.withName

/**
 * A single shared instance. Each call builds its own ad object, and no per-ad state is kept on
 * this class.
 */
@Singleton
internal class MetaAudienceNetworkUseCaseImpl @Inject constructor(
    private val context: Context,
) : MetaAudienceNetworkUseCaseBase() {

    override fun getLogger(): SdkLogger.LogCategory {
        return withName("MetaAudienceNetwork", SdkLogger.LogCategory.ad)
    }

    override fun configure(component: SdkSubcomponent) {
        component.inject(this)
    }

    /**
     * No checks are made here. The request inside params is returned unchanged.
     */
    override suspend fun validateParams(params: MetaAudienceNetworkUseCaseParams<MetaAudienceNetworkRequest>): MetaAudienceNetworkRequest {
        log(LogLevel.DEBUG, "🧩 Validating MetaAudienceNetwork params...")
        log(LogLevel.DEBUG, "📦 Param[useCaseParam]: ${params.toJsonPretty()}")
        return params.request.apply {
            log(LogLevel.INFO, "✅ Validation completed — using provided request: ${toJsonPretty()}")
        }
    }

    /**
     * Orchestrates the execution of a MetaAudienceNetworkRequest by delegating
     * to the appropriate ad-specific handler.
     *
     * Supports multiple ad types (Interstitial, RewardedVideo, RewardedInterstitial)
     * and returns a unified AdResult wrapped in Result2.
     *
     * @param request The parameters or configuration needed to process the request.
     * @return [Result2] containing [AdResult] on success or another variant.
     */
    override suspend fun execute(request: MetaAudienceNetworkRequest): Result2<AdResult> {
        log(LogLevel.DEBUG, "🧩 Executing MetaAudienceNetwork request...")
        log(LogLevel.DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")

        // Any request type other than the three ad types gives Message2, and no ad is created
        // or loaded.
        val result: Result2<AdResult> = when (request) {
            is MetaAudienceNetworkShowInterstitial ->
                showInterstitial(request)

            is MetaAudienceNetworkShowRewardedVideo ->
                showRewardedVideo(request)

            is MetaAudienceNetworkShowRewardedInterstitial ->
                showRewardedInterstitial(request)

            else -> Message2()
        }

        // Only Success is handed to RequestExecutor. Failure, Denied and Unavailable are logged
        // with their detail, and any other result is logged only by the final line.
        when (result) {
            is Success -> {
                RequestExecutor.executeRequest(result)
                log(LogLevel.INFO, "✅ MetaAudienceNetwork executed successfully")
            }
            is Failure -> log(LogLevel.ERROR, "❌ MetaAudienceNetwork execution failed: ${result.detail}")
            is Denied -> log(LogLevel.ERROR, "❌ MetaAudienceNetwork execution failed: ${result.detail}")
            is Unavailable -> log(LogLevel.ERROR, "❌ MetaAudienceNetwork execution failed: ${result.detail}")
            else -> {}
        }
        log(LogLevel.INFO, "🏁 Finished executing MetaAudienceNetwork with result: $result")

        return result
    }


    /**
     * Handles logic for showing an Interstitial ad via MetaAudienceNetwork.
     *
     * @param interstitial The request containing the context and
     *                     placement data needed to load the ad.
     * @return a successful [Result2] once loading of the ad has been started.
     */
    private fun showInterstitial(
        interstitial: MetaAudienceNetworkShowInterstitial
    ): Result2<AdResult> {
        log(LogLevel.DEBUG, "🧩 Showing MetaAudienceNetwork interstitial...")
        log(LogLevel.DEBUG, "📦 Param[request]: ${interstitial.toJsonPretty()}")

        // The ad uses the request's own context, not the injected one.
        val interstitialAd = InterstitialAd(interstitial.context, interstitial.placementId)

        // Only the interstitial config leaves fail-on-cache-failure unset; the two rewarded
        // configs enable it.
        interstitialAd.loadAd(
            interstitialAd.buildLoadAdConfig()
                .withAdListener(InterstitialListener(interstitialAd))
                .build()
        )

        // Returned as soon as loadAd is called, before any listener callback. It does not report
        // whether the ad loaded or was displayed.
        return Success(-1, "", AdResult.InterstitialShown)
            .apply {
                RequestExecutor.executeRequest(this)
                log(LogLevel.INFO, "✅ MetaAudienceNetwork interstitial shown successfully")
                log(LogLevel.INFO, "🏁 Finished showing MetaAudienceNetwork interstitial with result: $this")
            }
    }

    /**
     * Handles logic for showing a Rewarded Video ad via MetaAudienceNetwork.
     *
     * Loads the ad with a reward config and attaches callbacks.
     *
     * @param video The request containing the context, placement data,
     *              user ID and currency for the reward.
     * @return a successful [Result2] once loading of the ad has been started.
     */
    private fun showRewardedVideo(
        video: MetaAudienceNetworkShowRewardedVideo
    ): Result2<AdResult> {
        log(LogLevel.DEBUG, "🧩 Showing MetaAudienceNetwork rewarded video...")
        log(LogLevel.DEBUG, "📦 Param[request]: ${video.toJsonPretty()}")

        val rewardedVideoAd = RewardedVideoAd(video.context, video.placementId)

        rewardedVideoAd.loadAd(
            rewardedVideoAd.buildLoadAdConfig()
                .withAdListener(RewardedVideoListener(rewardedVideoAd))
                .withFailOnCacheFailureEnabled(true)
                .withRewardData(
                    RewardData(
                        video.userID,
                        video.currency
                    )
                )
                .build()
        )

        // Built right after loadAd returns, so a later load failure or reward is not reflected in
        // this result.
        return Success(-1, "", AdResult.RewardedVideoShown)
            .apply {
                RequestExecutor.executeRequest(this)
                log(LogLevel.INFO, "✅ MetaAudienceNetwork rewarded video shown successfully")
                log(LogLevel.INFO, "🏁 Finished showing MetaAudienceNetwork rewarded video with result: $this")
            }
    }

    /**
     * Handles logic for showing a Rewarded Interstitial ad via MetaAudienceNetwork.
     *
     * Loads the ad with reward configuration and callback listeners attached.
     *
     * @param interstitial The request containing the context, placement ID,
     *                     user ID and currency for the reward.
     * @return a successful [Result2] once loading of the ad has been started.
     */
    private fun showRewardedInterstitial(
        interstitial: MetaAudienceNetworkShowRewardedInterstitial
    ): Result2<AdResult> {
        log(LogLevel.DEBUG, "🧩 Showing MetaAudienceNetwork rewarded interstitial...")
        log(LogLevel.DEBUG, "📦 Param[request]: ${interstitial.toJsonPretty()}")

        val rewardedInterstitialAd = RewardedInterstitialAd(
            interstitial.context,
            interstitial.placementId
        )

        // Configured the same way as the rewarded video: caching is required and reward data comes
        // from the request.
        rewardedInterstitialAd.loadAd(
            rewardedInterstitialAd.buildLoadAdConfig()
                .withAdListener(RewardedInterstitialListener(rewardedInterstitialAd))
                .withFailOnCacheFailureEnabled(true)
                .withRewardData(
                    RewardData(
                        interstitial.userID,
                        interstitial.currency
                    )
                )
                .build()
        )

        // Returned without waiting for the listener, the same way as the other two ad types.
        return Success(-1, "", AdResult.RewardedInterstitialShown)
            .apply {
                RequestExecutor.executeRequest(this)
                log(LogLevel.INFO, "✅ MetaAudienceNetwork rewarded interstitial shown successfully")
                log(LogLevel.INFO, "🏁 Finished showing MetaAudienceNetwork rewarded interstitial with result: $this")
            }
    }

    /**
     * Ad callbacks are sent as [AdResult]s to the receiver registered under
     * [EventNames.META_AUDIENCE_NETWORK] (an AdsEventDispatcher); with none registered they are
     * dropped.
     */
    private fun dispatch(result: AdResult) {
        log(LogLevel.DEBUG, "📨 MetaAudienceNetwork ad event: $result")
        ReceiverRegistry.getInstance(context).dispatch(ResultHolder(result), EventNames.META_AUDIENCE_NETWORK)
    }

    private fun error(adError: AdError?): AdResult = AdResult.Error(adError?.errorCode ?: -1, adError?.errorMessage)

    /** Shows the interstitial once it has loaded and frees it when it is dismissed. */
    private inner class InterstitialListener(private val ad: InterstitialAd) : InterstitialAdListener {
        override fun onError(p0: Ad?, p1: AdError?) {
            dispatch(error(p1))
            ad.destroy()
        }
        override fun onAdLoaded(p0: Ad?) {
            dispatch(AdResult.Loaded(p0))
            ad.show()
        }
        override fun onAdClicked(p0: Ad?) = dispatch(AdResult.Clicked(p0))
        override fun onLoggingImpression(p0: Ad?) = dispatch(AdResult.Impression(p0))
        override fun onInterstitialDisplayed(p0: Ad?) = dispatch(AdResult.InterstitialDisplayed(p0))
        override fun onInterstitialDismissed(p0: Ad?) {
            dispatch(AdResult.InterstitialDismissed(p0))
            ad.destroy()
        }
    }

    /** Shows the rewarded video once it has loaded and frees it when it is closed. */
    private inner class RewardedVideoListener(private val ad: RewardedVideoAd) : S2SRewardedVideoAdExtendedListener {
        override fun onError(p0: Ad?, p1: AdError?) {
            dispatch(error(p1))
            ad.destroy()
        }
        override fun onAdLoaded(p0: Ad?) {
            dispatch(AdResult.Loaded(p0))
            ad.show()
        }
        override fun onAdClicked(p0: Ad?) = dispatch(AdResult.Clicked(p0))
        override fun onLoggingImpression(p0: Ad?) = dispatch(AdResult.Impression(p0))
        override fun onRewardedVideoCompleted() = dispatch(AdResult.RewardedVideoCompleted)
        override fun onRewardedVideoClosed() {
            dispatch(AdResult.RewardedVideoClosed)
            ad.destroy()
        }
        override fun onRewardedVideoActivityDestroyed() = dispatch(AdResult.RewardedVideoActivityDestroyed)
        override fun onRewardServerFailed() = dispatch(AdResult.RewardServerFailed)
        override fun onRewardServerSuccess() = dispatch(AdResult.RewardServerSuccess)
    }

    /** Shows the rewarded interstitial once it has loaded and frees it when it is closed. */
    private inner class RewardedInterstitialListener(private val ad: RewardedInterstitialAd) : S2SRewardedInterstitialAdListener {
        override fun onError(p0: Ad?, p1: AdError?) {
            dispatch(error(p1))
            ad.destroy()
        }
        override fun onAdLoaded(p0: Ad?) {
            dispatch(AdResult.Loaded(p0))
            ad.show()
        }
        override fun onAdClicked(p0: Ad?) = dispatch(AdResult.Clicked(p0))
        override fun onLoggingImpression(p0: Ad?) = dispatch(AdResult.Impression(p0))
        override fun onRewardedInterstitialCompleted() = dispatch(AdResult.RewardedInterstitialCompleted)
        override fun onRewardedInterstitialClosed() {
            dispatch(AdResult.RewardedInterstitialClosed)
            ad.destroy()
        }
        override fun onRewardServerFailed() = dispatch(AdResult.RewardServerFailed)
        override fun onRewardServerSuccess() = dispatch(AdResult.RewardServerSuccess)
    }
}
