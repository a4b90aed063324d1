/*
 * Wraps a ready-built log request as a use-case input whose request type is ALogRequest itself.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.domain.requests.ALogRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

data class SendLogUseCaseParam(
    val logRequest: ALogRequest
) : UseCaseParam<ALogRequest>()
