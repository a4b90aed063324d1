/*
 * Wraps an IronSource request as a use case's input; the request travels in modelInfo, typed R.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.domain.requests.IronSourceRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

data class IronSourceUseCaseParams<R : IronSourceRequest>(val modelInfo: R) : UseCaseParam<R>()
