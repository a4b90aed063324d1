package vng.com.sdk.internal

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType

/**
 * Instagram as a social provider. No social type, login type or game "social" entry names
 * Instagram, so no login can be made with it: it answers to no type of its own (UNKNOWN, which
 * UnsupportedSocial takes first) and every action reports that Instagram is not supported.
 */
class InstagramSocial @Inject constructor() : LoginFlowController() {

    override fun getSocialType(): SocialType = SocialType.UNKNOWN

    override fun getLastResult(): Pair<Boolean, String?> = true to ""

    override fun isLoginPending(): Boolean = true

    override fun getTrackingFlow(): AnalyticsConstants.FlowStep? = null

    override fun getCurrentTrackingFlow(): AnalyticsConstants.FlowStep? = null

    override fun shouldSkipListener(): Boolean = true

    override fun onUserInfoReceived(userInfo: UserInfo?) {}

    override fun onFragmentReady(hostActivity: FragmentActivity) {
        super.onFragmentReady(hostActivity)
        notSupported()
    }

    override fun updateSession(hostActivity: FragmentActivity, userInfo: UserInfo) {
        super.updateSession(hostActivity, userInfo)
        notSupported()
    }

    override fun onGetProfile(hostActivity: FragmentActivity) = notSupported()

    override fun onGetFriends(hostActivity: FragmentActivity) = notSupported()

    override fun onInviteFriends(hostActivity: FragmentActivity) = notSupported()

    override fun onShareToSocial(hostActivity: FragmentActivity) = notSupported()

    private fun notSupported() {
        getSocialState()?.onLoginCancelled(getLoginType(), "INSTAGRAM is not supported!")
    }
}
