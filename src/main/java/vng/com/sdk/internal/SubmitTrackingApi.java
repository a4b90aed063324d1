/*
 * Fixes the NonNullParamsMapper type arguments for tracking submission over ApiService and adds no
 * members.
 */
package vng.com.sdk.internal;

import vng.com.sdk.internal.core.domain.requests.SubmitTrackingRequest;

public abstract class SubmitTrackingApi extends NonNullParamsMapper<ApiService, String, ApiResult<String>, SubmitTrackingRequest> {
}
