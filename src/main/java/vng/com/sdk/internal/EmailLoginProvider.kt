package vng.com.sdk.internal

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.internal.AnalyticsConstants.FlowStep
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.core.ui.base.BaseActivity

/**
 * Email-based login provider.
 *
 * Handles opening the email login screen and receiving result callbacks.
 */
@Singleton
internal class EmailLoginProvider @Inject constructor() : LoginFlowController() {

    /**
     * Listens for the email login result and forwards user info to [SocialLoginState].
     */
    val emailLoginCallback: KeyedReceiver<ResultHolder<Intent>> =
        object : KeyedReceiver<ResultHolder<Intent>>("login_with_email") {
            // Unregisters itself only after a result carrying user_info; any other result reports
            // a cancelled login and stays registered.
            override fun onHandle(context: Context, data: ResultHolder<Intent>) {
                data.value?.let { intent ->
                    intent.getParcelableExtra<UserInfo>("user_info")?.let { userInfo ->
                        socialState?.onUserInfoLoaded(userInfo, intent.getBooleanExtra("user_update", false))
                        ReceiverRegistry.getInstance(SdkCore.instance.contextSDK).unregister(this)
                        return
                    }
                }

                // Reached when there is no value or the intent lacks user_info; the login type
                // name is the error's parameter.
                socialState?.onLoginError(
                    loginType = loginType, errorInfo = ParcelableError(
                        ErrorCode.CANCEL_LOGIN_CODE, args = arrayOf(loginType.name)
                    ).convertToJson()
                )
            }

            // Always false; the only removal in this class is the explicit unregister after
            // success.
            override fun shouldUnregister(): Boolean = false
        }

    override fun onFragmentReady(activity: FragmentActivity) {
        super.onFragmentReady(activity)
        val fragment = hostFragment
        val loginMode = loginType
        // Registered before the login screen is pushed, so the callback is in place when the
        // screen reports back.
        ReceiverRegistry.getInstance(activity).register(emailLoginCallback)

        /**
         * Open login screen depending on host type (Fragment or Activity).
         */
        if (fragment != null) {
            (fragment as? BaseFragment<*>)?.pushFragment(
                fragment = LoginScreen(),
                modeSetter = FragmentLoginModeSetter(this)
            )
        } else {
            (activity as? BaseActivity<*>)?.pushFragment(
                fragment = LoginScreen(),
                modeSetter = ActivityLoginModeSetter(this)
            )
        }
    }

    /**
     * Fixed values: the last result always reads as success with an empty message, there is no
     * tracking flow, and login is never pending.
     */
    override fun getLastResult(): Pair<Boolean, String> = true to ""
    override fun getSocialType(): SocialType = SocialType.EMAIL
    override fun onUserInfoReceived(info: UserInfo) = Unit
    override fun getTrackingFlow(): FlowStep? = null
    override fun getCurrentTrackingFlow(): FlowStep? = null
    override fun isLoginPending(): Boolean = false
}
