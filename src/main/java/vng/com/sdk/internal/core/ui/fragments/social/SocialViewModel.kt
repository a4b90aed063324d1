/*
 * The screen's action and provider type come from saved state through restoreState. A request
 * method sets its own flow to Loading and calls perform, which gets the provider for socialType,
 * binds the shared callback and runs the restored action. The request method only picks which flow
 * shows Loading; the provider always runs `action`. Successful results are routed by callback
 * kind, while errors and cancels go through publishError, which picks the flow from the current
 * action. Every flow starts at Idle and keeps its last value.
 */
package vng.com.sdk.internal.core.ui.fragments.social

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.BaseViewModel
import vng.com.sdk.internal.ErrorCode
import vng.com.sdk.internal.ErrorInfo
import vng.com.sdk.internal.LoginType
import vng.com.sdk.internal.Result2
import vng.com.sdk.internal.SocialLoginCallback
import vng.com.sdk.internal.SocialManager

/**
 * Runs the social screen's one action ("social_action") on the provider of "social_type" and
 * publishes its outcome on the flow of that action: Success with what the provider loaded,
 * Failure on an error, Denied when the user cancelled.
 */
internal class SocialViewModel @Inject constructor(
    private val socialManager: SocialManager,
    private val activity: FragmentActivity
) : BaseViewModel() {

    /**
     * Stays NOTHING until restoreState finds "social_action"; with NOTHING, publishError updates
     * no flow.
     */
    var action: SocialAction = SocialAction.NOTHING
        private set

    private var socialType: SocialType = SocialType.UNKNOWN

    /**
     * Each private MutableStateFlow is exposed read-only through the StateFlow after it; only this
     * class writes them.
     */
    private val getProfile = MutableStateFlow<Result2<SocialUserInfo>>(Result2.Idle)
    val flowGetProfile: StateFlow<Result2<SocialUserInfo>> = getProfile.asStateFlow()

    private val getFriend = MutableStateFlow<Result2<List<SocialUserInfo>>>(Result2.Idle)
    val flowGetFriend: StateFlow<Result2<List<SocialUserInfo>>> = getFriend.asStateFlow()

    private val inviteFriend = MutableStateFlow<Result2<List<String>>>(Result2.Idle)
    val flowInviteFriend: StateFlow<Result2<List<String>>> = inviteFriend.asStateFlow()

    private val postFeed = MutableStateFlow<Result2<Any>>(Result2.Idle)
    val flowPostFeed: StateFlow<Result2<Any>> = postFeed.asStateFlow()

    override fun restoreState(savedStateHandle: SavedStateHandle) {
        super.restoreState(savedStateHandle)
        // A missing key leaves the current value, so defaults survive an empty SavedStateHandle.
        savedStateHandle.get<SocialAction>("social_action")?.let { action = it }
        savedStateHandle.get<SocialType>("social_type")?.let { socialType = it }
    }

    fun requestGetProfile() {
        // Loading is set before perform, so a result the provider delivers during performAction
        // replaces it rather than being overwritten by it.
        getProfile.value = Result2.Loading
        perform()
    }

    fun requestGetFriends() {
        getFriend.value = Result2.Loading
        perform()
    }

    fun requestInviteFriend() {
        inviteFriend.value = Result2.Loading
        perform()
    }

    fun requestPostFeed() {
        postFeed.value = Result2.Loading
        perform()
    }

    /**
     * The provider reports through the callback bound here. A type the SDK cannot resolve throws
     * and is reported as a Failure of the action.
     */
    private fun perform() {
        try {
            socialManager.getInstance(socialType).apply {
                // The callback is bound before the action starts.
                bindState(callback)
                performAction(action, activity)
            }
        } catch (e: Exception) {
            // e.message may be null, giving a Failure with no suggestion.
            publishError(Result2.Failure(ErrorInfo(suggest = e.message)))
        }
    }

    private fun publishError(result: Result2<Nothing>) {
        // For example, with action GET_FRIENDS("x"), onLoginError(…, "boom") sets getFriend to
        // Failure with suggest "boom". LOGIN, SIGN_OUT and NOTHING fall to else, and the error
        // reaches no flow.
        when (action) {
            is SocialAction.GET_PROFILE -> getProfile.value = result
            is SocialAction.GET_FRIENDS -> getFriend.value = result
            is SocialAction.INVITE_FRIENDS -> inviteFriend.value = result
            is SocialAction.SHARE_TO_SOCIAL -> postFeed.value = result
            else -> {}
        }
    }

    /**
     * Successes go to a flow picked by the callback method, whatever the action is.
     * onFriendIdsLoaded and onUserIdsLoaded both fill inviteFriend, and onSocialUserLoaded and
     * onSocialUserUpdated both fill getProfile.
     */
    private val callback = object : SocialLoginCallback {
        override fun onSocialUserLoaded(user: SocialUserInfo) {
            getProfile.value = Result2.Success(1, "", user)
        }

        override fun onSocialUsersLoaded(users: List<SocialUserInfo>) {
            getFriend.value = Result2.Success(1, "", users)
        }

        override fun onFriendIdsLoaded(friendIDsList: List<String>) {
            inviteFriend.value = Result2.Success(1, "", friendIDsList)
        }

        override fun onUserIdsLoaded(result: List<String>) {
            inviteFriend.value = Result2.Success(1, "", result)
        }

        override fun onResult(result: Any) {
            postFeed.value = Result2.Success(1, "", result)
        }

        override fun onLoginError(loginType: LoginType, message: String) {
            publishError(Result2.Failure(ErrorInfo(suggest = message)))
        }

        override fun onLoginCancelled(loginType: LoginType, message: String) {
            // A cancel becomes Denied with CANCEL_LOGIN_CODE, not Failure, so observers can tell
            // the two apart.
            publishError(Result2.Denied(ErrorInfo(ErrorCode.CANCEL_LOGIN_CODE, message)))
        }

        override fun onSocialUserUpdated(user: SocialUserInfo) {
            getProfile.value = Result2.Success(1, "", user)
        }

        // This callback changes no flow.
        override fun onUserInfoLoaded(userInfo: UserInfo, isNewUser: Boolean) {
        }

        override fun onLinkError(loginType: LoginType, message: String) {
            publishError(Result2.Failure(ErrorInfo(suggest = message)))
        }

        override fun onUnlinkError(loginType: LoginType, message: String) {
            publishError(Result2.Failure(ErrorInfo(suggest = message)))
        }

        override fun onRegisterError(loginType: LoginType, message: String) {
            publishError(Result2.Failure(ErrorInfo(suggest = message)))
        }

        override fun onVerifyError(loginType: LoginType, message: String) {
            publishError(Result2.Failure(ErrorInfo(suggest = message)))
        }
    }
}
