/*
 * Screen for requesting a password reset by email. The layout is bound by inflateBinding, and the
 * agree button is enabled only while the field holds a valid email. Tapping agree hides this
 * fragment's root and passes the typed text to the view model's sendForgotPassword. Each state on
 * resultFlow then picks a dialog and its dismiss action: a success with status code 1 shows a
 * local success message and goes back, and other outcomes show the server or error message and
 * make the form visible again. The parent BaseFragment's setLoading is called alongside each
 * change of the root's visibility.
 */
package vng.com.sdk.internal

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.R
import vng.com.sdk.internal.core.data.models.EmailForgotPassword
import vng.com.sdk.internal.core.ui.widgets.SDKEditText

internal class EmailForgotPasswordFragment : BaseFragment<FragmentEmailForgotPasswordBinding, EmailForgotPasswordViewModel>() {
    val targetRequestCode: Int?
        get() = -1

    override fun getViewModelClass(): Class<EmailForgotPasswordViewModel> =
        EmailForgotPasswordViewModel::class.java

    val isKeepAlive: Boolean
        get() = false

    // Binds the required views of the layout; throws if one of them is missing.
    override fun inflateBinding(inflater: LayoutInflater): FragmentEmailForgotPasswordBinding {
        // Inflated with a null parent and attachToRoot false, so the returned root is not attached
        // to any container yet.
        val view = layoutInflater.inflate(R.layout.sdk_fragment_email_forgot_password, null, false)
        // missingId is set before each lookup so that, when a lookup returns null, the exception
        // below names the view that was absent.
        var missingId = R.id.btnAgree
        val btnAgree = ViewBindings.findChildViewById<Button>(view, missingId)
        if (btnAgree != null) {
            missingId = R.id.btnBack
            val btnBack = ViewBindings.findChildViewById<RelativeLayout>(view, missingId)
            if (btnBack != null) {
                missingId = R.id.edtEmail
                val edtEmail = ViewBindings.findChildViewById<SDKEditText>(view, missingId)
                if (edtEmail != null) {
                    missingId = R.id.footer
                    // footer, imgBack, lblMessage and tvBack are only checked for presence; the
                    // binding keeps the root, btnAgree, btnBack and edtEmail.
                    if (ViewBindings.findChildViewById<LinearLayout>(view, missingId) != null) {
                        missingId = R.id.imgBack
                        if (ViewBindings.findChildViewById<ImageView>(view, missingId) != null) {
                            missingId = R.id.lblMessage
                            if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                                missingId = R.id.tvBack
                                if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                                    // The cast requires the layout's root to be a LinearLayout,
                                    // otherwise it throws ClassCastException.
                                    return FragmentEmailForgotPasswordBinding(
                                        view as LinearLayout,
                                        btnAgree,
                                        btnBack,
                                        edtEmail
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun injectDependencies(injectionComponent: InjectionComponent) =
        injectionComponent.inject(this)

    override fun setupListeners() {
        super.setupListeners()

        with(binding) {
            // Every edit re-runs the email check, so the agree button tracks the current text.
            edtEmail.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    updateAgreeButtonState()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // not used
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // not used
                }
            })

            // The form is hidden before the request is sent; showLoadingOverlay is what makes it
            // visible again after a result other than status code 1.
            btnAgree.setOnSafeClick {
                (parentFragment as? BaseFragment<*, *>)?.setLoading(false)
                root.visibility = View.GONE
                viewModel.sendForgotPassword(edtEmail.text.toString())
            }

            // baseActivity may be null, in which case the tap does nothing.
            btnBack.setOnSafeClick {
                baseActivity?.handleBackPressed(true)
            }
        }
    }

    override fun observeState() {
        super.observeState()

        // The fragment's own loading indicator is on only while the result is Idle and turned off
        // for every other state.
        viewModel.resultFlow.onEach { result ->
            showLoading(result is Result2.Idle)

            // A single OK button with the dialog button background; it is built for every result
            // but only used in the Loading branch.
            val dialogButtons = arrayOf(
                RequestHelper.applyRequest(
                    DialogOptions.DialogMessage(StringResolver.getString(R.string.ok)),
                    -1,
                    false,
                    DialogOptions.DialogButton(0)
                ).setBackgroundRes(R.drawable.sdk_diablog_button)
            )

            // This state gets an OK-only dialog that restores the form; no result dialog follows.
            if (result is Result2.Loading) {
                DialogHelper.show(dialogButtons) {
                    showLoadingOverlay()
                }
            }

            // Idle and Loading leave both null, so those states never reach showMessage below.
            var message: String? = null
            var action: (() -> Unit)? = null
            if (result is Result2.Success) {
                val statusCode = result.statusCode
                message = result.messageText
                val data: EmailForgotPassword? = result.payload
                // Only status code 1 replaces the server text with the local success message and
                // navigates back. Other codes keep the server message and restore the form.
                if (statusCode == 1) {
                    action = {
                        (parentFragment as? BaseFragment<*, *>)?.setLoading(true)
                        handleBackPressed(true)
                    }
                    // The success string gets the field's current text as its format argument.
                    message =
                        StringResolver.getString(R.string.forgetPasswordSuccessfullyMessage, binding.edtEmail.text)
                } else {
                    action = {
                        showLoadingOverlay()
                    }
                }
            }

            // Failure, Denied and Unavailable are handled alike: the detail's message is shown and
            // dismissing it restores the form.
            if (result is Result2.Failure) {
                message = result.detail.message
                action = {
                    showLoadingOverlay()
                }
            }

            if (result is Result2.Denied) {
                message = result.detail.message
                action = {
                    showLoadingOverlay()
                }
            }

            if (result is Result2.Unavailable) {
                message = result.detail.message
                action = {
                    showLoadingOverlay()
                }
            }

            // Every Success sets an action, so a dialog is shown even when its message text is
            // null.
            if (message != null || action != null) showMessage(message = message, onDismiss = action)
        }.collectFlow(viewScope)
    }

    /**
     * Reverses the hiding done on tap: calls the parent's setLoading(true) and makes this
     * fragment's root visible.
     */
    private fun showLoadingOverlay() {
        (parentFragment as? BaseFragment<*, *>)?.setLoading(true)
        binding.root.visibility = View.VISIBLE
    }

    /**
     * The button state depends only on StringResolver.isValidEmail for the current field text.
     */
    private fun updateAgreeButtonState() {
        binding.btnAgree.isEnabled = StringResolver.isValidEmail(binding.edtEmail.text)
    }
}
