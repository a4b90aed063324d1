/*
 * Runs SDK actions (event button data, translation, AI help setup, IronSource and Meta Audience
 * Network ads) and forwards each result to a per-feature shared flow that the fragment collects.
 * Each handler resolves its use case through dagger.Lazy on first use, calls execute with a
 * request object, and collects the returned flow in viewModelScope, passing every item to
 * emitIfSubscribed. The config repositories are field-injected, so they are set only after
 * construction and must be in place before the observe or translate methods run. restoreState
 * fills action from saved state, and callers need it to have run before they read action.
 */
package vng.com.sdk.internal.core.ui.fragments.empty

import android.app.Activity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import vng.com.sdk.internal.AdEvent
import vng.com.sdk.internal.AdResult
import vng.com.sdk.internal.AiHelpHandler
import vng.com.sdk.internal.BaseEventButtonUseCase
import vng.com.sdk.internal.BaseViewModel2
import vng.com.sdk.internal.ConfigRepository
import vng.com.sdk.internal.IronSourceUseCase
import vng.com.sdk.internal.LaunchParams
import vng.com.sdk.internal.MetaAudienceNetworkUseCaseBase
import vng.com.sdk.internal.Result2
import vng.com.sdk.internal.TranslateUseCase
import vng.com.sdk.internal.core.data.models.EventButtonData
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.UserConfig
import vng.com.sdk.internal.core.domain.requests.AIHelpApiConfigRequest
import vng.com.sdk.internal.core.domain.requests.AIHelpUserRequest
import vng.com.sdk.internal.core.domain.requests.IronSourceDynamicUserIdRequest
import vng.com.sdk.internal.core.domain.requests.IronSourceInitAdQualityRequest
import vng.com.sdk.internal.core.domain.requests.IronSourceInitRequest
import vng.com.sdk.internal.core.domain.requests.IronSourceSetAdapterRequest
import vng.com.sdk.internal.core.domain.requests.IronSourceShowRewardVideoRequest
import vng.com.sdk.internal.core.domain.requests.MetaAudienceNetworkShowInterstitial
import vng.com.sdk.internal.core.domain.requests.MetaAudienceNetworkShowRewardedInterstitial
import vng.com.sdk.internal.core.domain.requests.MetaAudienceNetworkShowRewardedVideo
import vng.com.sdk.internal.core.domain.usecases.interfaces.AIHelpUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.EventButtonDataUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.IronSourceUseCaseParams
import vng.com.sdk.internal.core.domain.usecases.interfaces.MetaAudienceNetworkUseCaseParams
import vng.com.sdk.internal.core.domain.usecases.interfaces.TranslateUseCaseParam
import vng.com.sdk.internal.emitIfSubscribed
import vng.com.sdk.internal.getDataStoreNonBlocking
import vng.com.sdk.internal.observeDataStore

/**
 * ViewModel of the empty fragment: runs the [EmptyAction]s and exposes their results as shared flows.
 */
