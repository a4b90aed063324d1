/*
 * Carries a map of tracking values keyed by string as the parameter for the policy tracking use
 * case.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.domain.requests.AcceptPolicyTrackingRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

data class AcceptPolicyTrackingUseCaseParam(
    val params: HashMap<String, Any>,
) : UseCaseParam<AcceptPolicyTrackingRequest>()
