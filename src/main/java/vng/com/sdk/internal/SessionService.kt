package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.requests.InvalidateSecureAccountRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.InvalidateSecureAccountUseCaseParam

/**
 * The use-case base for invalidating a secure-account session: fixes BaseUseCase's type arguments
 * and passes the repositories straight to the base constructor.
 */
abstract class SessionService(
    vararg override var repositories: DataRepository,
) : BaseUseCase<String, HashMap<String, Any?>, InvalidateSecureAccountRequest, InvalidateSecureAccountUseCaseParam>(
    *repositories
)
