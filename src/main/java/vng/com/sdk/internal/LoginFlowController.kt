/*
 * Runs one social-provider action for a Social and reports every outcome through a single wrapped
 * listener. performAction records the action, host and current login mode, wraps the existing
 * listener in a LoginCallbackForwarder, then dispatches to login, sign-out or an open hook that
 * subclasses override. Login reads the stored UserConfig: a stored UserInfo for this login type
 * leads to updateSession, otherwise a create-user tracking flow starts and onFragmentReady runs.
 * Callbacks issued after performAction go through the forwarder, which posts to the main thread,
 * hides the MainActivity loading indicator, records end tracking for success, error and cancel,
 * then passes the call on. The host fields are overwritten on each call and read later by
 * notifyLoginFragment and the forwarder.
 */
package vng.com.sdk.internal

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import vng.com.sdk.VGSDKAnalytics
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.AnalyticsConstants as SdkStatus
import vng.com.sdk.internal.core.data.models.LoginMode
import vng.com.sdk.internal.core.data.models.QuickLoginMode
import vng.com.sdk.internal.core.data.models.Social
import vng.com.sdk.internal.core.data.models.UserConfig
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.gson.GsonUtils
import vng.com.sdk.internal.core.ui.activities.main.MainActivity
import vng.com.sdk.internal.core.ui.fragments.social.SocialAction

/**
 * Lớp cơ sở xử lý [SocialAction] cho một [Social]: điều phối hành động, ghi tracking luồng đăng nhập
 * và chuyển tiếp callback tới listener.
 *
 * Chuỗi đăng nhập: [performAction] → [loginFromActivity] → [updateSession] hoặc [onFragmentReady].
 */
