/*
 * Screen that offers to switch away from the signed-in account. It shows a guest or non-guest
 * layout depending on the login type of the user in the view model's userInfoFlow. Both switch
 * buttons log out and push a LoginFragment in SwitchAccount quick-login mode. When no user is
 * present and no switch is under way, it dispatches an empty result under "login_social" and
 * finishes the activity. The close and back-to-login controls are shown according to back-stack
 * depth.
 */
package vng.com.sdk.internal

import android.view.LayoutInflater
import android.view.View
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.internal.core.data.models.LoginMode
import vng.com.sdk.internal.core.data.models.QuickLoginMode
import vng.com.sdk.internal.core.ui.views.AccountScreenType

class SwitchAccountFragment :
    BaseFragment<SwitchAccountBinding, Scheduler>() {
    /**
     * Gives 343 dp in pixels, the size cap for this dialog-like screen, alongside the 320 dp width
     * below.
     */
    fun getMaxHeight() = AppUtils.dpToPx(343)

    fun getMaxWidth() = AppUtils.dpToPx(320)

    override fun handleBackPress() = false

    /** Set when a switch button logs the user out: the login screen follows, this one stays open. */
    private var switching = false

    override fun inflateBinding(inflater: LayoutInflater) =
        SwitchAccountBinding.inflate(inflater)

    override fun getViewModelClass() = Scheduler::class.java

    override fun injectDependencies(injectionComponent: InjectionComponent) {
        injectionComponent.inject(this)
    }

    override fun setupListeners() {
        super.setupListeners()

        // Taking the binding once lets the listener lambdas below use this same binding instance.
        var b = binding

        // For guests, the primary switch button is usable only while the acknowledgement box is
        // checked.
        b.rbUnderstand.setOnCheckedChangeListener { _, isChecked ->
            b.btnSwitchAccountPrimary.isEnabled = isChecked
        }

        b.sdkLayoutBackground.setOnClickListener(object : LayoutListener() {
            override fun onBackLoginClick(view: View) {
                baseActivity?.let {
                    // Sends an empty ResultHolder to whatever receiver is keyed "login_social",
                    // then closes the activity; the no-user branch in observeState does the same.
                    ReceiverRegistry.getInstance(it).dispatch(
                        ResultHolder<Any>(null, null),
                        "login_social"
                    )
                    it.finish()
                }
            }

            override fun onCloseClick(view: View) {
                baseActivity?.handleBackPressed(true)
            }
        })

        // If baseActivity is null, the layout gets a null controller.
        b.sdkLayoutBackground.fragNavController = baseActivity?.getFragmentController()

        // switching is set before logout so that the observer's no-user branch does not finish the
        // activity while the login screen is being pushed.
        b.btnSwitchAccountPrimary.setOnSafeClick {
            switching = true
            AppComponent.getInstance().logout(true)
            pushFragment(LoginFragment(), init = { putParcelable("login_mode", LoginMode.QuickLogin(QuickLoginMode.SwitchAccount)) } )
        }

        // Has the same effect as the primary button; the two differ only in which user type sees
        // them.
        b.btnSwitchAccountSecondary.setOnSafeClick {
            switching = true
            AppComponent.getInstance().logout(true)
            pushFragment(LoginFragment(), init = { putParcelable("login_mode", LoginMode.QuickLogin(QuickLoginMode.SwitchAccount)) } )
        }
    }

    override fun setupViews() { super.setupViews() }

    override fun observeState() {
        super.observeState()

        // While the user is null the whole layout is hidden (GONE).
        collectFlow(viewModel.userInfoFlow.onEach { u ->
            binding.sdkLayoutBackground.visibility = if (u != null) View.VISIBLE else View.GONE

            // A null user has a null loginType, so it falls into the else branch, where the null
            // check splits it from non-guest users.
            when (u?.loginType) {
                LoginType.GUEST -> {
                    binding.sdkLayoutBackground.setMode(AccountScreenType.SWITCH_GUEST_ACCOUNT)
                    binding.btnSwitchAccountSecondary.visibility = View.GONE
                    binding.btnSwitchAccountPrimary.visibility = View.VISIBLE
                    binding.rbUnderstand.visibility = View.VISIBLE
                }

                else -> if (u != null) {
                    binding.sdkLayoutBackground.setMode(AccountScreenType.SWITCH_OTHER_ACCOUNT)
                    binding.btnSwitchAccountPrimary.visibility = View.GONE
                    binding.rbUnderstand.visibility = View.GONE
                    binding.btnSwitchAccountSecondary.visibility = View.VISIBLE
                } else if (!switching) {
                    // No signed-in user: hand back to the social login screen
                    baseActivity?.let {
                        // This runs only while switching is false, so a null user that appears
                        // after a switch button was pressed does not close the screen.
                        ReceiverRegistry.getInstance(it).dispatch(
                            ResultHolder<Any>(null, null),
                            "login_social"
                        )
                        it.finish()
                    }
                }
            }

            // When baseActivity is null the comparison is false, so the screen is treated as not
            // first: close becomes INVISIBLE and back-to-login becomes VISIBLE.
            val isFirst = baseActivity?.getBackStackDepth() == 1
            binding.sdkLayoutBackground.binding.btnClose.visibility =
                if (isFirst) View.VISIBLE else View.INVISIBLE
            binding.sdkLayoutBackground.binding.backLoginMethod.visibility =
                if (isFirst) View.INVISIBLE else View.VISIBLE
        }, viewScope)
    }
}
