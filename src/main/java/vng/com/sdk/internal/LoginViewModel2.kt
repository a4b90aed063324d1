package vng.com.sdk.internal

import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.ItemData
import vng.com.sdk.internal.core.data.models.PopupLogin
import vng.com.sdk.internal.core.data.models.UserConfig
import vng.com.sdk.internal.core.domain.usecases.interfaces.AcceptPolicyTrackingUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.CreateUserFromSocialUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.LoginSuccessUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.PopupLoginUseCaseParam
import vng.com.sdk.internal.core.helper.ActivityLifecycleTracker

/**
 * View model of the login screen host (LoginFragment). It runs the three steps the screen's retry
 * dialogs come back to: reading the user config, logging the user in from a channel's social user,
 * and the welcome popup of a logged-in user; each onXRetry runs its step again with what the last
 * run was given. It also checks and records the user's acceptance of the policy (P13).
 */
internal class LoginViewModel2 @Inject constructor(
    private val gameInfo: GameInfo,
    countryUseCase: CountryRepositoryHolder,
    bootInfoUseCase: BootInfoRepositoryHolder,
    private val popupLoginUseCase: BasePopupLoginUseCase,
    private val createUserFromSocialUseCase: CreateUserFromSocialUseCase,
    updateUserFromSocialUseCase: SdkTracker,
    private val loginSuccessUseCase: LoginSuccessTracker,
    languageManager: LanguageManager,
    activityLifecycleTracker: ActivityLifecycleTracker,
    private val socialManager: SocialManager,
    private val acceptPolicyTrackingUseCase: TrackingUseCase,
    logFlowRuid: LogFlowRuid,
    private val userConfig: ConfigRepository<UserConfig>,
    private val gameConfig: ConfigRepository<GameConfig>,
) : LoginViewModel(
    logFlowRuid,
    countryUseCase,
    bootInfoUseCase,
    popupLoginUseCase,
    createUserFromSocialUseCase,
    updateUserFromSocialUseCase,
    loginSuccessUseCase,
    acceptPolicyTrackingUseCase,
) {
    /** The channel whose button was clicked last; UNKNOWN until one is. */
    @get:JvmName("getClickedLoginType")
    var loginType: LoginType = LoginType.UNKNOWN

    private var userConfigAction: (suspend (UserConfig) -> Unit)? = null
    private var loginRequest: SocialUserInfo? = null
    private var welcomeUser: UserInfo? = null
    private var policyUser: UserInfo? = null

    /** No replay: a result emitted while the screen is not collecting is not kept. */
    private val mutableLoginFlow = MutableSharedFlow<DataState<UserInfo>>()
    val loginFlow: SharedFlow<DataState<UserInfo>> = mutableLoginFlow.asSharedFlow()

    private val mutableWelcomeFlow = MutableSharedFlow<DataState<PopupLogin>>()
    val welcomeFlow: SharedFlow<DataState<PopupLogin>> = mutableWelcomeFlow.asSharedFlow()

    override fun getLoginType(): AuthMode = loginType

    override fun getLoginLogUseCase(): LoginSuccessTracker = loginSuccessUseCase

    override fun getLogFlowRuid(): LogFlowRuid = logFlowRUID

    /** The social controller of a channel, made once and then reused. */
    fun getSocial(type: LoginType): SocialNavigator =
        socialManager.getInstance(SocialType.createFromLoginType(type))

    /**
     * The boot info's login buttons, one list per row: rows by position, each row's buttons by
     * order (their button modes were set when the boot info was read).
     */
    fun getLoginTypeRows(): ArrayList<List<ItemData>> =
        gameConfig.getDataStoreBlocking().bootInfo.loginChannel?.items.orEmpty()
            .sortedWith(compareBy<ItemData> { it.position }.thenBy { it.order })
            .groupBy { it.position }.values.toCollection(ArrayList())

    /** Reads the user config and hands it to [action]. */
    fun loadUserConfig(action: suspend (UserConfig) -> Unit) {
        userConfigAction = action
        viewModelScope.launch { action(userConfig.getDataStoreNonBlocking()) }
    }

    fun onUserConfigRetry() {
        userConfigAction?.let { loadUserConfig(it) }
    }

    /** Logs in (creating the user when new) from the social user a channel gave. */
    fun login(socialUserInfo: SocialUserInfo) {
        loginRequest = socialUserInfo
        viewModelScope.launch {
            createUserFromSocialUseCase.execute(CreateUserFromSocialUseCaseParam(gameInfo, socialUserInfo))
                .collect { emitIfSubscribed(mutableLoginFlow, it) }
        }
    }

    fun onLoginRetry() {
        loginRequest?.let { login(it) }
    }

    /** Asks the server for the welcome popup of a logged-in user. */
    fun showWelcome(userInfo: UserInfo) {
        welcomeUser = userInfo
        viewModelScope.launch {
            popupLoginUseCase.execute(PopupLoginUseCaseParam(userInfo, gameInfo))
                .collect { emitIfSubscribed(mutableWelcomeFlow, it) }
        }
    }

    fun onWelcomeRetry() {
        welcomeUser?.let { showWelcome(it) }
    }

    /**
     * Runs the login-success step for a logged-in user (saved, made current, logged), then [then]
     * with its answer: whether the server asks the user for extra info.
     */
    fun loginSuccess(userInfo: UserInfo, then: (Boolean) -> Unit) {
        viewModelScope.launch {
            then((loginSuccessUseCase.execute(LoginSuccessUseCaseParam(userInfo)).last() as? Result2.Success)?.payload == true)
        }
    }

    /**
     * True when the boot info asks for the policy (P13) and this user has not accepted it yet;
     * the user is kept for [launchAcceptPolicyTracking].
     */
    fun isPolicyRequired(userInfo: UserInfo): Boolean {
        policyUser = userInfo
        return acceptPolicyTrackingUseCase.checkBootInfo(gameConfig.getDataStoreBlocking().bootInfo, userInfo.userId)
    }

    /** Sends the acceptance of the policy by the user last checked in [isPolicyRequired]. */
    fun launchAcceptPolicyTracking() {
        val userInfo = policyUser ?: return
        val params = createTrackingParams(userInfo, AnalyticsConstants.FlowStep.P13_AGREE)
        params["userID"] = userInfo.userId.orEmpty()
        viewModelScope.launch {
            acceptPolicyTrackingUseCase.execute(AcceptPolicyTrackingUseCaseParam(params)).collect()
        }
    }
}
