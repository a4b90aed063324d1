/*
 * Wraps a Meta Audience Network request as a use case's input, held in request and typed R.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.domain.requests.MetaAudienceNetworkRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

data class MetaAudienceNetworkUseCaseParams<R : MetaAudienceNetworkRequest>(val request: R) : UseCaseParam<R>()
