/*
 * Carries a logged-in UserInfo; as a data class, equality compares only userInfo.
 */
package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.core.data.models.UserInfo

data class LoginSuccessRequest(
    val userInfo: UserInfo
) : BaseRequestWithoutHost()
