/*
 * Bundles the game details with the email and password a guest recovery call needs, as a use-case
 * input typed to RecoveryGuestRequest.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.requests.RecoveryGuestRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

data class RecoveryGuestUseCaseParam(
    val gameInfo: GameInfo,
    val email: String,
    val pass: String
) : UseCaseParam<RecoveryGuestRequest>()
