/*
 * Fixed login settings and login extension functions: test mode and guest login are off, social
 * login is disabled, no login types are listed, and validateLogin accepts every call with an empty
 * message.
 */
package vng.com.sdk.internal

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.AnalyticsConstants.FlowStep
import vng.com.sdk.internal.core.ui.base.BaseActivity

internal val isTestMode: Boolean
    get() = false

internal val isProductionReady: Boolean
    get() = true

internal val isGuestAllowed: Boolean
    get() = false

internal val endThirdParty: FlowStep
    get() = FlowStep.END_3RD

internal val startThirdParty: FlowStep
    get() = FlowStep.START_3RD

internal val loginTypes: Array<LoginType> = arrayOf()

internal val isSocialEnabled: Boolean
    get() = false

internal fun GgidAuthHandler.validateLogin(): Pair<Boolean, String> = true to ""

internal fun GgidAuthHandler.notifyLoginNotSupported(loginType: LoginType) {
  // Reports the login type as cancelled with a not-supported message; nothing happens when
  // getSocialState returns null.
  getSocialState()?.onLoginCancelled(loginType, "${loginType.name} is not supported!")
}

internal fun PhoneSignInHandler.notifyLoginNotSupported(loginType: LoginType) {
  getSocialState()?.onLoginCancelled(loginType, "${loginType.name} is not supported!")
}

internal inline val UserInfo.map: Boolean get() = map

internal fun UserInfo.copyUserInfo(info: UserInfo) {
  copy(info)
}

/**
 * The email login receiver is registered before LoginScreen is pushed. The screen goes onto the
 * fragment's stack when a fragment is given, otherwise onto the activity's. Either way it gets
 * loginMode under "login_mode", and a host that is not a BaseFragment or BaseActivity pushes
 * nothing.
 */
internal fun EmailLoginProvider.showLogin(activity: FragmentActivity, fragment: Fragment?, loginType: LoginType) {
  LoginHandler.getInstance(activity).registerEmailLoginReceiver(emailLoginCallback)

  if (fragment != null) {
    (fragment as? BaseFragment<*, *>)
      ?.pushFragment(LoginScreen(),
          init = { putParcelable("login_mode", loginMode) })
  } else {
    (activity as? BaseActivity<*, *>)
      ?.pushFragment(LoginScreen(),
          init = { putParcelable("login_mode", loginMode) })
  }
}

/**
 * Pushes AppleLoginFragment onto the activity only when the activity is a BaseActivity.
 */
internal fun AppleSocialLogin.showAccountScreen(activity: FragmentActivity, fragment: Fragment?) {
  (activity as? BaseActivity<*, *>)?.pushFragment(AppleLoginFragment())
}