abstract class LoginFlowController(
    initialSocial: Social? = null,
    initialLoginListener: SocialLoginCallback? = null,
) : SocialNavigator {
    private var social: Social? = initialSocial
    private var loginListener: SocialLoginCallback? = initialLoginListener
    /**
     * Holds the action from the last performAction call and stays NOTHING until the first call.
     */
    var socialAction: SocialAction = SocialAction.NOTHING
    /**
     * Refreshed from logFlowRUID on every performAction and falls back to ShowLoginFormMode when
     * it returns null.
     */
    var loginMode: LoginMode = LoginMode.ShowLoginFormMode
    var hostActivity: FragmentActivity? = null
    /**
     * Only the Fragment overload of performAction sets this, so a call through the activity
     * overload keeps the fragment from the previous call.
     */
    var hostFragment: Fragment? = null
    /**
     * Starts as the construction time in seconds and is replaced each time loginFromActivity
     * starts a create-user flow.
     */
    private var sessionId: String = currentTimestampSeconds()

    /**
     * These injected fields are lateinit, so injection must happen before performAction, which
     * reads logFlowRUID straight away.
     */
    @Inject
    lateinit var logFlowRUID: LogFlowRuid

    @Inject
    lateinit var iPlatform: UserRepository

    @Inject
    lateinit var userConfig: ConfigStore<UserConfig>

    override fun getSocial(): Social? = social

    override fun showSocial(social: Social?) {
        this.social = social
    }

    override fun getSocialState(): SocialLoginCallback? = loginListener

    /**
     * performAction uses this to install the forwarder, replacing whatever listener was bound
     * before.
     */
    override fun bindState(listener: SocialLoginCallback?) {
        this.loginListener = listener
    }

    final override fun performAction(
        socialAction: SocialAction,
        fragment: Fragment?,
    ) {
        hostFragment = fragment
        // The activity is taken only from an added fragment. A null or detached fragment gives a
        // null activity, so every action except SIGN_OUT does nothing beyond installing the
        // forwarder.
        val activity = fragment?.takeIf { it.isAdded }?.activity
        performAction(socialAction, activity)
    }

    /** Một điểm vào chung cho mọi [SocialAction]. */
    final override fun performAction(
        socialAction: SocialAction,
        hostActivity: FragmentActivity?,
    ) {
        this.socialAction = socialAction
        loginMode = logFlowRUID.currentLoginMode() ?: LoginMode.ShowLoginFormMode
        this.hostActivity = hostActivity
        (hostActivity as? MainActivity)?.showLoading(true)
        // The listener is read before it is replaced. If it is already a forwarder, the listener
        // it wraps is taken instead, so forwarders do not stack across calls.
        bindState(
            LoginCallbackForwarder(
                activity = hostActivity,
                loginFlow = this,
                listener = getSocialState().let { if (it is LoginCallbackForwarder) it.wrapped() else it },
            ),
        )
        // SIGN_OUT runs even without an activity, and the other handled actions need a non-null
        // one. Any other action only installs the forwarder and shows loading.
        when (val action = this.socialAction) {
            is SocialAction.LOGIN -> {
                if (hostActivity != null) {
                    loginFromActivity(hostActivity)
                }
            }

            is SocialAction.SIGN_OUT -> {
                signOut()
            }

            is SocialAction.GET_PROFILE -> {
                if (hostActivity != null) {
                    onGetProfile(hostActivity = hostActivity)
                }
            }

            is SocialAction.GET_FRIENDS -> {
                action.filter
                if (hostActivity != null) {
                    onGetFriends(hostActivity = hostActivity)
                }
            }

            is SocialAction.INVITE_FRIENDS -> {
                action.shareData
                if (hostActivity != null) {
                    onInviteFriends(hostActivity = hostActivity)
                }
            }

            is SocialAction.SHARE_TO_SOCIAL -> {
                action.sharePayload
                if (hostActivity != null) {
                    onShareToSocial(hostActivity)
                }
            }

            else -> {}
        }
    }

    open fun onCleanup() {}

    /** Override nếu cần fetch riêng (mặc định không làm gì). */
    open fun onGetProfile(hostActivity: FragmentActivity) {}

    /** A provider that can't list friends, invite or share reports its type as not supported. */
    open fun onGetFriends(hostActivity: FragmentActivity) = notSupported()

    open fun onInviteFriends(hostActivity: FragmentActivity) = notSupported()

    open fun onShareToSocial(hostActivity: FragmentActivity) = notSupported()

    /**
     * After performAction, the listener here is the forwarder, so this ends tracking as CANCELED,
     * hides loading and forwards a message such as "<type name> is not supported!".
     */
    private fun notSupported() {
        getSocialState()?.onLoginCancelled(getLoginType(), "${getSocialType().name} is not supported!")
    }

    /** Gọi khi chưa có UserInfo: cập nhật trạng thái chờ trên LoginFragment theo [isLoginPending]. */
    open fun onFragmentReady(hostActivity: FragmentActivity) {
        // The pending flag comes from the subclass, so the LoginFragment shows pending only while
        // isLoginPending is true.
        notifyLoginFragment(isLoginPending())
    }

    /** Đã có UserInfo: tắt trạng thái chờ rồi báo UserInfo cho listener (trừ khi [shouldSkipListener]). */
    open fun updateSession(hostActivity: FragmentActivity, userInfo: UserInfo) {
        // The pending state is cleared before the listener is told, so the UI is out of pending
        // even when shouldSkipListener suppresses the call.
        notifyLoginFragment(false)
        SdkLogger.i(SdkLogger.LogCategory.AUTH, "Updating session for user")
        if (!shouldSkipListener()) {
            // isLogin is always true on this path.
            getSocialState()?.onUserInfoLoaded(userInfo, true)
        }
    }

    /** Trả về true để không báo UserInfo cho listener trong [updateSession]. */
    open fun shouldSkipListener(): Boolean = false

    /** Puts the LoginFragment in its pending state while a subclass's own login screen runs. */
    fun onLoginStarted() = notifyLoginFragment(true)

    /**
     * signOut calls this with the stored UserInfo for this login type, which may be null.
     */
    abstract fun onUserInfoReceived(userInfo: UserInfo?)

    /**
     * The login type is derived from the subclass's SocialType.
     */
    fun getLoginType(): LoginType = getSocialType().loginType

    abstract fun getSocialType(): SocialType

    /** Bước tracking khi bắt đầu luồng đăng nhập; null nếu không tracking. */
    abstract fun getTrackingFlow(): SdkStatus.FlowStep?

    /** Bước tracking khi kết thúc luồng đăng nhập; null nếu không tracking. */
    abstract fun getCurrentTrackingFlow(): SdkStatus.FlowStep?

    abstract fun getLastResult(): Pair<Boolean, String?>

    abstract fun isLoginPending(): Boolean

    /** Ghi nhận trạng thái kết thúc của luồng tracking, kèm `response_info` dạng JSON. */
    private fun trackEndStatus(
        status: SdkStatus.ResultStatus,
        errorMessage: String? = null,
        params: HashMap<String, Any>? = null,
    ) {
        // With no current tracking step, nothing is recorded and the listener is still notified by
        // the caller.
        val flow = getCurrentTrackingFlow() ?: return

        val analyticsParams =
            logFlowRUID
                .createTrackingParams(getLoginType(), flow)
                .apply {
                    // Keys are written in order: error_message only when the message is non-blank,
                    // then status, then the caller's params, which overwrite earlier keys of the
                    // same name.
                    if (!errorMessage.isNullOrBlank()) {
                        this["error_message"] = errorMessage
                    }
                    this["status"] = status.label
                    params?.let { putAll(it) }
                }
        // This is written after the caller's params, so it replaces any params entry named
        // response_info. It is a JSON string that repeats the status label.
        analyticsParams["response_info"] =
            GsonUtils.toJson(
                hashMapOf(
                    "status" to status.label,
                    "remote" to "",
                    "error_code" to "",
                ),
            )
        VGSDKAnalytics.loginFlowTracking(
            getLoginType(),
            flow,
            analyticsParams,
        )
    }

    /**
     * The finally block clears the stored login data even when onUserInfoReceived or clearUser
     * throws. The exception is logged and not rethrown.
     */
    private fun signOut() {
        userConfig.observeDataStore(
            launchParams = LaunchParams(
                onSuccess = { config ->
                    try {
                        val loginType = getLoginType()
                        val userInfo = config.getUserInfo(loginType)
                        onUserInfoReceived(userInfo)
                        iPlatform.clearUser()
                    } catch (error: Exception) {
                        logException(error)
                    } finally {
                        userConfig.updateDataStoreAsync(
                            update = { current ->
                                current.clearLoginData()
                            },
                        )
                    }
                },
            ),
        )
    }

    /**
     * Lấy UserInfo từ UserConfig. Nếu đã có (và không ở chế độ BindAccount) thì cập nhật session,
     * nếu chưa thì bắt đầu luồng tạo user.
     */
    private fun loginFromActivity(hostActivity: FragmentActivity) {
        // The decision is made inside the data-store callback, so it runs only once the config has
        // been delivered.
        userConfig.observeDataStore(
            launchParams = LaunchParams(
                onSuccess = { config ->
                    val userInfo = config.getUserInfo(getLoginType())

                    val currentMode = logFlowRUID.currentLoginMode()
                    val shouldSkipByMode =
                        (currentMode as? LoginMode.QuickLogin)?.quickLoginMode == QuickLoginMode.BindAccount

                    if (userInfo != null && !shouldSkipByMode) {
                        // An existing user starts an UPDATE_USER flow, and nothing is sent to the
                        // start-tracking step.
                        logFlowRUID.startFlow(SdkStatus.FlowType.UPDATE_USER)
                        updateSession(hostActivity, userInfo)
                        return@LaunchParams
                    }

                    SdkLogger.i(SdkLogger.LogCategory.AUTH, "Starting login process")

                    logFlowRUID.startFlow(SdkStatus.FlowType.CREATE_USER)

                    val now = currentTimestampSeconds()
                    sessionId = now

                    getTrackingFlow()?.let { flow ->
                        val params = logFlowRUID.createTrackingParams(getLoginType(), flow)
                        params["timestamp"] = now
                        VGSDKAnalytics.loginFlowTracking(getLoginType(), flow, params)
                    }
                    onFragmentReady(hostActivity)
                },
            ),
        )
    }

    /**
     * The pending state reaches either the host fragment itself or its parent LoginFragment. In
     * the parent case, the parent must also be a LoginPendingHost, or nothing happens. With no
     * host fragment, nothing happens.
     */
    private fun notifyLoginFragment(loginPending: Boolean) {
        val fragment = hostFragment
        if (fragment is LoginFragment) {
            fragment.setLoginPending(loginPending)
        } else if (fragment?.parentFragment is LoginFragment) {
            (hostFragment?.parentFragment as? LoginPendingHost)?.setLoginPending(loginPending)
        }
    }

    /**
     * Bọc listener trước đó: tắt loading trên [MainActivity], ghi tracking kết thúc luồng khi cần
     * rồi chuyển tiếp callback, tất cả trên main thread.
     */
    private class LoginCallbackForwarder(
        private val activity: FragmentActivity?,
        private val loginFlow: LoginFlowController,
        private val listener: SocialLoginCallback?,
    ) : SocialLoginCallback {
        /**
         * performAction reads this to unwrap an existing forwarder before wrapping again.
         */
        fun wrapped(): SocialLoginCallback? = listener

        override fun onSocialUserLoaded(userSocial: SocialUserInfo) {
            // Each forwarded callback is posted to the main thread, so the listener and the UI are
            // touched there whichever thread raised the event.
            postToMainThread {
                (activity as? MainActivity)?.showLoading(false)
                val userId = userSocial.userID
                // This read blocks on the game config store. The country code is empty when ipInfo
                // or its countryCode is null.
                val countryCode =
                    SdkCore.getInstance().gameConfig.getDataStoreBlocking().ipInfo?.countryCode ?: ""
                // A successful social login records SUCCESS with a user_info JSON string. Its
                // user_id is empty, and its social_id is the social user ID, or empty when that ID
                // is null.
                loginFlow.trackEndStatus(
                    status = SdkStatus.ResultStatus.SUCCESS,
                    params = hashMapOf<String, Any>(
                        "user_info" to GsonUtils.toJson(
                            hashMapOf(
                                "user_id" to "",
                                "social_id" to (userId ?: ""),
                                "country_code" to countryCode,
                            ),
                        ),
                    ),
                )
                listener?.onSocialUserLoaded(userSocial)
            }
        }

        /**
         * An error ends the tracking flow as FAILED with the message before the listener hears of
         * it.
         */
        override fun onLoginError(
            loginType: LoginType,
            message: String,
        ) {
            postToMainThread {
                (activity as? MainActivity)?.showLoading(false)
                loginFlow.trackEndStatus(
                    status = SdkStatus.ResultStatus.FAILED,
                    errorMessage = message,
                )
                listener?.onLoginError(loginType, message)
            }
        }

        /**
         * A cancel ends the tracking flow as CANCELED with the message, the same path notSupported
         * uses.
         */
        override fun onLoginCancelled(
            loginType: LoginType,
            message: String,
        ) {
            postToMainThread {
                (activity as? MainActivity)?.showLoading(false)
                loginFlow.trackEndStatus(
                    status = SdkStatus.ResultStatus.CANCELED,
                    errorMessage = message,
                )
                listener?.onLoginCancelled(loginType, message)
            }
        }

        /**
         * Only success, error and cancel record end tracking. Logout errors and the other
         * callbacks below only hide loading and forward.
         */
        override fun onLogoutError(
            loginType: LoginType,
            message: String,
        ) {
            postToMainThread {
                (activity as? MainActivity)?.showLoading(false)
                listener?.onLogoutError(loginType, message)
            }
        }

        override fun onLinkError(
            loginType: LoginType,
            message: String,
        ) {
            postToMainThread {
                // The interface's default implementation runs first, then loading is hidden and
                // the wrapped listener is called.
                super.onLinkError(loginType, message)
                (activity as? MainActivity)?.showLoading(false)
                listener?.onLinkError(loginType, message)
            }
        }

        override fun onUnlinkError(
            loginType: LoginType,
            message: String,
        ) {
            postToMainThread {
                super.onUnlinkError(loginType, message)
                (activity as? MainActivity)?.showLoading(false)
                listener?.onUnlinkError(loginType, message)
            }
        }

        override fun onRegisterError(
            loginType: LoginType,
            message: String,
        ) {
            postToMainThread {
                (activity as? MainActivity)?.showLoading(false)
                listener?.onRegisterError(loginType, message)
            }
        }

        override fun onVerifyError(
            loginType: LoginType,
            message: String,
        ) {
            postToMainThread {
                super.onVerifyError(loginType, message)
                (activity as? MainActivity)?.showLoading(false)
                listener?.onVerifyError(loginType, message)
            }
        }

        /**
         * The interface default runs before forwarding, as in onLinkError.
         */
        override fun onFriendIdsLoaded(friendIDsList: List<String>) {
            postToMainThread {
                super.onFriendIdsLoaded(friendIDsList)
                (activity as? MainActivity)?.showLoading(false)
                listener?.onFriendIdsLoaded(friendIDsList)
            }
        }

        override fun onSocialUserUpdated(userSocial: SocialUserInfo) {
            postToMainThread {
                (activity as? MainActivity)?.showLoading(false)
                listener?.onSocialUserUpdated(userSocial)
            }
        }

        override fun onUserIdsLoaded(result: List<String>) {
            postToMainThread {
                super.onUserIdsLoaded(result)
                (activity as? MainActivity)?.showLoading(false)
                listener?.onUserIdsLoaded(result)
            }
        }

        /**
         * updateSession reaches the listener through here, so it also hides the loading shown in
         * performAction.
         */
        override fun onUserInfoLoaded(
            userInfo: UserInfo,
            isLogin: Boolean,
        ) {
            postToMainThread {
                (activity as? MainActivity)?.showLoading(false)
                listener?.onUserInfoLoaded(userInfo, isLogin)
            }
        }

        override fun onSocialUsersLoaded(friendsList: List<SocialUserInfo>) {
            postToMainThread {
                (activity as? MainActivity)?.showLoading(false)
                listener?.onSocialUsersLoaded(friendsList)
            }
        }

        override fun onResult(result: Any) {
            postToMainThread {
                super.onResult(result)
                (activity as? MainActivity)?.showLoading(false)
                listener?.onResult(result)
            }
        }
    }
}
