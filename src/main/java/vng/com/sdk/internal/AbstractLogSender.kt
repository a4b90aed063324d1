/*
 * Fixes BaseUseCase2's four type arguments for ALogRequest and SendLogUseCaseParam, and spreads
 * every LifecycleBinder passed in into its constructor.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.requests.ALogRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.SendLogUseCaseParam

abstract class AbstractLogSender(
    vararg override var repositories: LifecycleBinder
) : BaseUseCase2<String, HashMap<String, Any?>, ALogRequest, SendLogUseCaseParam>(*repositories)
