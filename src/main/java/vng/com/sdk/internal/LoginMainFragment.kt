/*
 * Login screen fragment that draws the login buttons at runtime. Each inner list in the view
 * model's loginTypes becomes one horizontal row of equal-weight buttons. The rows are stacked into
 * contentLayout, which is shown once all of them are added. A button click is passed to the parent
 * LoginFragment together with that button's login type.
 */
package vng.com.sdk.internal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import vng.com.sdk.R
import vng.com.sdk.internal.core.data.models.LoginButtonMode

internal class LoginMainFragment : BaseFragment<TwoPaneLayoutBinding, LoginTypeViewModel>(){

    override fun getViewModelClass() = LoginTypeViewModel::class.java

    override fun getLayoutId(): Int? = -1

    override fun injectDependencies(injectionComponent: InjectionComponent) {
        injectionComponent.inject(this)
    }

    override fun isSocialFragment() = false

    override fun inflateBinding(inflater: LayoutInflater): TwoPaneLayoutBinding {
        // The layout is inflated with no parent, and the binding is built from the resulting root
        // view.
        val view = inflater.inflate(R.layout.sdk_fragment_main_login, null, false)
        val binding = TwoPaneLayoutBinding.bind(view)
        return binding
    }

    override fun renderButtons() {
        super.renderButtons()
        val binding = binding
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        // With no host activity, nothing is drawn and contentLayout keeps its previous visibility.
        val context = baseActivity ?: return

        viewModel.loginTypes.forEach { loginTypes ->
            val containerLayout = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                loginTypes.forEachIndexed { i, buttonData ->
                    val weight = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        AppUtils.dpToPx(40),
                        1F
                    )
                    val margin = AppUtils.dpToPx(4)
                    weight.setMargins(0, margin, 0, margin)
                    // Only the gaps between neighbours get horizontal margins. With three buttons
                    // and margin 4dp, the first gets right 4, the last gets left 4 and the middle
                    // gets none, which gives 4dp gaps. A single button gets only top and bottom
                    // margins.
                    if (loginTypes.size > 1) {
                        when (i) {
                            0 -> weight.setMargins(0, margin, margin, margin)
                            loginTypes.size - 1 -> weight.setMargins(margin, margin, 0, margin)
                            else -> weight.setMargins(0, margin, 0, margin)
                        }
                    }
                    val type = buttonData.loginType
                    // An UNKNOWN entry produces no view, so that row holds fewer buttons than its
                    // list has entries.
                    val button = if (type != LoginType.UNKNOWN) {
                        LoginButtonMode.createButton(buttonData.loginButtonMode, context, null, 0, buttonData.loginType)
                    } else null
                    button?.let {
                        addView(it, weight)

                        buttonData.loginButtonMode?.let { mode -> it.setLoginButtonMode(mode) }
                        // The click is forwarded only when the parent fragment is a LoginFragment.
                        // Otherwise it is ignored.
                        it.setOnSafeClick {
                            (parentFragment as? LoginFragment)?.onLoginTypeClicked(type)
                        }
                    }
                }
            }
            binding.contentLayout.addView(containerLayout, layoutParams)
        }
        binding.contentLayout.visibility = View.VISIBLE
    }
}
