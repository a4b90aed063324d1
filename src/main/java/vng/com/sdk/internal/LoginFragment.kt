package vng.com.sdk.internal

import android.view.LayoutInflater
import android.widget.FrameLayout
import kotlinx.coroutines.launch
import vng.com.sdk.R
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.core.ui.base.BaseActivity
import vng.com.sdk.internal.core.ui.fragments.social.SocialAction

/**
 * Host of the login screen. The channel screens a login opens are pushed on its own stack, so they
 * are its children; a channel button starts that channel's login with this fragment as host. A
 * logged-in user goes through the welcome popup and, when the boot info asks for it, the policy
 * (P13) dialog, and is then handed back under "login_social".
 */
internal class LoginFragment : BaseFragment<FrameLayoutBinding2, LoginViewModel2>(), LoginPendingHost {

    /** The user being logged in, between the welcome request and its result. */
    private var welcomeUser: UserInfo? = null

    /**
     * Set once the direct login has started. A channel screen pushed on the activity's stack
     * (Apple's) takes this fragment's place; the view made again when it closes waits for that
     * login.
     */
    private var directLoginStarted = false

    override fun getViewModelClass() = LoginViewModel2::class.java

    override fun injectDependencies(injectionComponent: InjectionComponent) {
        injectionComponent.inject(this)
    }

    override fun inflateBinding(inflater: LayoutInflater): FrameLayoutBinding2 =
        FrameLayoutBinding2(FrameLayout(inflater.context).apply { id = R.id.container })

    override fun createFragmentController(): FragmentNavigator =
        FragmentNavigator(childFragmentManager, R.id.container, this)

    /**
     * The first screen of this fragment's stack is the grid of login-type buttons; in direct-login
     * mode the login of the type it was opened for starts at once instead.
     */
    override fun setupViews() {
        super.setupViews()
        if (viewModel.isDirectLogin()) {
            if (!directLoginStarted) onLoginTypeClicked((requireArguments().getSerializable(SdkConstants2.SOCIAL_TYPE) as SocialType).loginType)
            directLoginStarted = true
        } else if (childFragmentManager.findFragmentById(R.id.container) == null) {
            // A view made again keeps the stack it had.
            pushFragment(LoginMainFragment(), init = { putSerializable("login_type_list", viewModel.getLoginTypeRows()) })
        }
    }

    override fun observeState() {
        viewScope.launch {
            viewModel.loginFlow.collect { state ->
                state.onDialogButtons(action = LoginRetryListener(this@LoginFragment))
                    .onSuccess { _, _, userInfo -> loginWithUserInfo(userInfo) }
                    .onErrorMessages { showErrorMessage(it, false) }
            }
        }
        viewScope.launch {
            viewModel.welcomeFlow.collect { state ->
                state.onDialogButtons(action = WelcomeDialogListener(this@LoginFragment))
                // The welcome popup does not hold the login back: once it is answered, whatever the
                // answer, the login goes on.
                if (state !is Result2.Idle && state !is Result2.Loading) {
                    welcomeUser?.let { finishLogin(it) }
                    welcomeUser = null
                }
            }
        }
    }

    /** The view model the login dialogs' buttons act on. */
    fun provideLoginViewModel(): LoginViewModel2 = viewModel

    /** Starts the login of the clicked channel, with this fragment as its host. */
    fun onLoginTypeClicked(type: LoginType) {
        viewModel.loginType = type
        val social = viewModel.getSocial(type)
        social.bindState(loginCallback)
        social.performAction(SocialAction.LOGIN, this)
    }

    /**
     * Logs in with a user already known (the one a channel gave, or the one saved in the user
     * config). Without a user, [message] is shown and the login screen stays.
     */
    fun loginWithUserInfo(userInfo: UserInfo? = null, message: String? = null) {
        if (userInfo == null) {
            message?.let { showErrorMessage(it, false) }
            return
        }
        welcomeUser = userInfo
        viewModel.showWelcome(userInfo)
    }

    /**
     * Hands the logged-in user back to whoever opened the login screen, with the screen's login
     * mode (a switch or bind account quick login tells the manage-account listener which it was).
     */
    fun completeSocialLoginAction(activity: BaseActivity<*, *>, userInfo: UserInfo?, socialName: String) {
        ReceiverRegistry.getInstance(activity).dispatch(
            ResultHolder(userInfo, socialName, hashMapOf<String, Any?>("login_mode" to viewModel.loginMode)), "login_social"
        )
    }

