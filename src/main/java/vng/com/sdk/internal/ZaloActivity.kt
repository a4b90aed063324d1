/*
 * Runs one Zalo sign-in for the login flow. onFragmentReady first asks the Zalo SDK for an
 * existing sign-in, and only when none is usable lays a full-screen LoginForm over the host's
 * content view. The form gets its result through ActivityResultRelay, which is attached under
 * RELAY_TAG while the form is shown and detached on success or error. Both paths end in
 * onSignedIn, which stores the code and channel in zaloConfig and then reports the social user;
 * errors go to onLoginError instead. loginForm is the only state these steps share.
 */
package vng.com.sdk.internal

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.zing.zalo.zalosdk.oauth.LoginForm
import com.zing.zalo.zalosdk.oauth.LoginVia
import com.zing.zalo.zalosdk.oauth.OAuthCompleteListener
import com.zing.zalo.zalosdk.oauth.OauthResponse
import com.zing.zalo.zalosdk.oauth.ZaloSDK
import javax.inject.Inject
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.core.data.models.ZaloConfig

/**
 * Zalo login as a social provider, through the Zalo SDK: a sign-in Zalo still holds is used as it
 * is, otherwise Zalo's LoginForm is shown over the host screen. The OAuth code it gives is kept in
 * [zaloConfig] with its channel and goes to the listener as the social user's token.
 */
open class ZaloActivity @Inject constructor() : LoginFlowController() {

    @Inject
    lateinit var zaloConfig: ConfigRepository<ZaloConfig>

    private var loginForm: LoginForm? = null

    override fun getSocialType(): SocialType = SocialType.ZALO

    /**
     * Always true with an empty message; the outcome itself goes out through getSocialState.
     */
    override fun getLastResult(): Pair<Boolean, String?> = true to ""

    /** Zalo's form takes over, so the login form is left waiting. */
    override fun isLoginPending(): Boolean = false

    override fun getTrackingFlow(): AnalyticsConstants.FlowStep = AnalyticsConstants.FlowStep.START_3RD

    override fun getCurrentTrackingFlow(): AnalyticsConstants.FlowStep = AnalyticsConstants.FlowStep.END_3RD

    /** On sign-out the kept Zalo code and channel are dropped. */
    override fun onUserInfoReceived(userInfo: UserInfo?) {
        zaloConfig.updateDataStore({ config ->
            config.apply {
                setOauthCode(null)
                setLoginChannelName(null)
            }
        })
    }

    override fun onFragmentReady(hostActivity: FragmentActivity) {
        super.onFragmentReady(hostActivity)
        // A sign-in is reused only when Zalo validates it and gives a non-empty code: validated
        // true with code "" still shows the form.
        ZaloSDK.Instance.isAuthenticate { validated, _, userId, oauthCode ->
            if (validated && !oauthCode.isNullOrEmpty()) {
                onSignedIn(userId, oauthCode, ZaloSDK.Instance.getLastestLoginChannel())
            } else {
                postToMainThread { showLoginForm(hostActivity) }
            }
        }
    }

    private fun showLoginForm(hostActivity: FragmentActivity) {
        // Without a content view nothing is shown and onLoginStarted is not called.
        val content = hostActivity.findViewById<ViewGroup>(android.R.id.content) ?: return
        // Drops any form still on screen, so at most one is attached.
        removeLoginForm()
        val form = LoginForm(hostActivity).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setZaloLoginVia(LoginVia.APP_OR_WEB)
            setOAuthCompleteListener(object : OAuthCompleteListener() {
                override fun onGetOAuthComplete(response: OauthResponse) {
                    // The form is removed and the relay detached before the result goes on, so
                    // later activity results are not forwarded.
                    removeLoginForm()
                    ActivityResultRelay.detach(hostActivity, RELAY_TAG)
                    onSignedIn(response.getuId(), response.oauthCode, response.channel?.name)
                }

                override fun onAuthenError(errorCode: Int, message: String?) {
                    removeLoginForm()
                    ActivityResultRelay.detach(hostActivity, RELAY_TAG)
                    // Without a message the code is used: errorCode 5 gives "Zalo login failed
                    // (5)".
                    getSocialState()?.onLoginError(getLoginType(), message ?: "Zalo login failed ($errorCode)")
                }
            })
        }
        content.addView(form)
        // loginForm must be set before the relay is attached, because the relay forwards only to
        // loginForm and does nothing once it is null.
        loginForm = form
        onLoginStarted()
        // Zalo hands its sign-in result to the form through onActivityResult.
        ActivityResultRelay.attach(hostActivity, RELAY_TAG) { requestCode, resultCode, data ->
            loginForm?.onActivityResult(hostActivity, requestCode, resultCode, data)
        }
    }

    private fun removeLoginForm() {
        loginForm?.let { (it.parent as? ViewGroup)?.removeView(it) }
        loginForm = null
    }

    private fun onSignedIn(userId: Long, oauthCode: String, channel: String?) {
        // The code and channel are stored before the social user is reported; the channel may be
        // null when Zalo gives none.
        zaloConfig.updateDataStore({ config ->
            config.apply {
                setOauthCode(oauthCode)
                setLoginChannelName(channel)
            }
        })
        getSocialState()?.onSocialUserLoaded(
            SocialUserInfo(
                userID = userId.toString(),
                displayName = ZaloSDK.Instance.getZaloDisplayname(),
                loginType = getLoginType(),
                userToken = oauthCode
            )
        )
    }

    private companion object {
        const val RELAY_TAG = "zalo_login"
    }
}
