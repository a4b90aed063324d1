/*
 * Fixes NonNullParamsMapper's type arguments for the policy-acceptance tracking request; concrete
 * subclasses supply the behaviour.
 */
package vng.com.sdk.internal;

import vng.com.sdk.internal.core.domain.requests.AcceptPolicyTrackingRequest;

public abstract class AcceptPolicyTrackingService extends
    NonNullParamsMapper<ApiService, String, ApiResult<String>, AcceptPolicyTrackingRequest> {

}
