/*
 * Fixes NonNullParamsMapper's type arguments to ApiService, String, ApiResult<String> and
 * ALogRequest, and adds no members.
 */
package vng.com.sdk.internal;

import vng.com.sdk.internal.core.domain.requests.ALogRequest;

public abstract class LogRequestHandler extends NonNullParamsMapper<ApiService, String, ApiResult<String>, ALogRequest> {
}
