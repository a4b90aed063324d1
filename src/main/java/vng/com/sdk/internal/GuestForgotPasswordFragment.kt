package vng.com.sdk.internal

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.R

/**
 * Sends a protected guest account's password to its email, from the recover-guest screen; once
 * sent, the screen goes back to that form. Its views are the email forgot-password screen's.
 */
internal class GuestForgotPasswordFragment : BaseFragment<FragmentEmailForgotPasswordBinding, GuestForgotPasswordViewModel>() {

    override fun getViewModelClass() = GuestForgotPasswordViewModel::class.java

    override fun injectDependencies(injectionComponent: InjectionComponent) = injectionComponent.inject(this)

    override fun inflateBinding(inflater: LayoutInflater): FragmentEmailForgotPasswordBinding {
        val root = inflater.inflate(R.layout.sdk_fragment_guest_forgot_password, null, false)
        return FragmentEmailForgotPasswordBinding(
            root as LinearLayout, root.requireChild(R.id.btnAgree), root.requireChild(R.id.btnBack), root.requireChild(R.id.edtEmail)
        )
    }

    override fun setupListeners() {
        super.setupListeners()
        with(binding) {
            // Agree is enabled only while the text is a valid email.
            edtEmail.doAfterTextChanged { btnAgree.isEnabled = StringResolver.isValidEmail(it) }
            btnAgree.setOnSafeClick { viewModel.sendForgotPassword(edtEmail.text.toString()) }
            btnBack.setOnSafeClick { handleBackPressed(true) }
        }
    }

    override fun observeState() {
        super.observeState()
        collectFlow(viewModel.resultFlow.onEach { state ->
            setLoading(state is Result2.Idle)
            state.onSuccess { _, _, _ ->
                showMessage(getString(R.string.forgetPasswordSuccessfullyMessage, binding.edtEmail.text)) { handleBackPressed(true) }
            }.onError { showMessage(it.message) }
        })
    }
}
