package vng.com.sdk.internal

import android.view.LayoutInflater
import androidx.core.widget.doAfterTextChanged
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.R
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.core.data.models.LoginMode

/**
 * Recovers a protected guest account on this device with its email and password. Once the server
 * has moved the account here, the device's guest user is made again (the server answers with the
 * recovered account), kept as the last login, and the guest login goes on with it, to the login
 * listener under "login_social". The forgotten-password link opens the guest forgot-password
 * screen; Back closes the screen as a cancelled login.
 */
internal class RecoveryGuestFragment : BaseFragment<RecoveryGuestFormBinding, RecoveryGuestViewModel>() {

    /** Makes the device's guest user once the account is recovered. */
    private val guestLogin by lazy { viewModelFactory.create(CreateUserFromSocialViewModel::class.java) }

    override fun getViewModelClass() = RecoveryGuestViewModel::class.java

    override fun injectDependencies(injectionComponent: InjectionComponent) = injectionComponent.inject(this)

    override fun inflateBinding(inflater: LayoutInflater) = RecoveryGuestFormBinding.inflate(inflater)

    override fun setupListeners() {
        super.setupListeners()
        with(binding) {
            // Agree is enabled only while both fields are filled.
            listOf(txtEmail, txtPassword).forEach { field ->
                field.doAfterTextChanged { btnAgree.isEnabled = txtEmail.text.isFilled() && txtPassword.text.isFilled() }
            }
            btnAgree.setOnSafeClick { viewModel.recoverGuest(txtEmail.text.toString().trim(), txtPassword.text.toString()) }
            lblForgot.setOnSafeClick { pushFragment(GuestForgotPasswordFragment()) }
            btnBack.setOnSafeClick { cancel() }
        }
    }

    override fun observeState() {
        super.observeState()
        collectFlow(viewModel.recoveryResults.onEach { state ->
            setLoading(state is Result2.Idle)
            state.onSuccess { _, _, _ -> showMessage(getString(R.string.recoveryGuestSuccessfullyMessage)) { guestLogin.createUser() } }
                .onError { showMessage(it.message) }
        })
        collectFlow(guestLogin.result.onEach { state ->
            setLoading(state is Result2.Idle)
            state.onSuccess { _, _, user -> viewModel.loginUser(user) { continueAsGuest() } }
                .onError { showMessage(it.message) }
        })
    }

    /** The guest login, which takes the recovered guest now stored and hands it to the login listener. */
    private fun continueAsGuest() = pushFragment(LoginFragment(), init = {
        putParcelable(SdkConstants2.LOGIN_MODE, LoginMode.DirectLogin)
        putSerializable(SdkConstants2.SOCIAL_TYPE, SocialType.GUEST)
    })

    private fun cancel() {
        val activity = baseActivity ?: return
        activity.finish()
        val message = ApiError(ErrorCode.CANCEL_LOGIN_CODE, args = arrayOf(LoginType.GUEST.name)).convertToJson()
        ReceiverRegistry.getInstance(activity).dispatch(ResultHolder<UserInfo>(null, message), EventNames.LOGIN_SOCIAL)
    }
}
