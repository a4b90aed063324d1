/*
 * Runs an Apple sign-in by registering a keyed receiver, starting the login and then pushing
 * AppleLoginFragment. The receiver turns the result bundle into a user-info, cancel or error
 * callback on socialState. It is unregistered only once user info arrives.
 */
package vng.com.sdk.internal

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import javax.inject.Inject
import javax.inject.Singleton

import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.core.ui.base.BaseActivity

/**
 * Being a singleton means every call shares a single appleLoginCallback, so register and
 * unregister act on the same receiver.
 */
@Singleton
open class AppleSocialLogin @Inject constructor(): LoginFlowController() {
    override fun getSocialType(): SocialType =
        SocialType.APPLE

    /**
     * Always reports success with an empty message.
     */
    override fun getLastResult(): Pair<Boolean, String> =
        Pair(true, "")

    override fun isLoginPending(): Boolean =
        true

    // The base sends getTrackingFlow when the login starts and getCurrentTrackingFlow when it ends.
    override fun getCurrentTrackingFlow(): AnalyticsConstants.FlowStep =
        AnalyticsConstants.FlowStep.END_3RD

    override fun getTrackingFlow(): AnalyticsConstants.FlowStep =
        AnalyticsConstants.FlowStep.START_3RD

    private val appleLoginCallback = AppleLoginCallback()

    /**
     * Unregisters through the SDK context rather than an activity, because no activity is at hand
     * here.
     */
    override fun onUserInfoReceived(info: UserInfo?) {
        ReceiverRegistry.initialize(SdkCore.instance.contextSDK)
            .unregister(appleLoginCallback)
    }

    /**
     * The receiver is registered before the fragment is pushed so that its result cannot be
     * missed. If the activity is not a BaseActivity, no fragment is shown.
     */
    override fun onFragmentReady(activity: FragmentActivity) {
        super.onFragmentReady(activity)

        ReceiverRegistry.initialize(activity)
            .register(appleLoginCallback)
        onLoginStarted()

        (activity as? BaseActivity<*, *>)?.pushFragment(AppleLoginFragment())
    }

    inner class AppleLoginCallback : KeyedReceiver<ResultHolder<Bundle>>(
        "login_with_apple"
    ) {
        /**
         * The receiver stays registered after handling a result, and removal is left to
         * onUserInfoReceived.
         */
        override fun shouldUnregister() = false
        /**
         * There are three outcomes. If is_success is true, the code and clientID are forwarded. If
         * an error_message is present, the login counts as cancelled with that text. If there is
         * no message or no bundle, a CANCEL_LOGIN_CODE error is reported.
         */
        override fun onHandle(context: Context, data: ResultHolder<Bundle>) {
            data.value?.let { bundle ->
                if (bundle.get("is_success") as? Boolean ?: false) {
                    socialState?.onSocialUserLoaded(SocialUserInfo(
                        userToken = bundle.get("code") as? String,
                        loginType = getLoginType(),
                        clientID = bundle.get("clientID") as? String
                    ))

                } else {
                    (bundle.get("error_message") as? String)
                        ?.let { socialState?.onLoginCancelled(getLoginType(), it) }
                        ?: socialState?.onLoginError(getLoginType(), ErrorInfo(ErrorCode.CANCEL_LOGIN_CODE, args = arrayOf(getLoginType().name)).convertToJson())

                }
            } ?: socialState?.onLoginError(getLoginType(), ErrorInfo(ErrorCode.CANCEL_LOGIN_CODE, args = arrayOf(getLoginType().name)).convertToJson())
        }
    }
}
