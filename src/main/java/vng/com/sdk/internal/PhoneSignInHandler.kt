/*
 * Provides a phone login controller that cancels at once: when its fragment is ready it reports
 * the login as cancelled with a not-supported message.
 */
package vng.com.sdk.internal

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import vng.com.sdk.internal.AnalyticsConstants.FlowStep
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType

internal class PhoneSignInHandler @Inject constructor() : LoginFlowController() {

    override fun onFragmentReady(activity: FragmentActivity) {
        super.onFragmentReady(activity)
        val type = getLoginType()
        // The message is built from the type's name, so a type named PHONE gives "PHONE is not
        // supported!". Nothing is reported when there is no social state.
        getSocialState()?.onLoginCancelled(type,"${type.name} is not supported!")
    }

    override fun onUserInfoReceived(userInfo: UserInfo?) {
    }

    /**
     * Always reports success with an empty message.
     */
    override fun getLastResult(): Pair<Boolean, String?> {
        return Pair(true, "")
    }

    override fun isLoginPending(): Boolean {
        // Always reports a login as pending.
        return true
    }

    override fun getSocialType(): SocialType {
        return SocialType.PHONE
    }

    /**
     * Neither tracking flow method supplies a step.
     */
    override fun getTrackingFlow(): FlowStep? {
        return null
    }

    override fun getCurrentTrackingFlow(): FlowStep? {
        return null
    }
}
