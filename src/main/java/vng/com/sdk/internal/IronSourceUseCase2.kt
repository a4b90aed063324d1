/*
 * Sends IronSource ad requests to the IronSource mediation and ad-quality SDKs, and returns each
 * outcome as a Result2 that wraps an AdEvent. validateParams refuses any request when the stored
 * user config has no last login. execute then sends each request type to its own handler.
 * initialize moves a shared state from NON to SUCCEED or FAILED, under a mutex, and
 * showRewardVideo reads that state, so showing before initialization settles reports failure.
 * Metadata, settings and adapter settings from the injected IronSourceInfo all go through
 * setMetaEntry, which forwards only String and List values.
 */
package vng.com.sdk.internal

import android.content.Context
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.logger.IronSourceLoggerManager
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.InitializationListener
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import vng.com.sdk.R
import vng.com.sdk.core.data.models.IronAdapter
import vng.com.sdk.core.interfaces.PassLevelPlayRewardedVideoListener
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.IronSourceInfo
import vng.com.sdk.internal.core.data.models.UserConfig
import vng.com.sdk.internal.core.domain.requests.IronSourceDynamicUserIdRequest
import vng.com.sdk.internal.core.domain.requests.IronSourceInitAdQualityRequest
import vng.com.sdk.internal.core.domain.requests.IronSourceInitRequest
import vng.com.sdk.internal.core.domain.requests.IronSourceRequest
import vng.com.sdk.internal.core.domain.requests.IronSourceSetAdapterRequest
import vng.com.sdk.internal.core.domain.requests.IronSourceShowRewardVideoRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.IronSourceUseCaseParams
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel

/**
 * Singleton scope keeps state, initMutex and rewardedVideoListener on one instance, so every
 * request in the scope sees the same initialization outcome. When ironSourceInfo is null, no
 * metadata, settings or adapter settings are applied anywhere below.
 */
