package vng.com.sdk.internal

import android.content.Intent
import android.view.LayoutInflater
import android.widget.FrameLayout
import kotlinx.coroutines.flow.onEach

/**
 * Guest login screen, pushed by GuestLoginMethod with the login mode under "login_mode". Creates
 * (or logs in) the guest user of this device once; the user goes back to GuestLoginMethod under
 * "login_with_guest" as "user_info", a failure as "error_message". Only the host's loading
 * indicator shows meanwhile.
 */
internal class LoginFragment2 : BaseFragment<FrameLayoutBinding, CreateUserFromSocialViewModel>() {

    override fun inflateBinding(inflater: LayoutInflater): FrameLayoutBinding =
        FrameLayoutBinding(FrameLayout(inflater.context))

    override fun getViewModelClass() = CreateUserFromSocialViewModel::class.java

    override fun injectDependencies(injectionComponent: InjectionComponent) {
        injectionComponent.inject(this)
    }

    override fun setupViews() {
        super.setupViews()
        // The view model outlives the view: a view made again does not create a second user.
        if (!viewModel.created) {
            viewModel.created = true
            viewModel.createUser()
        }
    }

    override fun observeState() {
        super.observeState()
        collectFlow(viewModel.result.onEach { state ->
            setLoading(state is Result2.Idle)
            when (state) {
                is Result2.Success -> sendResult(Intent().putExtra("user_info", state.payload))
                is Result2.Failure -> sendResult(Intent().putExtra("error_message", state.detail.message))
                is Result2.Denied -> sendResult(Intent().putExtra("error_message", state.detail.message))
                is Result2.Unavailable -> sendResult(Intent().putExtra("error_message", state.detail.message))
                else -> Unit
            }
        })
    }

    /** Sends the result to GuestLoginMethod and closes this screen. */
    private fun sendResult(intent: Intent) {
        val activity = baseActivity ?: return
        ReceiverRegistry.getInstance(activity).dispatch(ResultData(intent), "login_with_guest")
        // The screen sits on its host's stack (LoginFragment's when it has one): back is taken there.
        (parentFragment as? BaseFragment<*, *>)?.handleBackPressed(true) ?: handleBackPressed(true)
    }
}
