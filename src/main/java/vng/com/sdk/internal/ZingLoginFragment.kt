package vng.com.sdk.internal

import android.content.Intent
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.R

/**
 * ZingID login form, pushed by ZingIdAuthHandler with the login mode under "login_mode". Logs in
 * with the typed account and password, or signs up a new ZingID; the signed-in user goes back to
 * the handler under "login_with_zing" as "user_info", and Back sends a result without it, which
 * the handler reports as a cancelled login. Errors are shown and the form stays for a retry.
 */
internal class ZingLoginFragment : BaseFragment<SdkFragmentZingLoginBinding, ZingIdViewModel>() {

    override fun inflateBinding(inflater: LayoutInflater): SdkFragmentZingLoginBinding {
        // The root must be a LinearLayout, or the cast in the returned binding throws.
        val root = inflater.inflate(R.layout.sdk_fragment_zing_login, null, false)
        // Holds the id of the view being looked up, reported if it is missing
        var missingId = R.id.btnBack
        val btnBack = ViewBindings.findChildViewById<RelativeLayout>(root, missingId)
        if (btnBack != null) {
            missingId = R.id.btnLogin
            val btnLogin = ViewBindings.findChildViewById<Button>(root, missingId)
            if (btnLogin != null) {
                missingId = R.id.btnRegister
                val btnRegister = ViewBindings.findChildViewById<Button>(root, missingId)
                if (btnRegister != null) {
                    missingId = R.id.lblForgot
                    val lblForgot = ViewBindings.findChildViewById<TextView>(root, missingId)
                    if (lblForgot != null) {
                        missingId = R.id.txtAccount
                        val txtAccount = ViewBindings.findChildViewById<EditText>(root, missingId)
                        if (txtAccount != null) {
                            missingId = R.id.txtPassword
                            val txtPassword = ViewBindings.findChildViewById<EditText>(root, missingId)
                            if (txtPassword != null) {
                                return SdkFragmentZingLoginBinding(
                                    root as LinearLayout,
                                    btnBack,
                                    btnLogin,
                                    btnRegister,
                                    lblForgot,
                                    txtAccount,
                                    txtPassword
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getViewModelClass(): Class<ZingIdViewModel> = ZingIdViewModel::class.java

    override fun injectDependencies(injectionComponent: InjectionComponent) {
        injectionComponent.inject(this)
    }

    /** The account field starts with the ZingID name of the last login, when one is stored. */
    override fun setupViews() {
        super.setupViews()
        viewModel.fetchUserId { userName ->
            userName?.let { binding.txtAccount.setText(it) }
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        binding.btnLogin.setOnSafeClick {
            // The account is trimmed; the password is sent as typed.
            viewModel.loginWithEmail(
                binding.txtAccount.text.toString().trim(),
                binding.txtPassword.text.toString()
            )
        }
        binding.btnRegister.setOnSafeClick { viewModel.signUpWithSocial() }
        binding.lblForgot.setOnSafeClick { viewModel.forgotPassword(requireActivity()) }
        binding.btnBack.setOnSafeClick { sendResult(Intent()) }
    }

    override fun observeState() {
        super.observeState()
        collectFlow(viewModel.userInfoFlow.onEach { state ->
            setLoading(state is Result2.Idle)
            when (state) {
                is Result2.Success -> {
                    val userInfo = state.payload
                    viewModel.updateUserInfo(userInfo)
                    sendResult(Intent().putExtra("user_info", userInfo))
                }

                is Result2.Failure -> showMessage(state.detail.message)
                is Result2.Denied -> showMessage(state.detail.message)
                is Result2.Unavailable -> showMessage(state.detail.message)
                else -> Unit
            }
        })
        // The forgot-password page opens outside the SDK; only its errors are shown here.
        collectFlow(viewModel.loginStateFlow.onEach { state ->
            setLoading(state is Result2.Idle)
            when (state) {
                is Result2.Failure -> showMessage(state.detail.message)
                is Result2.Denied -> showMessage(state.detail.message)
                is Result2.Unavailable -> showMessage(state.detail.message)
                else -> Unit
            }
        })
    }

    /** Sends the result to ZingIdAuthHandler and closes the form. */
    private fun sendResult(intent: Intent) {
        val activity = baseActivity ?: return
        ReceiverRegistry.getInstance(activity).dispatch(ResultData(intent), "login_with_zing")
        handleBackPressed(true)
    }
}
