package vng.com.sdk.internal

import android.os.Bundle

/**
 * Arguments of a login screen pushed on a host fragment's stack: the controller's login mode
 * under "login_mode".
 */
internal class FragmentLoginModeSetter(private val controller: LoginFlowController) : (Bundle) -> Unit {
    override fun invoke(args: Bundle) = args.putParcelable("login_mode", controller.loginMode)
}

/**
 * Arguments of a login screen pushed on the host activity's stack: the controller's login mode
 * under "login_mode".
 */
internal class ActivityLoginModeSetter(private val controller: LoginFlowController) : (Bundle) -> Unit {
    override fun invoke(args: Bundle) = args.putParcelable("login_mode", controller.loginMode)
}
