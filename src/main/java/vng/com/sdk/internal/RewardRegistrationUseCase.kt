package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.requests.RewardRegistrationRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.RewardRegistrationUseCaseParam

/**
 * Fixes BaseUseCase's type arguments for registering a purchase reward and passes the repositories
 * straight to the base constructor.
 */
abstract class RewardRegistrationUseCase(
    vararg override var repositories: DataRepository,
) : BaseUseCase<String, HashMap<String, Any?>, RewardRegistrationRequest, RewardRegistrationUseCaseParam>(
    *repositories
)
