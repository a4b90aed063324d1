package vng.com.sdk.internal

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import javax.inject.Inject
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType

/**
 * Facebook login as a social provider, through the Facebook SDK's LoginManager: the login screen
 * (or the token Facebook still holds) gives an access token, whose user id and token go to the
 * listener as the social user. GET_PROFILE reads the user's name and email from the Graph API.
 */
open class FacebookSocial @Inject constructor() : LoginFlowController() {

    private val callbackManager: CallbackManager = CallbackManager.Factory.create()

    override fun getSocialType(): SocialType = SocialType.FACEBOOK

    /** Facebook login needs the Facebook SDK set up (its app id in the game's manifest). */
    override fun getLastResult(): Pair<Boolean, String?> =
        if (FacebookSdk.isInitialized()) true to "" else false to "Facebook SDK is not initialized"

    /** The Facebook screens take over, so the login form is left waiting. */
    override fun isLoginPending(): Boolean = false

    override fun getTrackingFlow(): AnalyticsConstants.FlowStep = AnalyticsConstants.FlowStep.START_3RD

    override fun getCurrentTrackingFlow(): AnalyticsConstants.FlowStep = AnalyticsConstants.FlowStep.END_3RD

    /** On sign-out the Facebook session is closed too. */
    override fun onUserInfoReceived(userInfo: UserInfo?) {
        LoginManager.getInstance().logOut()
    }

    override fun onFragmentReady(hostActivity: FragmentActivity) {
        super.onFragmentReady(hostActivity)
        // A token Facebook still holds is used as it is; otherwise Facebook's login screen opens.
        val current = AccessToken.getCurrentAccessToken()
        if (current != null && !current.isExpired) {
            getSocialState()?.onSocialUserLoaded(socialUser(current))
            return
        }
        logIn(hostActivity) { token -> getSocialState()?.onSocialUserLoaded(socialUser(token)) }
    }

    override fun onGetProfile(hostActivity: FragmentActivity) {
        val current = AccessToken.getCurrentAccessToken()
        if (current != null && !current.isExpired) {
            loadProfile(current)
        } else {
            logIn(hostActivity, ::loadProfile)
        }
    }

    /** Opens Facebook's login screen; [onToken] gets the token of a successful login. */
    private fun logIn(hostActivity: FragmentActivity, onToken: (AccessToken) -> Unit) {
        val loginManager = LoginManager.getInstance()
        loginManager.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                ActivityResultRelay.detach(hostActivity, RELAY_TAG)
                onToken(result.accessToken)
            }

            override fun onCancel() {
                ActivityResultRelay.detach(hostActivity, RELAY_TAG)
                getSocialState()?.onLoginCancelled(
                    getLoginType(),
                    ErrorInfo(ErrorCode.CANCEL_LOGIN_CODE, args = arrayOf(getLoginType().name)).convertToJson()
                )
            }

            override fun onError(error: FacebookException) {
                ActivityResultRelay.detach(hostActivity, RELAY_TAG)
                getSocialState()?.onLoginError(getLoginType(), error.message ?: error.toString())
            }
        })
        onLoginStarted()
        // Started from the relay fragment so that Facebook's result comes back to the callback
        // manager.
        val relay = ActivityResultRelay.attach(hostActivity, RELAY_TAG) { requestCode, resultCode, data ->
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }
        loginManager.logInWithReadPermissions(relay, READ_PERMISSIONS)
    }

    /** The user's id, name and email from the Graph API "me" node, with the token. */
    private fun loadProfile(token: AccessToken) {
        val request = GraphRequest.newMeRequest(token) { json, response ->
            val error = response?.error
            if (json == null || error != null) {
                getSocialState()?.onLoginError(getLoginType(), error?.errorMessage ?: "Failed to get the Facebook profile")
            } else {
                getSocialState()?.onSocialUserLoaded(
                    socialUser(token).copy(
                        name = json.optString("name").takeIf { it.isNotEmpty() },
                        displayName = json.optString("name").takeIf { it.isNotEmpty() },
                        email = json.optString("email").takeIf { it.isNotEmpty() }
                    )
                )
            }
        }
        request.setParameters(Bundle().apply { putString("fields", "id,name,email") })
        request.executeAsync()
    }

    private fun socialUser(token: AccessToken) =
        SocialUserInfo(userID = token.userId, loginType = getLoginType(), userToken = token.token)

    private companion object {
        const val RELAY_TAG = "facebook_login"
        val READ_PERMISSIONS = listOf("public_profile", "email")
    }
}
