/*
 * Carries the game and user details into a secure-account call, as a use-case input typed to
 * SecureRequest.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.SecureInput
import vng.com.sdk.internal.core.domain.requests.SecureRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

data class SecureAccountUseCaseParam(
    val gameInfo: GameInfo,
    val userInfo: UserInfo,
    val secureInput: SecureInput?
): UseCaseParam<SecureRequest>()
