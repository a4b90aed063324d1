package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.RecoveryGuest
import vng.com.sdk.internal.core.domain.requests.RecoveryGuestRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.RecoveryGuestUseCaseParam

/**
 * Fixes BaseUseCase's type arguments for recovering a guest account and passes the repositories
 * straight to the base constructor.
 */
abstract class BaseUseCase4(
    vararg override var repositories: DataRepository,
) : BaseUseCase<RecoveryGuest, HashMap<String, Any?>, RecoveryGuestRequest, RecoveryGuestUseCaseParam>(
    *repositories
)
