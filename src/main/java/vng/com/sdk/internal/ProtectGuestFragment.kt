/*
 * Runs a form that protects a guest account with an email, a password and a repeated password, and
 * reacts to the results that follow. Text watchers on the three fields enable the agree button
 * only while all of them are filled. Submitting hides the form and passes the trimmed email and
 * the raw passwords to viewModel.register. States from mappingGuestFlow are turned into a message
 * dialog. After a success, dismissing that dialog binds the email and navigates on with the
 * returned user info. After other results, dismissing it shows the form again.
 */
package vng.com.sdk.internal

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.R
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.DialogOptions.DialogButton
import vng.com.sdk.internal.DialogOptions.DialogMessage
import vng.com.sdk.internal.core.data.models.MappingGuest
import vng.com.sdk.internal.core.ui.widgets.SDKEditText

class ProtectGuestFragment : BaseFragment<ProtectGuestFormBinding, MappingGuestViewModel>() {

    fun getThemeRes(): Int? = -1

    override fun getViewModelClass() = MappingGuestViewModel::class.java

    override fun inflateBinding(inflater: LayoutInflater): ProtectGuestFormBinding {
        // The layout is inflated without a parent, so nothing is attached to a container here.
        val view = layoutInflater.inflate(R.layout.sdk_protect_guest_form, null, false)
        // Each required child is looked up in turn; the first one missing is reported by its resource name
        var missingId = R.id.btnAgree
        val btnAgree = ViewBindings.findChildViewById<Button>(view, missingId)
        if (btnAgree != null) {
            missingId = R.id.btnBack
            val btnBack = ViewBindings.findChildViewById<RelativeLayout>(view, missingId)
            if (btnBack != null) {
                missingId = R.id.footer
                if (ViewBindings.findChildViewById<LinearLayout>(view, missingId) != null) {
                    missingId = R.id.imgBack
                    val imgBack = ViewBindings.findChildViewById<ImageView>(view, missingId)
                    if (imgBack != null) {
                        // This cast assumes the layout's root is a LinearLayout and throws
                        // ClassCastException if it is not.
                        val root = view as LinearLayout
                        missingId = R.id.tvBack
                        val tvBack = ViewBindings.findChildViewById<TextView>(view, missingId)
                        if (tvBack != null) {
                            missingId = R.id.txtEmail
                            val txtEmail = ViewBindings.findChildViewById<SDKEditText>(view, missingId)
                            if (txtEmail != null) {
                                missingId = R.id.txtPassword
                                val txtPassword = ViewBindings.findChildViewById<SDKEditText>(view, missingId)
                                if (txtPassword != null) {
                                    missingId = R.id.txtRePassword
                                    val txtRePassword =
                                        ViewBindings.findChildViewById<SDKEditText>(view, missingId)
                                    if (txtRePassword != null) {
                                        return ProtectGuestFormBinding(
                                            root,
                                            btnAgree,
                                            btnBack,
                                            imgBack,
                                            tvBack,
                                            txtEmail,
                                            txtPassword,
                                            txtRePassword
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId still holds the last ID tried, which is the lookup that failed. For example,
        // if btnAgree and btnBack are found but footer is not, the error names footer.
        // getResourceName throws Resources.NotFoundException if the ID has no name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
        super.setupViews()

        // The label reads as a back message when going back is allowed and as "Continue"
        // otherwise.
        binding.tvBack.text =
            if (viewModel.allowBackButton)
                StringResolver.getString(R.string.backMessage)
            else
                StringResolver.getString(R.string.Continue)
        binding.imgBack.visibility = if (viewModel.allowBackButton) View.VISIBLE else View.GONE

        // The cast requires tvBack's parent to give it margin layout params. The left margin is
        // cleared only when the back arrow is hidden, so the label does not keep the space the
        // arrow would use.
        val layoutParams = binding.tvBack.layoutParams as ViewGroup.MarginLayoutParams
        if (!viewModel.allowBackButton) {
            layoutParams.leftMargin = 0
            // update
            binding.tvBack.layoutParams = layoutParams
        }
    }

    /**
     * The result is the inverse of allowBackButton: true when going back is not allowed, false
     * when it is.
     */
    override fun handleBackPress(): Boolean {
        return !viewModel.allowBackButton
    }

    override fun observeState() {
        super.observeState()

        // Each emitted state is reduced to a message and an optional dismiss action. The flow is
        // collected in viewScope.
        collectFlow(viewModel.mappingGuestFlow.onEach { state ->
            setLoading(state is Result2.Idle)

            // This is the dismiss action shared by Failure, Denied and Unavailable, and it brings
            // the hidden form back.
            val dialogDismissCallback: (() -> Unit)? = {
                showForm()
            }

            // States not matched below leave this empty and set no dismiss action.
            var successfullyMessage = ""
            var onDialogDismiss: (() -> Unit)? = null

            if (state is Result2.Success) {
                val code = state.statusCode
                val message = state.messageText
                // The cast throws ClassCastException if a Success carries a payload that is not a
                // MappingGuest.
                val response = state.payload as MappingGuest

                // Status code 1 builds a success text that includes the entered email. Code 2
                // shows the server's message as is. Any other code gives an empty text, but the
                // dialog is still shown because the dismiss action is set below.
                successfullyMessage = when (code) {
                    1 -> {
                        //Register/protect guest successfully
                        val response = StringResolver.getString(
                            R.string.protectGuestSuccessfullyMessage,
                            binding.txtEmail.text
                        )

                        // The comparison ignores case, so a game code of "GNM" also selects the
                        // alternative success text.
                        if (viewModel.gameInfo.getGameCode().equals("gnm", true)) {
                            StringResolver.getString(
                                R.string.forgetPasswordSuccessfullyMessage,
                                binding.txtEmail.text
                            )
                        } else {
                            response
                        }
                    }
                    2 -> message
                    else -> ""
                }
                // After a success, dismissing the dialog starts email binding instead of showing
                // the form again, so the form stays hidden.
                onDialogDismiss = {
                    bindEmail()
                }
            }

            if (state is Result2.Failure) {
                val message = state.detail.message
                // A message containing "@" is placed into the invalid-format template, while other
                // messages are shown unchanged. Denied below applies the same rule.
                successfullyMessage = if (message.contains("@"))
                    StringResolver.getString(R.string.invalidInfoFormatMessage, message)
                else
                    message

                onDialogDismiss = dialogDismissCallback
            }

            if (state is Result2.Denied) {
                val message = state.detail.message
                successfullyMessage = if (message.contains("@"))
                    StringResolver.getString(R.string.invalidInfoFormatMessage, message)
                else
                    message
                onDialogDismiss = dialogDismissCallback

            }

            // Unlike Failure and Denied, this message is shown without the "@" check.
            if (state is Result2.Unavailable) {
                successfullyMessage = state.detail.message
                onDialogDismiss = dialogDismissCallback
            }

            if (state is Result2.Loading) {
                // The Loading state opens a dialog with a single button labelled with the ok
                // string, and the block passed after the array calls showForm.
                val processingResponse = DialogButton(0)

                DialogHelper.show(
                    arrayOf(
                        RequestHelper.applyRequest(
                            DialogMessage(
                                StringResolver.getString(R.string.ok)
                            ),
                            -1,
                            false,
                            processingResponse
                        ).setBackgroundRes(R.drawable.sdk_diablog_button)
                    )
                ) {
                    showForm()
                }
            }

            // Idle and Loading set no dismiss action, and no result dialog is shown for them.
            if (onDialogDismiss != null) showMessage(message = successfullyMessage, onDismiss = onDialogDismiss)
        }, viewScope)
    }

    override fun setupListeners() {
        super.setupListeners()

        // All three fields share the same afterTextChanged handling, so any edit re-checks whether
        // the agree button can be enabled.
        binding.txtEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateAgreeButton()
            }
        })

        binding.txtPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateAgreeButton()
            }
        })

        binding.txtRePassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateAgreeButton()
            }
        })

        binding.btnAgree.setOnSafeClick {
            submitForm()
        }

        binding.btnBack.setOnSafeClick {
            goBack()
        }
    }

