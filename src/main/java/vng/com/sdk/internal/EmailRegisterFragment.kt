/*
 * Drives an email sign-up screen. Field watchers gate the register button, and submitRegistration
 * hides this view and the parent's content before calling register. The collected user flow then
 * turns each result state into a loading indicator, a dialog or a message. The form stays hidden
 * until a dismiss action calls showForm, while a success tags the user as an email login and
 * navigates on.
 */
package vng.com.sdk.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.widget.doAfterTextChanged
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.R
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.ui.base.BaseActivity

/**
 * Email registration form. The register button is enabled once the email
 * and both password fields hold text; submitting hides the form and passes
 * the input to [RegisterViewModel], whose result is shown in a dialog.
 */
internal class EmailRegisterFragment :
    BaseFragment<FragmentEmailRegisterBinding, RegisterViewModel>() {

    override fun getViewModelClass() = RegisterViewModel::class.java

    override fun inflateBinding(inflater: LayoutInflater) =
        FragmentEmailRegisterBinding.inflate(layoutInflater)

    override fun injectDependencies(injectionComponent: InjectionComponent) =
        injectionComponent.inject(this)

    fun getTitleResId(): Int? = -1
    fun isLoadingEnabled() = false

    override fun setupListeners() {
        super.setupListeners()
        // Each of the three fields re-runs the same enabled check, so editing any one of them
        // updates the button.
        binding.editEmail.doAfterTextChanged { onFieldChanged() }
        binding.edtPassword.doAfterTextChanged { onFieldChanged() }
        binding.edtRePassword.doAfterTextChanged { onFieldChanged() }
        binding.btnBack.setOnSafeClick { baseActivity?.handleBackPressed(true) }
        binding.btnRegister.setOnSafeClick { submitRegistration() }
    }

    override fun observeState() {
        super.observeState()
        collectFlow(
            viewModel.getUserFlow()
                .onEach { state ->
                    showLoading(state is Result2.Idle)
                    // A single OK button with the SDK dialog background, built fresh for every
                    // emitted state.
                    val baseButton = DialogOptions.DialogButton(0)
                    val buttons: Array<DialogOptions.DialogButton> = arrayOf(
                        RequestHelper.applyRequest(
                            ButtonText(StringUtils.getString(R.string.ok)),
                            -1,
                            false,
                            baseButton
                        ).setBackgroundRes(R.drawable.sdk_diablog_button)
                    )
                    // A Loading state opens the dialog with that button, and the button's action
                    // brings the form back.
                    if (state is Result2.Loading) {
                        DialogHelper.show(buttons) { showForm() }
                    }
                    // For Idle and Loading, both stay null, and no result dialog is shown.
                    var messageText: String? = null
                    var onResolved: (() -> Unit)? = null
                    if (state is Result2.Success) {
                        val statusCode = state.statusCode
                        val text = state.messageText
                        val user = state.data
                        // Only status 2 carries a message to show
                        if (statusCode == 2) {
                            messageText = text
                        }
                        // The non-null assertion throws if a success carries no user data.
                        onResolved = { onUserInfo(user!!) }
                    }
                    // Failure, Denied and Unavailable are handled alike: they show the detail
                    // message, then restore the form on dismiss.
                    if (state is Result2.Failure) {
                        messageText = state.detail.message
                        onResolved = { showForm() }
                    }
                    if (state is Result2.Denied) {
                        messageText = state.detail.message
                        onResolved = { showForm() }
                    }
                    if (state is Result2.Unavailable) {
                        messageText = state.detail.message
                        onResolved = { showForm() }
                    }
                    // Success always sets onResolved, so even a status 0 success calls showMessage
                    // with a null message and passes onUserInfo as its dismiss action.
                    if (messageText != null || onResolved != null) showMessage(message = messageText, onDismiss = onResolved)
                },
            viewScope
        )
    }

    private fun submitRegistration() {
        (parentFragment as? BaseFragment<*, *>)?.setContentVisible(false)
        // The view is hidden before register is called, so the form is out of view while the
        // request runs; in this fragment only showForm makes it visible again.
        binding.root.visibility = View.GONE
        // The email is trimmed, but both password values are sent exactly as typed, spaces
        // included.
        viewModel.register(
            binding.editEmail.text.toString().trim(),
            binding.edtPassword.text.toString(),
            binding.edtRePassword.text.toString()
        )
    }

    private fun onUserInfo(user: UserInfo) {
        // The user object is changed in place before it is bundled, so the navigation target
        // receives the email login type and the field's email text under user_info.
        user.loginType = LoginType.EMAIL
        user.emailInternal = binding.editEmail.text.toString()

        val result = Bundle()
        result.putParcelable("user_info", user)

        navigate(result, true)
    }

    // ── Private ──────────────────────────────────────────────────────────────

    private fun onFieldChanged() {
        // Enabled only when all three fields have text; for example, a filled email and password
        // with an empty confirmation leaves the button disabled.
        binding.btnRegister.isEnabled =
            StringUtils.hasText(binding.editEmail.text) &&
                    StringUtils.hasText(binding.edtPassword.text) &&
                    StringUtils.hasText(binding.edtRePassword.text)
    }

    private fun showForm() {
        (parentFragment as? BaseFragment<*, *>)?.setContentVisible(true)
        binding.root.visibility = View.VISIBLE
    }
}
