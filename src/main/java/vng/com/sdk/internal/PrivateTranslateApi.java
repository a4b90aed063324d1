/*
 * Fixes the NonNullParamsMapper type arguments for private translation over ApiService2, with
 * String, PrivateTranslateResponse and PrivateTranslateRequest.
 */
package vng.com.sdk.internal;

import vng.com.sdk.internal.core.domain.remote.responses.PrivateTranslateResponse;
import vng.com.sdk.internal.core.domain.requests.PrivateTranslateRequest;

public abstract class PrivateTranslateApi extends NonNullParamsMapper<ApiService2, String, PrivateTranslateResponse, PrivateTranslateRequest> {
}
