package vng.com.sdk.internal

import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.data.models.UserInfo

/**
 * Callback for social login operations.
 */
interface SocialLoginCallback {
    /**
     * Called with a generic result.
     */
    fun onResult(result: Any) {
    }

    /**
     * Called when social users are loaded.
     */
    fun onSocialUsersLoaded(users: List<SocialUserInfo>)

    /**
     * Called when a single social user is loaded.
     */
    fun onSocialUserLoaded(user: SocialUserInfo)

    /**
     * Called when user info is loaded successfully.
     */
    fun onUserInfoLoaded(userInfo: UserInfo, isNewUser: Boolean)

    /**
     * Called when login fails.
     */
    fun onLoginError(loginType: LoginType, message: String) {
    }

    /**
     * Called when friend IDs are loaded.
     */
    fun onFriendIdsLoaded(friendIDsList: List<String>) {
    }

    /**
     * Called when social user is updated.
     */
    fun onSocialUserUpdated(user: SocialUserInfo)

    /**
     * Called when login is cancelled.
     */
    fun onLoginCancelled(loginType: LoginType, message: String) {
    }

    /**
     * Called when user IDs are loaded.
     */
    fun onUserIdsLoaded(result: List<String>) {
    }

    /**
     * Called when logout fails.
     */
    fun onLogoutError(loginType: LoginType, message: String) {
    }

    /**
     * Called when linking a social account fails.
     */
    fun onLinkError(loginType: LoginType, message: String) {
    }

    /**
     * Called when unlinking a social account fails.
     */
    fun onUnlinkError(loginType: LoginType, message: String) {
    }

    /**
     * Called when registration fails.
     */
    fun onRegisterError(loginType: LoginType, message: String)

    /**
     * Called when verification fails.
     */
    fun onVerifyError(loginType: LoginType, message: String) {
    }
}
