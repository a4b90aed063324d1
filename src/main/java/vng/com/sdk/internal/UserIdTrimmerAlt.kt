/*
 * Logs in with the config's last login info once its user id is cut, or with a need-login message
 * when there is no such info.
 */
package vng.com.sdk.internal

import vng.com.sdk.R
import vng.com.sdk.internal.core.data.models.UserConfig

internal class UserIdTrimmerAlt(private val loginFragment: LoginFragment) : suspend (UserConfig) -> Unit {
    override suspend fun invoke(userConfig: UserConfig) {
        val userInfo = userConfig.lastLoginInfo
        userInfo?.let {
            // Keep only the part of the user id before the first "-"
            it.userId = it.userId?.split("-".toRegex())?.get(0)
            loginFragment.loginWithUserInfo(it)
        } ?: run {
            loginFragment.loginWithUserInfo(
                message = StringResources.getString(R.string.needLoginToUseFeatureMessage)
            )
        }
    }
}
