package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo

/**
 * Creates or logs in a user from the account, password and retyped password typed on the screen,
 * which the screen hands over in socialUserInfo.
 */
abstract class EmailPasswordUserRequest(
    gameInfo: GameInfo,
    gameConfig: GameConfig
) : ICreateUserRequest(gameInfo, gameConfig) {
    val accountInput: String
        get() = socialUserInfo.email.orEmpty()

    val passwordInput: String
        get() = socialUserInfo.password.orEmpty()

    val retypePasswordInput: String
        get() = socialUserInfo.password2nd.orEmpty()
}
