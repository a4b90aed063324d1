package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.internal.LoginType
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo

/**
 * Base for requests that create a user; subclasses give the social info and the login type, and
 * validationError is null or blank when the typed input is valid.
 */
abstract class ICreateUserRequest(
    gameInfo: GameInfo,
    val gameConfig: GameConfig
) : UserRequest(gameInfo) {
    abstract val socialUserInfo: SocialUserInfo
    abstract val loginType: LoginType
    abstract val validationError: String?
}