@Singleton
internal class IronSourceUseCase2 @Inject constructor(
    private val context: Context,
    private val gameInfo: GameInfo,
    private val ironSourceInfo: IronSourceInfo?,
    private val userConfig: EncryptedDataStoreSerializer<UserConfig>
) : IronSourceUseCase() {

    private val logTag = "IronSource-UseCase"

    override fun getLogger(): SdkLogger.LogCategory {
        return SdkLogger.LogCategory("IronSource")
    }

    override fun configure(component: SdkSubcomponent) {
        component.inject(this)
    }

//region init data
    private var state: InitState = InitState.NON
    /**
     * Makes concurrent initialize calls take turns. The lock is held while waiting for an
     * IronSource callback, so a second caller blocks until the first outcome is stored.
     */
    private val initMutex = Mutex()
    /**
     * Starts out unregistered with IronSource. Once initialization settles, a fresh instance
     * replaces it and is registered. Every failure path in showRewardVideo calls onFailed on
     * whichever instance is current.
     */
    private var rewardedVideoListener: PassLevelPlayRewardedVideoListener? = PassLevelPlayRewardedVideoListener()

    /**
     * NON holds until an initialization callback fires. Nothing in this class sets state back from
     * SUCCEED or FAILED.
     */
    enum class InitState {
        NON, SUCCEED, FAILED
    }
//endregion init data

//region validation
    override suspend fun validateParams(params: IronSourceUseCaseParams<IronSourceRequest>): IronSourceRequest {
        log(LogLevel.DEBUG, "\ud83e\udde9 Validating IronSource params...")
        log(LogLevel.DEBUG, "\ud83d\udce6 Param[useCaseParam]: ${params.toJsonPretty()}")
        // Reads UserConfig from the encrypted data store. A null lastLoginInfo counts as not
        // logged in, and the request is refused by throwing a localized InAppMessageException
        // rather than returning a Result2.
        val currentUser = getDataStoreNonBlocking(userConfig)
        if (currentUser.lastLoginInfo == null) {
            log(LogLevel.ERROR, "\u274c IronSource validation failed: user not logged in")
            throw InAppMessageException(context.getString(R.string.needLoginToUseFeatureMessage))
        }
        // The request is passed on unchanged; no field of it is checked here.
        val request = params.modelInfo
        log(LogLevel.INFO, "\u2705 Validation completed \u2014 using provided request: ${request.toJsonPretty()}")
        return request
    }
//endregion validation

//region execution
    override suspend fun execute(request: IronSourceRequest): Result2<out AdEvent> {
        log(LogLevel.DEBUG, "\ud83e\udde9 Executing IronSource request...")
        log(LogLevel.DEBUG, "\ud83d\udce6 Param[request]: ${request.toJsonPretty()}")
        // Request types not listed here return Result2.Message2 and call no IronSource API.
        val requested = when(request){
            is IronSourceInitRequest -> initialize(request)
            is IronSourceShowRewardVideoRequest -> showRewardVideo(request)
            is IronSourceDynamicUserIdRequest -> setDynamicUserId(request)
            is IronSourceInitAdQualityRequest -> initAdQuality()
            is IronSourceSetAdapterRequest -> setAdapters(request.adapters)
            else -> Result2.Message2()
        }
        log(LogLevel.INFO, "\ud83c\udfc1 Finished executing IronSource with result: $requested")
        return requested

    }

    /**
     * Sets both the "console" and "publisher" loggers to level 0, only while SDK logging is
     * enabled. initialize calls it before IronSource.init and again on completion.
     */
    private fun setupLoggers() {
        if (SdkLogger.instance.isLoggingEnabled) {
            IronSourceLoggerManager.getLogger().setLoggerDebugLevel("console", 0)
            IronSourceLoggerManager.getLogger().setLoggerDebugLevel("publisher", 0)
        }
    }

    /**
     * The app key comes from gameInfo and is null when gameInfo.ironSource is null. Success is
     * returned without reading any outcome from the ad-quality SDK.
     */
    private fun initAdQuality(): Result2<AdEvent.AdQualityInitialized> {
        log(LogLevel.DEBUG, "\ud83e\udde9 Initializing IronSource ad quality...")

        //init ad quality sdk
        IronSourceAdQuality.getInstance().initialize(context, gameInfo.ironSource?.appKey)

        val result = Result2.Success(1, "", AdEvent.AdQualityInitialized)
        result.requireData()

        log(LogLevel.INFO, "\u2705 IronSource ad quality initialized successfully")
        log(LogLevel.INFO, "\ud83c\udfc1 Finished initializing IronSource ad quality with result: $result")
        return result

    }

    /**
     * Forwards the id to IronSource and returns Success without any check on the id.
     */
    private fun setDynamicUserId(request: IronSourceDynamicUserIdRequest
    ): Result2<AdEvent.DynamicUserIdSet> {
        log(LogLevel.DEBUG, "\ud83e\udde9 Setting IronSource dynamic user ID...")
        log(LogLevel.DEBUG, "\ud83d\udce6 Param[userId]: ${request.userId}")
        //set dynamic userId
        IronSource.setDynamicUserId(request.userId)

        val result = Result2.Success(1, "", AdEvent.DynamicUserIdSet)
        result.requireData()

        log(LogLevel.INFO, "\u2705 IronSource dynamic user ID set successfully")
        log(LogLevel.INFO, "\ud83c\udfc1 Finished setting IronSource dynamic user ID with result: $result")
        return result

    }


    private suspend fun initialize(request: IronSourceInitRequest
    ): Result2<out AdEvent> {
        log(LogLevel.DEBUG, "\ud83e\udde9 Initializing IronSource...")
        log(LogLevel.DEBUG, "\ud83d\udce6 Param[request]: ${request.toJsonPretty()}")

        val currentUser = getDataStoreNonBlocking(userConfig)
        // Runs on every call, even after initialization has settled, so the current login's user
        // id (null if none) is passed to IronSource before the state check.
        IronSource.setUserId(currentUser.lastLoginInfo?.userId)

        // Only the first call in state NON starts the SDK; a call made meanwhile waits for it. Once
        // state is SUCCEED or FAILED it never goes back to NON here, so later calls return the
        // stored outcome at once without calling IronSource.init again.
        val result: Result2.Success<AdEvent> = initMutex.withLock { when(state){
            // A stored failure still comes back as Result2.Success carrying InitFailed, so callers
            // must inspect the AdEvent, not the Result2 type.
            InitState.SUCCEED -> Result2.Success(1, "", AdEvent.Ready)
            InitState.FAILED -> Result2.Success(1, "", AdEvent.InitFailed("Init Failed"))
            else -> suspendCoroutine { continuation ->

                //setup logger
                setupLoggers()

                //apply ironSource meta data
                ironSourceInfo?.metaData?.forEach { setMetaEntry(it) }

                //set ad event listener
                IronSource.setLevelPlayRewardedVideoListener(object : LevelPlayRewardedVideoListener {
                    override fun onAdAvailable(info: AdInfo?) {}
                    // A temporary listener that treats an ad becoming unavailable before
                    // initialization completes as an init failure. After SUCCEED it ignores the
                    // event.
                    override fun onAdUnavailable() {
                        if (state == InitState.SUCCEED) {
                            return
                        }
                        state = InitState.FAILED
                        // Swapping in a new PassLevelPlayRewardedVideoListener means later
                        // rewarded-video events no longer reach this temporary listener.
                        rewardedVideoListener = PassLevelPlayRewardedVideoListener()
                        IronSource.setLevelPlayRewardedVideoListener(rewardedVideoListener)
                        continuation.resume(Result2.Success(1, "", AdEvent.InitFailed("Init Failed")))

                    }
                    override fun onAdOpened(info: AdInfo?) {}
                    override fun onAdShowFailed(error: IronSourceError?, info: AdInfo?) {}
                    override fun onAdRewarded(placement: Placement?, info: AdInfo?) {}
                    override fun onAdClicked(placement: Placement?, info: AdInfo?) {}
                    override fun onAdClosed(info: AdInfo?) {}
                })

                //start initializing
                IronSource.init(
                    request.activity,
                    gameInfo.ironSource?.appKey,
                    object : InitializationListener {
                        // Ignored once onAdUnavailable has set FAILED. This keeps the continuation
                        // from being resumed a second time.
                        override fun onInitializationComplete() {
                            if (state == InitState.FAILED) {
                                return
                            }

                            //setup logger
                            setupLoggers()

                            //apply ironSource settings
                            val consentString = ironSourceInfo?.settings?.get("consent") as? String
                            // String.toBoolean gives true only for "true" in any letter case. So
                            // "TRUE" grants consent while "yes" or "1" sets it to false, and a
                            // non-String value skips setConsent.
                            consentString?.let {
                                IronSource.setConsent(it.toBoolean())
                            }
                            // All settings, including a String "consent" entry, also go through
                            // setMetaEntry, so consent is sent as metadata as well.
                            ironSourceInfo?.settings?.forEach { setMetaEntry(it) }

                            state = InitState.SUCCEED
                            rewardedVideoListener = PassLevelPlayRewardedVideoListener()
                            IronSource.setLevelPlayRewardedVideoListener(rewardedVideoListener)
                            continuation.resume(Result2.Success(1, "", AdEvent.Ready))

                        }
                    })
            }
        } }

        // Only picks the log line from the event; the returned result is the same either way.
        if(result is Result2.Success){
            when (val requested = result.requireData()) {
                is AdEvent.Ready -> {
                    log(LogLevel.INFO, "\u2705 IronSource initialized successfully")
                }
                is AdEvent.InitFailed -> {
                    log(LogLevel.ERROR, "\u274c IronSource initialization failed: ${requested.errorMessage}")
                }
                else -> {}
            }
        }


        log(LogLevel.INFO, "\ud83c\udfc1 Finished initializing IronSource with result: $result")
        return result
    }


    private fun showRewardVideo(request: IronSourceShowRewardVideoRequest): Result2<AdEvent> {
        log(LogLevel.DEBUG, "\ud83e\udde9 Showing IronSource reward video...")
        log(LogLevel.DEBUG, "\ud83d\udce6 Param[request]: ${request.toJsonPretty()}")

        // SUCCEED applies the placement's trackNetworkState first. The video is shown only if
        // IronSource returns placement info with the same name and that placement is not capped.
        // For example, a capped placement "Home" calls onFailed and returns Failure with NOCODE.
        val result: Result2<AdEvent> = when (state) {
            InitState.SUCCEED -> {
                IronSource.shouldTrackNetworkState(context, request.placement.trackNetworkState)
                val placementToPresent = IronSource.getRewardedVideoPlacementInfo(request.placement.placementName)
                if (placementToPresent?.placementName == request.placement.placementName && !IronSource.isRewardedVideoPlacementCapped(request.placement.placementName)) {
                    IronSource.showRewardedVideo(request.placement.placementName)
                    Result2.Success(1, "", AdEvent.RewardVideoShown)
                } else {
                    rewardedVideoListener?.onFailed()
                    Result2.Failure(SdkError(ErrorCode.NOCODE))
                }
            }
            InitState.FAILED -> {
                rewardedVideoListener?.onFailed()
                Result2.Failure(SdkError(ErrorCode.NOCODE))
            }
            // Also covers a show request that arrives while initialize is still waiting for a
            // callback, because state stays NON until then.
            InitState.NON -> {
                rewardedVideoListener?.onFailed()
                Result2.Failure(SdkError(ErrorCode.NOCODE, "The IronSource has not been initialized, make sure to call PASS.initIronSource first."))
            }
        }

        if (result is Result2.Success) {
            result.requireData()
            log(LogLevel.INFO, "\u2705 IronSource reward video shown successfully")
        }

        // Failure is the only non-success type produced above, so this is the branch that logs the
        // error detail.
        if (result is Result2.Failure) {
            val detail = result.detail
            log(LogLevel.ERROR, "\u274c Failed to show IronSource reward video: $detail")
        }

        if (result is Result2.Denied) {
            val detail = result.detail
            log(LogLevel.ERROR, "\u274c Failed to show IronSource reward video: $detail")
        }

        if (result is Result2.Unavailable) {
            val detail = result.detail
            log(LogLevel.ERROR, "\u274c Failed to show IronSource reward video: $detail")
        }

        log(LogLevel.INFO, "\ud83c\udfc1 Finished showing IronSource reward video with result: $result")
        return result
    }

    /**
     * An adapter is configured only if adapterSettings has an entry under its tag. Entries are
     * applied in order: the stored settings, then the adapter's defineMetaData, then
     * defineMetaDataList. Adapters without a matching tag, or all of them when ironSourceInfo is
     * null, are skipped, including their own metadata.
     */
    private fun setAdapters(ironAdapters: List<IronAdapter>): Result2<AdEvent> {
        log(LogLevel.DEBUG, "\ud83e\udde9 Setting IronSource adapters...")
        log(LogLevel.DEBUG, "\ud83d\udce6 Param[ironAdapters]: ${ironAdapters.toPrettyJson()}")

        //apply adapter configuration
        ironAdapters.forEach { ironSourceAdapter ->
            ironSourceInfo?.adapterSettings?.get(ironSourceAdapter.tag)?.let { adapterSettings ->
                adapterSettings.forEach { setMetaEntry(it) }
                ironSourceAdapter.defineMetaData()?.forEach { setMetaEntry(it) }
                ironSourceAdapter.defineMetaDataList()?.forEach { setMetaEntry(it) }
            }
        }

        val result = Result2.Success(1, "", AdEvent.AdaptersSet)
        result.requireData()

        log(LogLevel.INFO, "\u2705 IronSource adapters set successfully")
        log(LogLevel.INFO, "\ud83c\udfc1 Finished setting IronSource adapters with result: $result")
        return result
    }

    @Suppress("UNCHECKED_CAST")
    private fun setMetaEntry(entry: Map.Entry<String, Any?>) {
        // String values go to the single-value setMetaData, and List values go to the list
        // overload as List<String>. Any other value type, and null, is dropped without a log or an
        // error.
        when (val value = entry.value) {
            is String -> IronSource.setMetaData(entry.key, value)
            is List<*> -> IronSource.setMetaData(entry.key, value as List<String>)
        }
    }
}

//endregion execution
