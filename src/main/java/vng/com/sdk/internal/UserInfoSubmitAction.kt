/*
 * Logs in with the config's last login info exactly as stored, passing null through when it is
 * absent.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.UserConfig

internal class UserInfoSubmitAction(private val loginFragment: LoginFragment) : suspend (UserConfig) -> Unit {
    override suspend fun invoke(userConfig: UserConfig) {
        loginFragment.loginWithUserInfo(userConfig.lastLoginInfo)
    }
}
