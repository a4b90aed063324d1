package vng.com.sdk.internal

import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import vng.com.sdk.core.data.models.UserInfo

/**
 * View model of the switch-account screen (SwitchAccountFragment): the signed-in user, whose login
 * type decides the screen's buttons; null when nobody is signed in.
 */
class Scheduler @Inject constructor() : BaseViewModel() {
    val userInfoFlow: StateFlow<UserInfo?> get() = SdkCore.getInstance().userInfoFlow
}
