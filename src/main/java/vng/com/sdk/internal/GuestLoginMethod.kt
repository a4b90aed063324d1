/*
 * Runs the guest login flow. When the host is ready, it shows LoginFragment2 with the current
 * loginMode and registers guestLoginReceiver on EventHub for "login_with_guest" results. The
 * receiver turns each result Intent into one socialState callback: user loaded, login cancelled
 * with a message, or login error. The receiver is registered in onFragmentReady and removed in
 * onUserInfoReceived.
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
internal class GuestLoginMethod @Inject constructor() : LoginFlowController() {

    override fun onFragmentReady(activity: FragmentActivity) {
        super.onFragmentReady(activity)
        EventHub.initialize(activity).register(guestLoginReceiver)

        // If a host fragment exists, the login screen is pushed through it; otherwise it is pushed
        // through the activity. If the matching cast fails, nothing is pushed.
        val fragment = hostFragment
        if (fragment != null) {
            (fragment as? BaseFragment<*, *>)?.pushFragment(
                LoginFragment2(),
                init = {
                    putParcelable(
                        "login_mode",
                        loginMode
                    )
                }
            )
        } else {
            (activity as? BaseActivity<*, *>)?.pushFragment(
                LoginFragment2(),
                init = {
                    putParcelable(
                        "login_mode",
                        loginMode
                    )
                }
            )
        }
    }

    override fun onUserInfoReceived(info: UserInfo?) {
        EventHub.initialize(SdkCore.instance.contextSDK).unregister(guestLoginReceiver)
    }

    /**
     * The "login_with_guest" key ties this receiver to guest login results. shouldUnregister
     * returns false, and removal happens only in onUserInfoReceived.
     */
    private val guestLoginReceiver =
        object : KeyedReceiver<ResultData<Intent>>("login_with_guest") {
            override fun shouldUnregister() = false


            // A non-null "user_info" wins. Otherwise a non-blank "error_message" counts as a
            // cancellation. For example, "  " trims to empty, so it falls through to an error
            // built from CANCEL_LOGIN_CODE with the login type's name as its argument.
            override fun onHandle(context: Context, data: ResultData<Intent>) {
                val userInfo = data.value?.getParcelableExtra<UserInfo>("user_info")
                if (userInfo != null) {
                    socialState?.onUserInfoLoaded(userInfo, false)
                } else {
                    val message = data.value?.getStringExtra("error_message")
                    if (message != null && message.trim().isNotEmpty()) {
                        socialState?.onLoginCancelled(getLoginType(), message)
                    } else {
                        socialState?.onLoginError(
                            getLoginType(),
                            ApiError(
                                ErrorCode.CANCEL_LOGIN_CODE,
                                args = arrayOf(getLoginType().name)
                            ).convertToJson()
                        )
                    }
                }
            }
        }

    /**
     * Always reports success with an empty message.
     */
    override fun getLastResult() = true to ""

    override fun getCurrentTrackingFlow(): AnalyticsConstants.FlowStep? = null

    override fun getTrackingFlow(): AnalyticsConstants.FlowStep? = null

    override fun getSocialType(): SocialType = SocialType.GUEST

    /**
     * Always true for this method.
     */
    override fun isLoginPending(): Boolean = true
}
