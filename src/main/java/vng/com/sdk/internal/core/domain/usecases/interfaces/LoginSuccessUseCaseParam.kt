/*
 * Holds a UserInfo and turns it into a LoginSuccessRequest through toRequest, the only conversion
 * this class defines.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.domain.requests.LoginSuccessRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

data class LoginSuccessUseCaseParam internal constructor(
    val userInfo: UserInfo
) : UseCaseParam<LoginSuccessRequest>() {
    /**
    Converts this parameter into a `LoginSuccessRequest` wrapping the `UserInfo`.
     */
    fun toRequest(): LoginSuccessRequest {
        // Each call builds a new request from userInfo, and nothing is cached.
        return LoginSuccessRequest(userInfo)
    }
}
