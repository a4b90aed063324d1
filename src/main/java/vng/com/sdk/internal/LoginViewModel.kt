/*
 * Base view model for login screens. It holds the current LoginMode, reports which quick-login
 * sub-mode is active, and on a failed login signs out of the social provider, logs the failure and
 * ends the session. Subclasses supply the auth mode, the success tracker and the flow RUID.
 * loginMode starts as ShowLoginFormMode, is restored from the saved-state key "login_mode" and is
 * otherwise changed only by setQuickLoginMode, so every is... query reads that one field.
 */
package vng.com.sdk.internal

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.core.data.models.LoginMode
import vng.com.sdk.internal.core.data.models.QuickLoginMode
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.gson.GsonUtils
import vng.com.sdk.internal.core.ui.fragments.social.SocialAction

internal abstract class LoginViewModel(
    open val logFlowRUID: LogFlowRuid,
    override vararg var usecases: UseCase<*, *, *, *>
) :
    UseCaseViewModel(*usecases) {

    /**
     * Private setter: only restoreState and setQuickLoginMode change it.
     */
    var loginMode: LoginMode = LoginMode.ShowLoginFormMode
        private set

    abstract fun getLoginType(): AuthMode
    abstract fun getLoginLogUseCase(): LoginSuccessTracker
    abstract fun getLogFlowRuid(): LogFlowRuid
    /**
     * Ends the session through AppComponent's logout.
     */
    fun updateLoginSession(
        isLoggedIn: Boolean,
    ) {
        AppComponent.getInstance().logout()
    }

    fun resetSession() {
        updateLoginSession(false)
    }

    fun isAutoLoginMode(): Boolean = loginMode is LoginMode.AutoLoginMode

    fun isDirectLogin(): Boolean = loginMode is LoginMode.DirectLogin
    /**
     * True for a quick login that is either in PlayAsGuest mode or whose subclass reports
     * AuthMode.GUEST.
     */
    fun isGuestQuickLogin(): Boolean =
        isQuickLogin() && (isPlayAsGuestMode() || getLoginType() == AuthMode.GUEST)

    fun isAutoLoginQuick(): Boolean =
        (loginMode as? LoginMode.QuickLogin)?.mode == QuickLoginMode.AutoLogin

    fun isQuickLogin(): Boolean = loginMode is LoginMode.QuickLogin
    fun isBindAccountMode(): Boolean =
        (loginMode as? LoginMode.QuickLogin)?.mode == QuickLoginMode.BindAccount

    fun isPlayAsGuestMode(): Boolean =
        (loginMode as? LoginMode.QuickLogin)?.mode == QuickLoginMode.PlayAsGuest

    /**
     * True for a ShowChannel quick mode whether visible or not, when a channel form is required,
     * or in bind-account or switch-account mode.
     */
    fun isChannelOrFormRequired(): Boolean {
        return (loginMode as? LoginMode.QuickLogin)?.mode is QuickLoginMode.ShowChannel
                || isChannelFormRequired()
                || isBindAccountMode()
                || isSwitchAccountMode()
    }

    /**
     * True only for a ShowChannel quick mode whose isVisible is false; a null or different mode
     * gives false.
     */
    fun isChannelHidden(): Boolean {
        return (loginMode as? LoginMode.QuickLogin)?.mode?.let { quickMode ->
            (quickMode as? QuickLoginMode.ShowChannel)?.isVisible == false
        } ?: false
    }

    /**
     * True if a ShowForm mode's nextMode is a visible ShowChannel, or if the current mode is
     * itself a visible ShowChannel. The == true checks turn every null from the safe casts into
     * false.
     */
    fun isChannelFormRequired(): Boolean {
        return ((loginMode as? LoginMode.QuickLogin)?.mode as? QuickLoginMode.ShowForm)?.nextMode
            ?.let {
                it as? QuickLoginMode.ShowChannel }?.isVisible == true
                || ((loginMode as? LoginMode.QuickLogin)?.mode as? QuickLoginMode.ShowChannel)?.isVisible
            ?.let {
                it
            } == true
    }

    fun isShowFormMode(): Boolean {
        return (loginMode as? LoginMode.QuickLogin)?.mode is QuickLoginMode.ShowForm
    }

    fun isShowFormWithChannel(): Boolean {
        return isShowFormMode() && isChannelFormRequired()
    }


    fun isSwitchAccountMode(): Boolean {
        return (loginMode as? LoginMode.QuickLogin)?.mode == QuickLoginMode.SwitchAccount
    }

    override fun restoreState(savedStateHandle: SavedStateHandle) {
        super.restoreState(savedStateHandle)
        // A missing key falls back to the form mode, the same as the initial value.
        val loginMode: LoginMode? = savedStateHandle.get("login_mode")
        this.loginMode = loginMode ?: LoginMode.ShowLoginFormMode
    }

    fun setQuickLoginMode(loginMode: LoginMode.QuickLogin) {
        this.loginMode = loginMode
    }

    fun handleErrorLoginResult(message: String? = null, code: String? = null) {
        // Inside this block, this is the bind-account flag, so bind mode does nothing at all.
        // Switch-account mode signs out and logs, but keeps the session.
        with(isBindAccountMode()) {
            val isSwitchAccount = isSwitchAccountMode()
            if (this.not()) {
                val creator: SdkSocialCreator = AppComponent.getInstance().socialManagerLazy.get()
                // The social provider is picked from the subclass's login type, and SIGN_OUT is
                // sent without an activity.
                val social = creator.getInstance(SocialType.createFromLoginType(getLoginType()))
                social.performAction(
                    SocialAction.SIGN_OUT,
                    null as FragmentActivity?
                )
                sendLogLogin(false, message, code, false)
            }
            if (this.not() && isSwitchAccount.not()) {
                updateLoginSession(isLoggedIn = false)
            }
        }
    }

    private fun sendLogLogin(
        isSuccess: Boolean,
        message: String? = null,
        code: String? = null,
        isSet: Boolean? = null
    ) {
        SdkLogger.debug(SdkLogger.LogCategory.login(), "Sending login log, success: $isSuccess")
        // Runs on viewModelScope, so the log is cancelled if the view model is cleared first;
        // collect() only drives the flow and ignores its values.
        viewModelScope.launch {
            getLoginLogUseCase()
                .sendLogLogin(isSuccess, code, message, isSet)
                .collect()
        }
    }

    fun createTrackingParams(
        userInfo: UserInfo? = null,
        flowStep: AnalyticsConstants.FlowStep? = null
    ): HashMap<String, Any> {
        // Starts from the RUID's params for the user's login type and flow step, then adds
        // login_method and a JSON user_info; any user field that is absent becomes an empty
        // string.
        val params = logFlowRUID.createParams(userInfo?.loginType, flowStep)
        params["login_method"] = loginMode.loginMethod
        // country_code comes from a blocking read of the game config on the caller's thread.
        params["user_info"] = GsonUtils.toJson(
            hashMapOf(
                "user_id" to userInfo?.userId.orEmpty(),
                "social_id" to userInfo?.socialID.orEmpty(),
                "country_code" to
                        AppComponent.getInstance().gameConfig.getDataStoreBlocking().ipInfo?.countryCode.orEmpty()
            )
        )
        return params
    }

}