internal class EmptyViewModel @Inject constructor(
    private val eventButtonDataUseCase: dagger.Lazy<BaseEventButtonUseCase>,
    private val translateUseCase: dagger.Lazy<TranslateUseCase>,
    private val aiHelpUseCase: dagger.Lazy<AiHelpHandler>,
    private val gameInfo: GameInfo,
    private val ironSourceUseCase: dagger.Lazy<IronSourceUseCase>,
    private val metaAudienceNetworkUseCase: Lazy<MetaAudienceNetworkUseCaseBase>
) : BaseViewModel2() {

    /**
     * Set only by restoreState from the "empty_action" saved-state entry; reading it before any
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var action: EmptyAction

    /**
     * Field-injected rather than constructor-injected, so it is unavailable until injection
     * finishes.
     */
    @Inject
    lateinit var gameConfig: ConfigRepository<GameConfig>

    @Inject
    lateinit var userConfig: ConfigRepository<UserConfig>

    /**
     * Every MutableSharedFlow here uses the default replay of 0 and no extra buffer, so a value
     * emitted while nothing collects is dropped, and late collectors never see earlier results.
     */
    private val eventButtonDataMutableFlow = MutableSharedFlow<Result2<EventButtonData>>()
    val eventButtonDataFlow = eventButtonDataMutableFlow.asSharedFlow()

    private val translateMutableFlow = MutableSharedFlow<Result2<String>>()
    val translateFlow = translateMutableFlow.asSharedFlow()

    /**
     * Shared by both AI help handlers, so a collector cannot tell from the value alone which
     * request produced it.
     */
    private val aiHelpMutableFlow = MutableSharedFlow<Result2<String>>()
    val aiHelpFlow = aiHelpMutableFlow.asSharedFlow()

    /**
     * Emits true for the secure-account case and false otherwise; see observeSecureAcnStatus.
     */
    private val secureAcnMutableFlow = MutableSharedFlow<Boolean>()
    val secureAcnFlow = secureAcnMutableFlow.asSharedFlow()

    //ironsource
    private val ironSourceMutableFlow = MutableSharedFlow<Result2<AdEvent?>>()
    /**
     * Receives results from ad-quality setup, init, dynamic user id, adapter and reward video
     * requests alike, in arrival order.
     */
    val ironSourceFlow = ironSourceMutableFlow.asSharedFlow()

    // meta audience network
    private val metaAudienceNetworkMutableFlow = MutableSharedFlow<Result2<AdResult?>>()
    /**
     * Receives results from all three Meta show handlers.
     */
    val metaAudienceNetworkFlow = metaAudienceNetworkMutableFlow.asSharedFlow()

    override fun restoreState(savedStateHandle: SavedStateHandle) {
        super.restoreState(savedStateHandle)
        // A missing entry leaves any action assigned earlier untouched.
        savedStateHandle.get<EmptyAction>("empty_action")?.let {
            this.action = it
        }
        // Loading starts only when neither saved state nor an earlier call supplied an action.
        if (!this::action.isInitialized) {
            startLoading()
        }
    }

    fun observeIronSourceAdQuality() {
        viewModelScope.launch {
            // The flow is collected through launchIn(viewModelScope), so the collecting job is a
            // sibling in viewModelScope rather than a child of the enclosing launch, and it runs
            // until the scope is cancelled.
            ironSourceUseCase.get().execute(IronSourceUseCaseParams(IronSourceInitAdQualityRequest()))
                .onEach {
                    emitIfSubscribed(ironSourceMutableFlow, it)
                }
                .launchIn(viewModelScope)
        }
    }

    fun observeEventButtonData() {
        // The block receives the current UserConfig and uses its lastLoginInfo as the user for the
        // event button request.
        observeDataStore(userConfig, LaunchParams(viewModelScope, {
            eventButtonDataUseCase.get().execute(
                EventButtonDataUseCaseParam(
                    gameInfo = gameInfo,
                    userInfo = it.lastLoginInfo,
                )
            ).collect {
                // collect suspends this block until the use case flow completes.
                emitIfSubscribed(eventButtonDataMutableFlow, it)
            }
        }))
    }

    fun observeSecureAcnStatus() {
        viewModelScope.launch {

            // Missing boot info counts as status 0, which always leads to the normal branch.
            val bootType = getDataStoreNonBlocking(gameConfig).bootInfo?.secureAccountStatus ?: 0
            // A missing login record counts as true, so only an explicit false can select the
            // secure branch.
            val userAcnStatus = getDataStoreNonBlocking(userConfig).lastLoginInfo?.secureAcnStatus ?: true

            // Example: secureAccountStatus 1 with secureAcnStatus false emits true; status 1 with
            // a null lastLoginInfo yields true for the user flag and emits false.
            if (bootType == 1 && !userAcnStatus) {
                //Type Secure ACN
                emitIfSubscribed(secureAcnMutableFlow, true)
            } else {
                //Type Normal
                emitIfSubscribed(secureAcnMutableFlow, false)
            }
        }
    }

    fun handleTranslateAction(action: EmptyAction.TranslateAction) {
        // Translation needs the translate settings from the game config's boot info.
        observeDataStore(gameConfig, LaunchParams(viewModelScope, { gameConfig ->
            gameConfig.bootInfo?.translate?.let { translate ->
                translateUseCase.get()
                    .execute(TranslateUseCaseParam(gameInfo, action.translationInfo,  translate))
                    .collect {
                        // Each translation result is forwarded as it arrives.
                        emitIfSubscribed(translateMutableFlow, it)

                    }
            } ?: run { startLoading() }
        }))
    }

    /**
     * Unlike the ad handlers, execute is called directly on the caller's thread; only collection
     * runs in viewModelScope.
     */
    fun handleSetAIHelpUserAction(action: EmptyAction.SetAIHelpUserAction) {
        aiHelpUseCase.get()
            .execute(AIHelpUseCaseParam(AIHelpUserRequest(action.data)))
            .onEach {
                emitIfSubscribed(aiHelpMutableFlow, it)
            }
            .launchIn(viewModelScope)
    }

    /**
     * Same flow and pattern as handleSetAIHelpUserAction, with an API-config request instead of a
     * user request.
     */
    fun handleSetAIHelpApiConfig(action: EmptyAction.SetAIHelpApiConfig) {
        aiHelpUseCase.get()
            .execute(AIHelpUseCaseParam(AIHelpApiConfigRequest(action.data)))
            .onEach {
                emitIfSubscribed(aiHelpMutableFlow, it)
            }
            .launchIn(viewModelScope)
    }

    // ironsource
    fun handleInitIronSource(activity: Activity, action: EmptyAction.InitIronSourceAction) {
        // The activity goes into the init request, and the collecting job holds that request for
        // as long as viewModelScope is active.
        viewModelScope.launch {
            ironSourceUseCase.get()
                .execute(IronSourceUseCaseParams(IronSourceInitRequest(activity)))
                .onEach {
                    emitIfSubscribed(ironSourceMutableFlow, it)
                }
                .launchIn(viewModelScope)
        }

    }

    fun handleIronSetDynamicUserId(action: EmptyAction.IronSetDynamicUserId) {
        // Passes only the action's userId to the use case.
        viewModelScope.launch {
            ironSourceUseCase.get()
                .execute(IronSourceUseCaseParams(IronSourceDynamicUserIdRequest(action.userId)))
                .onEach {
                    emitIfSubscribed(ironSourceMutableFlow, it)
                }
                .launchIn(viewModelScope)
        }


    }

    /**
     * The placement from the action selects which reward video is shown; results arrive on
     * ironSourceFlow like the other IronSource requests.
     */
    fun handleIronSourceShowRewardVideo(action: EmptyAction.IronSourceShowRewardVideo) {
        viewModelScope.launch {
            ironSourceUseCase.get()
                .execute(IronSourceUseCaseParams(IronSourceShowRewardVideoRequest(action.placement)))
                .onEach {
                    emitIfSubscribed(ironSourceMutableFlow, it)
                }
                .launchIn(viewModelScope)
        }
    }

    /**
     * Forwards the action's adapter value as an adapter request.
     */
    fun handleIronSourceSetAdapter(action: EmptyAction.IronSourceSetAdapter) {
        viewModelScope.launch {
            ironSourceUseCase.get()
                .execute(IronSourceUseCaseParams(IronSourceSetAdapterRequest(action.adapter)))
                .onEach {
                    emitIfSubscribed(ironSourceMutableFlow, it)
                }
                .launchIn(viewModelScope)
        }

    }

    /**
     * Uses only the action's placement, together with the activity, for the interstitial request.
     */
    fun handleMetaShowInterstitial(
        activity: Activity,
        action: EmptyAction.MetaAudienceNetworkShowInterstitial
    ) {
        viewModelScope.launch {
            metaAudienceNetworkUseCase.get()
                .execute(MetaAudienceNetworkUseCaseParams(MetaAudienceNetworkShowInterstitial(action.placement, activity)))
                .onEach {
                    emitIfSubscribed(metaAudienceNetworkMutableFlow, it)
                }
                .launchIn(viewModelScope)
        }
    }

    /**
     * Placement id, ad unit id and reward data are passed through in that order, followed by the
     * activity.
     */
    fun handleMetaShowRewardedVideo(
        activity: Activity,
        action: EmptyAction.MetaAudienceNetworkShowRewardedVideo
    ) {
        viewModelScope.launch {
            metaAudienceNetworkUseCase.get()
                .execute(MetaAudienceNetworkUseCaseParams(MetaAudienceNetworkShowRewardedVideo(action.placementId, action.adUnitId, action.rewardData, activity)))
                .onEach {
                    emitIfSubscribed(metaAudienceNetworkMutableFlow, it)
                }
                .launchIn(viewModelScope)
        }
    }

    /**
     * Same argument order and flow as handleMetaShowRewardedVideo, but with a
     * rewarded-interstitial request.
     */
    fun handleMetaShowRewardedInterstitial(
        activity: Activity,
        action: EmptyAction.MetaAudienceNetworkShowRewardedInterstitial
    ) {
        viewModelScope.launch {
            metaAudienceNetworkUseCase.get()
                .execute(
                    MetaAudienceNetworkUseCaseParams(
                        MetaAudienceNetworkShowRewardedInterstitial(
                            action.placementId,
                            action.adUnitId,
                            action.rewardData,
                            activity))
                )
                .onEach {
                    emitIfSubscribed(metaAudienceNetworkMutableFlow, it)
                }
                .launchIn(viewModelScope)
        }
    }
}
