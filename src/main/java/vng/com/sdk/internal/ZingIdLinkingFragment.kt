/*
 * Screen for linking an account by entering an account name and password. inflateBinding builds
 * the view binding by hand from the layout and fails fast when a required view is missing.
 * setupViews wires the title and the two buttons. Pressing Continue asks SecureAccountViewModel to
 * secure the account. observeState reacts to the view model's session flow, either navigating
 * onward with the secure session details or showing an error message. Both navigation paths pass
 * an "is_back" flag so the destination can tell a cancel from a successful link.
 */
package vng.com.sdk.internal

import android.os.Bundle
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
import vng.com.sdk.R as VNG_R

internal class ZingIdLinkingFragment :
    BaseFragment<SdkFragmentZingLinkingBinding, SecureAccountViewModel>(), ViewProvider {
    override fun inflateBinding(inflater: LayoutInflater): SdkFragmentZingLinkingBinding {
        // Inflates without a parent; the layout's root must be a LinearLayout because of the cast
        // when the binding is built.
        val root = layoutInflater.inflate(VNG_R.layout.sdk_fragment_zing_linking, null, false)
        // Holds the id of the view being looked up, reported if it is missing
        var missingId = VNG_R.id.btnCancel
        // Each view is looked up in turn, and missingId is updated before every lookup, so on
        // failure it names the first view that was not found.
        val btnCancel = ViewBindings.findChildViewById<Button>(root, missingId)
        if (btnCancel != null) {
            missingId = VNG_R.id.btnContinue
            val btnContinue = ViewBindings.findChildViewById<Button>(root, missingId)
            if (btnContinue != null) {
                missingId = VNG_R.id.form_id_container
                // form_id_container, header, pass_container and user_name_container are only
                // checked for presence; they are not stored in the binding.
                if (ViewBindings.findChildViewById<LinearLayout>(root, missingId) != null) {
                    missingId = VNG_R.id.header
                    if (ViewBindings.findChildViewById<RelativeLayout>(root, missingId) != null) {
                        missingId = VNG_R.id.lblTitle
                        val lblTitle = ViewBindings.findChildViewById<TextView>(root, missingId)
                        if (lblTitle != null) {
                            missingId = VNG_R.id.pass_container
                            if (ViewBindings.findChildViewById<RelativeLayout>(root, missingId) != null) {
                                missingId = VNG_R.id.txtAccount
                                val txtAccount = ViewBindings.findChildViewById<EditText>(root, missingId)
                                if (txtAccount != null) {
                                    missingId = VNG_R.id.txtPassword
                                    val txtPassword = ViewBindings.findChildViewById<EditText>(root, missingId)
                                    if (txtPassword != null) {
                                        missingId = VNG_R.id.user_name_container
                                        if (ViewBindings.findChildViewById<RelativeLayout>(root, missingId) != null) {
                                            // Reached only when all nine lookups succeed; the
                                            // binding receives the root plus the six views that
                                            // are used elsewhere.
                                            return SdkFragmentZingLinkingBinding(
                                                root as LinearLayout,
                                                btnCancel,
                                                btnContinue,
                                                lblTitle,
                                                txtAccount,
                                                txtPassword
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the missing id into its full resource name so the exception
        // message identifies the view.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
        super.setupViews()
        binding.apply {
            lblTitle.text = StringResolver.resolve(VNG_R.string.linkingWith, getLabel())
            getBackView().setOnSafeClick { onCancelClicked(it) }
            btnContinue.setOnSafeClick { onContinueClicked(this, this@ZingIdLinkingFragment, it) }
        }
    }

    override fun observeState() {
        super.observeState()
        collectFlow(viewModel.sharedSessionFlow.onEach {
            // The loading indicator is shown only while the result is Idle; any other state hides
            // it.
            setLoading(it is Result2.Idle)
            when (it) {
                is Result2.Success -> {
                    val td = it.payload!!
                    // Only a returnCode of 1 counts as success and moves forward with the session
                    // id, login type and the extra data as input_name; any other code shows the
                    // server message instead.
                    if (td.returnCode == 1) {
                        val args = Bundle().apply {
                            putString("secureSessionID", td.secureSessionId)
                            putInt("loginType", td.loginType.value)
                            putString("input_name", td.extraData)
                            putBoolean("is_back", false)
                        }
                        navigate(args, animation = true)
                    } else {
                        showMessage(message = td.message)
                    }
                }

                is Result2.Unavailable -> {
                    showMessage(message = it.detail.message)
                }
                is Result2.Failure -> {
                    showMessage(message = it.detail.message)
                }
                is Result2.Denied -> {
                    showMessage(message = it.detail.message)
                }
                else -> {}
            }
        }, viewScope)
    }

    private fun onCancelClicked(view: View) {
        // Cancel navigates with is_back set to true rather than simply closing the screen, unlike
        // a successful link, which passes false.
        val bundle = bundleOf("is_back" to true)
        navigate(bundle, animation = true)
    }

    private fun onContinueClicked(
        binding: SdkFragmentZingLinkingBinding,
        fragment: ZingIdLinkingFragment,
        view: View
    ) {
        // The account name is trimmed but the password is sent exactly as typed, so spaces inside
        // a password are kept.
        val account = binding.txtAccount.text.toString().trim()
        val password = binding.txtPassword.text.toString()
        // When the view model holds no secure info, an empty id is passed on.
        val secureId = fragment.viewModel.secureInfo?.secureId ?: ""
        fragment.viewModel.secureAccount(secureId, account, password)
    }

    override fun getBackView(): View {
        return binding.btnCancel
    }

    override fun getViewModelClass(): Class<SecureAccountViewModel> {
        return SecureAccountViewModel::class.java
    }

    override fun getLabel(): String {
        return "ZingID"
    }

    override fun injectDependencies(injectionComponent: InjectionComponent) {
        injectionComponent.inject(this)
    }
}
