/*
 * Links an email account: it builds its view binding by hand, sends the typed account and
 * passwords to SecureAccountViewModel2.secureAccount on Continue, and navigates back on Cancel. In
 * onStart it collects the model's results in viewScope, turning a Success into a LoginResponse and
 * moving on only when returnCode is 1; other outcomes show a message. Both navigation paths pass
 * an is_back flag in the bundle so the target can tell which way the user went.
 */
package vng.com.sdk.internal

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBindings

import kotlinx.coroutines.flow.onEach

import vng.com.sdk.R
import vng.com.sdk.internal.Result2.*

internal class EmailLinkingFragment :
    BaseFragment<FragmentEmailLinkingBinding, SecureAccountViewModel2>(), ViewProvider {
    override fun inflateBinding(inflater: LayoutInflater): FragmentEmailLinkingBinding {
        val root = layoutInflater.inflate(R.layout.sdk_fragment_email_linking, null, false)
        // id of the view being looked up, reported if it is missing
        var id = R.id.btnCancel
        // Each lookup runs only if the previous view was found, so the first missing view stops
        // the chain and id still names it.
        val btnCancel = ViewBindings.findChildViewById<Button>(root, id)
        if (btnCancel != null) {
            id = R.id.btnContinue
            val btnContinue = ViewBindings.findChildViewById<Button>(root, id)
            if (btnContinue != null) {
                id = R.id.header
                // The header is only checked for presence; it is not passed to the binding, and
                // neither is user_name_container.
                if (ViewBindings.findChildViewById<RelativeLayout>(root, id) != null) {
                    id = R.id.lblTitle
                    val lblTitle = ViewBindings.findChildViewById<TextView>(root, id)
                    if (lblTitle != null) {
                        id = R.id.txtAccount
                        val txtAccount = ViewBindings.findChildViewById<EditText>(root, id)
                        if (txtAccount != null) {
                            id = R.id.txtPassword
                            val txtPassword = ViewBindings.findChildViewById<EditText>(root, id)
                            if (txtPassword != null) {
                                id = R.id.txtRePassword
                                val txtRePassword = ViewBindings.findChildViewById<EditText>(root, id)
                                if (txtRePassword != null) {
                                    id = R.id.user_name_container
                                    if (ViewBindings.findChildViewById<RelativeLayout>(root, id) != null) {
                                        // The root must be a LinearLayout; any other root type
                                        // fails this cast with a ClassCastException.
                                        return FragmentEmailLinkingBinding(
                                            root as LinearLayout,
                                            btnCancel,
                                            btnContinue,
                                            lblTitle,
                                            txtAccount,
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
        // Example: if txtPassword is absent, id is R.id.txtPassword here and its resource name
        // appears in the exception message.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
        super.setupViews()
        binding.run {
            // getLabel() returns Email, which is passed as the format argument for the linkingWith
            // string.
            lblTitle.text = StringUtils.getStringRes(R.string.linkingWith, getLabel())

            getBackView().setOnSafeClick {
                navigateBack(it)
            }

            btnContinue.setOnSafeClick {
                submitForm(this, it)
            }

        }
    }

    override fun onStart() {
        super.onStart()
        collectFlow(viewModel.results.onEach {
            // Loading shows only while the result is Idle; every other result hides it before
            // being handled.
            setLoading(it is Idle)

            when (it) {
                is Success -> {
                    // The cast throws ClassCastException if executeRequest returns anything other
                    // than a LoginResponse.
                    val data = RequestExecutor.executeRequest(it) as LoginResponse
                    // Only returnCode 1 moves forward; the bundle carries the secure session, the
                    // login type value and the extra data under input_name, with is_back false.
                    if (data.returnCode == 1) {
                        navigate(bundleOf(
                            "secureSessionID" to data.secureSessionId,
                            "loginType" to data.loginType.value,
                            "input_name" to data.extraData,
                            "is_back" to false,
                        ), true)
                    } else {
                        // Any other returnCode shows the response's own message and stays on this
                        // screen.
                        showMessage(message = data.message)
                    }
                }

                is Unavailable -> showMessage(message = it.detail.message)
                is Failure -> showMessage(message = it.detail.message)
                is Denied -> showMessage(message = it.detail.message)
                else -> Unit
            }
        }, viewScope)
    }

    override fun getViewModelClass() = SecureAccountViewModel2::class.java
    override fun injectDependencies(injectionComponent: InjectionComponent) =
        injectionComponent.inject(this)

    private fun navigateBack(view: View) {
        navigate(
            bundleOf(
                "is_back" to true
            ), true
        )
    }

    // Only the account is trimmed; both passwords keep any leading and trailing spaces when handed
    // to the model.
    private fun submitForm(binding: FragmentEmailLinkingBinding, view: View) {
        val account = binding.txtAccount.text.toString().trim()
        val password = binding.txtPassword.text.toString()
        val rePassword = binding.txtRePassword.text.toString()
        // Falls back to an empty string when secureInfo is null or getAccountName() returns null.
        val originAccount = viewModel.secureInfo?.getAccountName() ?: ""

        viewModel.secureAccount(originAccount, account, password, rePassword)
    }

    // Cancel serves as the back control wired in setupViews.
    override fun getBackView(): View =
        binding.btnCancel

    override fun getLabel(): String =
        "Email"

}
