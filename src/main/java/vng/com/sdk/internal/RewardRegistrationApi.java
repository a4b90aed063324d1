/*
 * Abstract NonNullParamsMapper over BillingApi with a String result, RewardRegistrationResponse
 * and RewardRegistrationRequest; it declares no members of its own.
 */
package vng.com.sdk.internal;

import vng.com.sdk.internal.core.domain.remote.responses.RewardRegistrationResponse;
import vng.com.sdk.internal.core.domain.requests.RewardRegistrationRequest;

public abstract class RewardRegistrationApi extends NonNullParamsMapper<BillingApi, String, RewardRegistrationResponse, RewardRegistrationRequest> {
}
