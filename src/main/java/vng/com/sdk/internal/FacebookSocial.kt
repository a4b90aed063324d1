package vng.com.sdk.internal

import android.net.Uri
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
import com.facebook.share.Sharer
import com.facebook.share.model.GameRequestContent
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.GameRequestDialog
import com.facebook.share.widget.ShareDialog
import javax.inject.Inject
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.core.ui.fragments.social.SocialAction

/**
 * Facebook login as a social provider, through the Facebook SDK's LoginManager: the login screen
 * (or the token Facebook still holds) gives an access token, whose user id and token go to the
 * listener as the social user. GET_PROFILE reads the user's name and email from the Graph API,
 * GET_FRIENDS the user's friends who play the game; INVITE_FRIENDS sends a game request and
 * SHARE_TO_SOCIAL shares a link, each through Facebook's dialog.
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

    override fun onGetProfile(hostActivity: FragmentActivity) = withToken(hostActivity, ::loadProfile)

    /** The user's friends who play the game (Graph API "me/friends"), as social users. */
    override fun onGetFriends(hostActivity: FragmentActivity) = withToken(hostActivity) { token ->
        val request = GraphRequest.newMyFriendsRequest(token) { friends, response ->
            val error = response?.error
            if (friends == null || error != null) {
                getSocialState()?.onLoginError(getLoginType(), error?.errorMessage ?: "Failed to get the Facebook friends")
            } else {
                getSocialState()?.onSocialUsersLoaded(List(friends.length()) { i ->
                    val friend = friends.getJSONObject(i)
                    SocialUserInfo(userID = friend.optString("id"), loginType = getLoginType(), name = friend.optString("name"))
                })
            }
        }
        request.setParameters(Bundle().apply { putString("fields", "id,name") })
        request.executeAsync()
    }

    /** A game request with the action's message; the listener gets the ids of its recipients. */
    override fun onInviteFriends(hostActivity: FragmentActivity) {
        val message = (socialAction as? SocialAction.INVITE_FRIENDS)?.shareData.orEmpty()
        val dialog = GameRequestDialog(relay(hostActivity))
        dialog.registerCallback(callbackManager, callback<GameRequestDialog.Result>(hostActivity) {
            getSocialState()?.onFriendIdsLoaded(it.requestRecipients.orEmpty())
        })
        dialog.show(GameRequestContent.Builder().setMessage(message).build())
    }

    /** Shares the link of the action's share through Facebook's share dialog. */
    override fun onShareToSocial(hostActivity: FragmentActivity) {
        val link = (socialAction as? SocialAction.SHARE_TO_SOCIAL)?.sharePayload?.link
        val dialog = ShareDialog(relay(hostActivity))
        dialog.registerCallback(callbackManager, callback<Sharer.Result>(hostActivity) { getSocialState()?.onResult(it) })
        dialog.show(ShareLinkContent.Builder().setContentUrl(Uri.parse(link.orEmpty())).build())
    }

    /** Runs [onToken] with the token Facebook still holds, or with a new login's. */
    private fun withToken(hostActivity: FragmentActivity, onToken: (AccessToken) -> Unit) {
        val current = AccessToken.getCurrentAccessToken()
        if (current != null && !current.isExpired) onToken(current) else logIn(hostActivity, onToken)
    }

    /** Opens Facebook's login screen; [onToken] gets the token of a successful login. */
    private fun logIn(hostActivity: FragmentActivity, onToken: (AccessToken) -> Unit) {
        val loginManager = LoginManager.getInstance()
        loginManager.registerCallback(callbackManager, callback<LoginResult>(hostActivity) { onToken(it.accessToken) })
        onLoginStarted()
        loginManager.logInWithReadPermissions(relay(hostActivity), READ_PERMISSIONS)
    }

    /**
     * Facebook's screens are started from the relay fragment, so that their result comes back to
     * the callback manager.
     */
    private fun relay(hostActivity: FragmentActivity) =
        ActivityResultRelay.attach(hostActivity, RELAY_TAG) { requestCode, resultCode, data ->
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }

    /** A Facebook screen's outcome: [onSuccess] with its result, or a cancel or error for the listener. */
    private fun <T> callback(hostActivity: FragmentActivity, onSuccess: (T) -> Unit) = object : FacebookCallback<T> {
        override fun onSuccess(result: T) {
            ActivityResultRelay.detach(hostActivity, RELAY_TAG)
            onSuccess(result)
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
