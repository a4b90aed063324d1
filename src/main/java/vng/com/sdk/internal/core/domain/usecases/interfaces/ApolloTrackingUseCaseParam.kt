/*
 * Carries a list of tracking maps keyed by string, passed as a single use case parameter.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.domain.requests.ApolloTrackingRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

data class ApolloTrackingUseCaseParam(val parameters: List<HashMap<String, Any>>) :
    UseCaseParam<ApolloTrackingRequest>()
