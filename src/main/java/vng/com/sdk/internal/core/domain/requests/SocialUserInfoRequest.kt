package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo

/**
 * Creates a user from a token the social provider gave; there is no typed input to validate.
 */
abstract class SocialUserInfoRequest(
    gameInfo: GameInfo,
    gameConfig: GameConfig
) : ICreateUserRequest(gameInfo, gameConfig) {
    override val validationError: String?
        get() = null
}
