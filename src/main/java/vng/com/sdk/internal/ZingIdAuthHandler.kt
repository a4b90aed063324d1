/*
 * Login flow controller for Zing ID. When its fragment is ready, it registers a result handler and
 * pushes a ZingLoginFragment that carries the current login mode. The fragment goes onto the host
 * fragment when there is one and onto the activity otherwise. The handler reads the returned
 * intent: user info is forwarded to the social state as loaded, while missing user info or a
 * missing intent is reported as a cancel-login error.
 */
package vng.com.sdk.internal

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.core.ui.base.BaseActivity

@Singleton
class ZingIdAuthHandler @Inject constructor() : LoginFlowController() {

    /**
     * shouldUnregister returns false, so the handler stays registered after an error and removes
     * itself only after a successful login.
     */
    private val loginListener2 = object : BaseResultHandler<ResultData<Intent>>("login_with_zing") {
        override fun onHandle(context: Context, data: ResultData<Intent>) {
            data.value?.let { intent ->
                val userInfo = intent.getParcelableExtra<UserInfo?>("user_info")
                if (userInfo != null) {
                    getSocialState()?.onUserInfoLoaded(userInfo, false)
                    ReceiverRegistry.initialize(SdkCore.instance.contextSDK).unregister(this)
                    Unit
                } else {
                    // The error message from the intent is included when present, and the login
                    // type name is passed as an argument.
                    val msg = intent.getStringExtra("error_message")
                    getSocialState()?.onLoginError(
                        getLoginType(),
                        ErrorInfo(
                            ErrorCode.CANCEL_LOGIN_CODE,
                            msg,
                            args = arrayOf(getLoginType().name)
                        ).convertToJson()
                    )
                }
            } ?: getSocialState()?.onLoginError(
                getLoginType(),
                ErrorInfo(
                    ErrorCode.CANCEL_LOGIN_CODE,
                    args = arrayOf(getLoginType().name)
                ).convertToJson()
            )
        }

        override fun shouldUnregister() = false
    }

    override fun getSocialType() = SocialType.ZINGID

    override fun onFragmentReady(activity: FragmentActivity) {
        super.onFragmentReady(activity)
        // The handler is registered before the login fragment is pushed, so it is already in place
        // when that fragment returns a result.
        ReceiverRegistry.initialize(activity).register(loginListener2)

        // Nothing is pushed if hostFragment is set but is not a BaseFragment, or if the activity
        // is not a BaseActivity.
        if (hostFragment != null) {
            (hostFragment as? BaseFragment<*, *>)?.pushFragment(ZingLoginFragment(),
                init = {
                    putParcelable("login_mode", this@ZingIdAuthHandler.loginMode)
                })
        } else {
            (activity as? BaseActivity<*, *>)?.pushFragment(ZingLoginFragment(),
                init = {
                    putParcelable("login_mode", this@ZingIdAuthHandler.loginMode)
                })
        }
    }

    override fun getLastResult(): Pair<Boolean, String> {
        return Pair(true, "")
    }

    override fun onUserInfoReceived(userInfo: UserInfo?) {

    }

    override fun isLoginPending(): Boolean {
        return false
    }

    override fun getTrackingFlow(): AnalyticsConstants.FlowStep? {
        return null
    }

    override fun getCurrentTrackingFlow(): AnalyticsConstants.FlowStep? {
        return null
    }
}