    /** Shows [message] in a dialog with one OK button; with [finishOnClose], OK also closes the screen. */
    fun showErrorMessage(message: String, finishOnClose: Boolean) {
        val activity = baseActivity ?: return
        activity.showSdkDialog(
            message = DialogOptions.DialogMessage(message),
            onClick = { _, _ -> if (finishOnClose) activity.finish() },
            buttons = *arrayOf(
                DialogOptions.DialogButton(0)
                    .setLabel(DialogOptions.DialogMessage(getString(R.string.ok)))
                    .setBackgroundRes(R.drawable.sdk_diablog_button)
            )
        )
    }

    /**
     * A channel's error or cancel: shown on the login screen, or in direct-login mode the screen
     * closes and [message] goes back as the failure.
     */
    private fun loginFailed(message: String) {
        val activity = baseActivity
        if (viewModel.isDirectLogin() && activity != null) {
            activity.finish()
            completeSocialLoginAction(activity, null, message)
        } else {
            showErrorMessage(message, false)
        }
    }

    /** In direct-login mode Back cancels the login and reports it, as a channel's own cancel does. */
    override fun handleBackPress(): Boolean {
        if (!viewModel.isDirectLogin()) return false
        loginFailed(ErrorInfo(ErrorCode.CANCEL_LOGIN_CODE, args = arrayOf(viewModel.loginType.name)).convertToJson())
        return true
    }

    override fun setLoginPending(loginPending: Boolean) {
        showLoading(loginPending)
    }

    /**
     * Runs the login-success step for this user, then shows the policy dialog when the user still
     * has to accept it (its buttons: 1 agree, 2 deny), or the ext-info form when the server asks the
     * user for extra info; otherwise closes the screen and hands the user back.
     */
    private fun finishLogin(userInfo: UserInfo) {
        val activity = baseActivity ?: return
        val socialName = userInfo.loginType.name
        viewModel.loginSuccess(userInfo) { extInfoAsked ->
            if (viewModel.isPolicyRequired(userInfo)) {
                val dialog = PolicyDialog()
                dialog.setDialogListener(LoginConsentDialogListener(dialog, activity, userInfo, this, socialName))
                dialog.show(
                    PolicyDialog.Builder().addButton(
                        DialogOptions.DialogButton(1).setLabel(DialogOptions.DialogMessage(getString(R.string.agree)))
                    ).addButton(
                        DialogOptions.DialogButton(2).setLabel(DialogOptions.DialogMessage(getString(R.string.button_deny_permission)))
                    ),
                    activity.supportFragmentManager,
                    "policy_dialog"
                )
            } else if (extInfoAsked) {
                // The ext-info form hands the user back once the info is saved.
                pushFragment(UpdateUserFragment(), init = { putParcelable("user_info", userInfo) })
            } else {
                activity.finish()
                completeSocialLoginAction(activity, userInfo, socialName)
            }
        }
    }

    /**
     * What the channel controllers report back: a user is logged in at once; a social user is
     * logged in through the view model; errors and cancels are shown. The rest does not concern
     * the login screen.
     */
    private val loginCallback = object : SocialLoginCallback {
        override fun onUserInfoLoaded(userInfo: UserInfo, isNewUser: Boolean) = loginWithUserInfo(userInfo)
        override fun onSocialUserLoaded(user: SocialUserInfo) = viewModel.login(user)
        override fun onLoginError(loginType: LoginType, message: String) = loginFailed(message)
        override fun onLoginCancelled(loginType: LoginType, message: String) = loginFailed(message)
        override fun onSocialUsersLoaded(users: List<SocialUserInfo>) {}
        override fun onSocialUserUpdated(user: SocialUserInfo) {}
        override fun onLinkError(loginType: LoginType, message: String) {}
        override fun onUnlinkError(loginType: LoginType, message: String) {}
        override fun onRegisterError(loginType: LoginType, message: String) {}
        override fun onVerifyError(loginType: LoginType, message: String) {}
    }
}
