package vng.com.sdk.internal

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType

@Singleton
class UnsupportedSocial @Inject constructor() : LoginFlowController() {

    /**
     * Set from outside through setSocialType. getSocialType reports UNKNOWN while this is null,
     * but getSelectedSocialType returns the raw null.
     */
    private var socialType: SocialType? = null

    fun setSocialType(type: SocialType?) {
        socialType = type
    }

    override fun onGetProfile(activity: FragmentActivity) {
        getSocialState()?.onLoginCancelled(getLoginType(), "${getSocialType().name} is not supported!")
    }

    override fun onInviteFriends(activity: FragmentActivity) {
        getSocialState()?.onLoginCancelled(getLoginType(), "${getSocialType().name} is not supported!")
    }

    override fun onFragmentReady(activity: FragmentActivity) {
        super.onFragmentReady(activity)
        getSocialState()?.onLoginCancelled(getLoginType(), "${getSocialType().name} is not supported!")
    }

    override fun onShareToSocial(activity: FragmentActivity) {
        getSocialState()?.onLoginCancelled(getLoginType(), "${getSocialType().name} is not supported!")
    }

    /**
     * Because this reports success, SocialManager accepts and caches this controller instead of
     * throwing.
     */
    override fun getLastResult() = true to ""

    override fun getSocialType() = socialType ?: SocialType.UNKNOWN

    fun getSelectedSocialType(): SocialType? = socialType

    override fun getCurrentTrackingFlow(): AnalyticsConstants.FlowStep? = null

    override fun getTrackingFlow(): AnalyticsConstants.FlowStep? = null

    /**
     * Always reports a pending login.
     */
    public override fun isLoginPending(): Boolean {
        return true
    }

    override fun shouldSkipListener() = true

    /**
     * Lets the base class update the session first, then reports the cancellation like the other
     * actions do.
     */
    override fun updateSession(activity: FragmentActivity, userInfo: UserInfo) {
        super.updateSession(activity, userInfo)
        getSocialState()?.onLoginCancelled(getLoginType(), "${getSocialType().name} is not supported!")
    }

    override fun onUserInfoReceived(info: UserInfo?) {
        // Do nothing
    }

    override fun onGetFriends(activity: FragmentActivity) {
        getSocialState()?.onLoginCancelled(getLoginType(), "${getSocialType().name} is not supported!")
    }

}
