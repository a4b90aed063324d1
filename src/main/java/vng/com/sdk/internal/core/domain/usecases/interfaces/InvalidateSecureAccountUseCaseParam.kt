package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.requests.InvalidateSecureAccountRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

/**
 * Parameter object for invalidating a secure account.
 *
 * @property userInfo The user the request is made for.
 * @property gameInfo The game information associated with this request.
 * @property secureSessionID The secure session identifier.
 * @property isCallFromInitSecureAccount Whether the call is made while initializing the secure account.
 */
data class InvalidateSecureAccountUseCaseParam internal constructor(
    val userInfo: UserInfo,
    val gameInfo: GameInfo,
    val secureSessionID: String,
    val isCallFromInitSecureAccount: Boolean
) : UseCaseParam<InvalidateSecureAccountRequest>()
