package vng.com.sdk.internal

import android.content.Intent
import android.view.LayoutInflater
import kotlinx.coroutines.flow.onEach

/**
 * Email login form, pushed by EmailLoginProvider with the login mode under "login_mode". Logs in
 * with the typed email and password; the signed-in user goes back to the provider under
 * "login_with_email" as "user_info", and Back sends a result without it, which the provider
 * reports as a cancelled login. Register and Forgot open the email register and forgot-password
 * screens; the user registered goes back to the provider as the signed-in one does. Errors are
 * shown and the form stays for a retry.
 */
internal class LoginScreen : BaseFragment<FragmentEmailLoginBinding, LoginWithEmailViewModel>() {

    override fun inflateBinding(inflater: LayoutInflater): FragmentEmailLoginBinding =
        FragmentEmailLoginBinding.inflate(inflater)

    override fun getViewModelClass() = LoginWithEmailViewModel::class.java

    override fun injectDependencies(injectionComponent: InjectionComponent) {
        injectionComponent.inject(this)
    }

    /** The email field starts with the email of the last email login, when one is stored. */
    override fun setupViews() {
        super.setupViews()
        viewModel.fetchUserId { email ->
            email?.let { binding.edtEmail.setText(it) }
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        binding.btnLogin.setOnSafeClick {
            // The email is trimmed; the password is sent as typed.
            viewModel.loginWithEmail(
                binding.edtEmail.text.toString().trim(),
                binding.edtPassword.text.toString()
            )
        }
        binding.btnRegister.setOnSafeClick {
            pushFragment(EmailRegisterFragment(), NavConfig(true, true, FragmentResult("email_register") { _, result ->
                sendResult(Intent().putExtras(result), false)
            }))
        }
        binding.lblForgot.setOnSafeClick { pushFragment(EmailForgotPasswordFragment()) }
        binding.btnBack.setOnSafeClick { sendResult(Intent()) }
    }

    override fun observeState() {
        super.observeState()
        collectFlow(viewModel.userFlow.onEach { state ->
            setLoading(state is Result2.Idle)
            when (state) {
                // LoginFragment closes the screen itself once the login-success step has run.
                is Result2.Success -> sendResult(Intent().putExtra("user_info", state.payload), parentFragment !is LoginFragment)
                is Result2.Failure -> showMessage(state.detail.message)
                is Result2.Denied -> showMessage(state.detail.message)
                is Result2.Unavailable -> showMessage(state.detail.message)
                else -> Unit
            }
        })
    }

    /**
     * Sends the result to EmailLoginProvider and, with [close], closes the form (the register screen,
     * over this one, closes itself instead; a login host closes after the user's login-success step).
     */
    private fun sendResult(intent: Intent, close: Boolean = true) {
        val activity = baseActivity ?: return
        ReceiverRegistry.getInstance(activity).dispatch(ResultData(intent), "login_with_email")
        // The screen sits on its host's stack (LoginFragment's when it has one): back is taken there.
        if (close) (parentFragment as? BaseFragment<*, *>)?.handleBackPressed(true) ?: handleBackPressed(true)
    }
}
