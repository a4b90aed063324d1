package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.internal.LoginType
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo

/**
 * Base for requests that create a user; subclasses give the login type and may return null social
 * info or credential.
 */
abstract class ICreateUserRequest(
    gameInfo: GameInfo,
    val gameConfig: GameConfig
) : UserRequest(gameInfo) {
    abstract fun getSocialUserInfo(): SocialUserInfo?
    abstract fun getLoginType(): LoginType;
    abstract fun getCredential(): String?
}
