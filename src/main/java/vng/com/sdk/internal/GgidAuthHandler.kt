/*
 * Login flow controller for the GGID social type that never performs a login. As soon as its
 * fragment is ready, it reports a cancellation saying the login type is not supported. It always
 * reports a pending login, returns a success pair with an empty message, ignores received user
 * info and has no tracking flow.
 */
package vng.com.sdk.internal

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType

@Singleton
open class GgidAuthHandler @Inject constructor() : LoginFlowController() {

    override fun getSocialType(): SocialType {
        return SocialType.GGID
    }

    override fun onFragmentReady(activity: FragmentActivity) {
        super.onFragmentReady(activity)
        val type = getLoginType()
        // No cancellation is reported when getSocialState() returns null.
        getSocialState()?.onLoginCancelled(type, "${type.name} is not supported!")
    }

    override fun getLastResult(): Pair<Boolean, String> {
        return Pair(true, "")
    }

    override fun onUserInfoReceived(userInfo: UserInfo?) {

    }

    override fun isLoginPending(): Boolean {
        return true
    }

    override fun getTrackingFlow(): AnalyticsConstants.FlowStep? {
        return null
    }

    override fun getCurrentTrackingFlow(): AnalyticsConstants.FlowStep? {
        return null
    }
}
