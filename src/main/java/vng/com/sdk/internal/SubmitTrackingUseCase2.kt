package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.requests.SubmitTrackingRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.SubmitTrackingUseCaseParam

/**
 * Base for tracking-submission use cases: it forwards its repositories to BaseUseCase2 and also
 * keeps them in an overriding repositories property.
 */
abstract class SubmitTrackingUseCase2(vararg repositories: DataRepository) :
    BaseUseCase2<String, HashMap<String, Any?>, SubmitTrackingRequest, SubmitTrackingUseCaseParam>(
        *repositories
    ) {

    override var repositories: Array<out DataRepository> = repositories
}