    private fun updateAgreeButton() {
        // The button is enabled only when isFilled holds for all three fields at once.
        binding.btnAgree.isEnabled = binding.txtEmail.text.isFilled()
                && binding.txtPassword.text.isFilled()
                && binding.txtRePassword.text.isFilled()
    }

    /**
     * This reverses submitForm: it makes the form visible again and passes true to the parent's
     * setLoading, if the parent is a BaseFragment.
     */
    private fun showForm() {
        (parentFragment as? BaseFragment<*, *>)?.setLoading(true)
        binding.root.visibility = View.VISIBLE
    }

    private fun submitForm() {
        (parentFragment as? BaseFragment<*, *>)?.setLoading(false)
        // The form is hidden before the request, and showForm or navigation later decides what
        // appears next.
        binding.root.visibility = View.GONE

        // Only the email is trimmed, so leading or trailing spaces in the two password fields
        // reach register unchanged.
        val email = binding.txtEmail.text.trim().toString()
        val password = binding.txtPassword.text.toString()
        val rePassword = binding.txtRePassword.text.toString()
        viewModel.register(email, password, rePassword)
    }

    fun goBack() {
        (parentFragment as? BaseFragment<*, *>)?.setLoading(false)
        // is_back is true here, and the current allowBackButton flag is forwarded so the
        // destination can apply the same back-button rule.
        val bundle = Bundle()
        bundle.putBoolean("is_back", true)
        bundle.putBoolean("is_allow_back_button", viewModel.allowBackButton)
        navigate(bundle, animation = true)
    }

    private fun bindEmail() {
        // The email is trimmed the same way as in submitForm, and onEmailBound receives the
        // outcome.
        viewModel.bindEmail(binding.txtEmail.text.trim().toString(), ::onEmailBound)
    }

    private fun onEmailBound(data: UserInfo?) {
        // This navigates forward with is_back set to false. user_info may be null, and
        // putParcelable accepts a null value.
        val nextFragmentBundle = Bundle()
        nextFragmentBundle.putBoolean("is_back", false)
        nextFragmentBundle.putParcelable("user_info", data)
        navigate(nextFragmentBundle, animation = true)
    }

    override fun injectDependencies(injectionComponent: InjectionComponent) {
        // The component injects its dependencies into this fragment.
        injectionComponent.inject(this)
    }
}
