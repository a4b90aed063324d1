package vng.com.sdk.internal

import androidx.fragment.app.FragmentActivity
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.Status
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType

/** The signed-in Google account's values, as the Google login hands them around. */
typealias SdkConfigInfo = SocialCredential

/**
 * Google login as a social provider. The subclass talks to Google Sign-In (sign in, silent sign
 * in, token, logout); this class runs the login on top of it: a silent sign-in first, the sign-in
 * screen when that gives no account, then the account's social user goes to the listener.
 */
abstract class GoogleSocial : LoginFlowController() {

    /** The game's Google client id (social module GOOGLE, clientId), blank when none is set. */
    protected val serverClientId: String
        get() = getSocial()?.clientId.orEmpty()

    /** The login type the Google user is stored under. */
    protected val authMode: AuthMode
        get() = getLoginType()

    /** Tracking step sent when the login starts. */
    abstract val startType: AnalyticsConstants.FlowStep

    /** Tracking step sent when the login ends. */
    abstract val endType: AnalyticsConstants.FlowStep

    abstract fun isSessionValid(accountInfo: SdkConfigInfo?): Boolean

    abstract fun getLastSignedInUser(activity: FragmentActivity): SdkConfigInfo?

    /** Shows Google's sign-in screen; the callback gets the account, or null and the status. */
    abstract fun signIn(activity: FragmentActivity, callback: (SdkConfigInfo?, Status) -> Unit)

    /** Signs in without UI; the callback gets null when that is not possible. */
    abstract fun trySilentSignIn(activity: FragmentActivity, callback: (SdkConfigInfo?) -> Unit)

    /** The account's social user with its token, or null when no token could be had. */
    abstract fun getSocialUserInfo(
        activity: FragmentActivity,
        accountInfo: SdkConfigInfo?,
        callback: (SocialUserInfo?) -> Unit
    )

    abstract fun logout(currentUser: UserInfo?)

    override fun getSocialType(): SocialType = SocialType.GOOGLE

    override fun getTrackingFlow(): AnalyticsConstants.FlowStep? = startType

    override fun getCurrentTrackingFlow(): AnalyticsConstants.FlowStep? = endType

    /** Google login needs the game's client id; without one the provider is not usable. */
    override fun getLastResult(): Pair<Boolean, String?> =
        if (serverClientId.isBlank()) false to "Google client id is missing" else true to ""

    /** The Google screens take over, so the login form is left waiting. */
    override fun isLoginPending(): Boolean = false

    /** On sign-out the stored Google user is signed out of Google too. */
    override fun onUserInfoReceived(userInfo: UserInfo?) {
        logout(userInfo)
    }

    override fun onFragmentReady(hostActivity: FragmentActivity) {
        super.onFragmentReady(hostActivity)
        trySilentSignIn(hostActivity) { account ->
            if (account != null) {
                loadSocialUser(hostActivity, account)
            } else {
                signIn(hostActivity) { signedIn, status ->
                    when {
                        signedIn != null -> loadSocialUser(hostActivity, signedIn)
                        status.statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED ->
                            getSocialState()?.onLoginCancelled(getLoginType(), statusText(status))

                        else -> getSocialState()?.onLoginError(getLoginType(), statusText(status))
                    }
                }
            }
        }
    }

    private fun loadSocialUser(activity: FragmentActivity, account: SdkConfigInfo) {
        getSocialUserInfo(activity, account) { socialUser ->
            if (socialUser != null) {
                getSocialState()?.onSocialUserLoaded(socialUser)
            } else {
                getSocialState()?.onLoginError(getLoginType(), "Failed to get the Google access token")
            }
        }
    }

    private fun statusText(status: Status): String =
        status.statusMessage ?: GoogleSignInStatusCodes.getStatusCodeString(status.statusCode)
}
