/*
 * Request mapper over RemoteConfigApi for latency tracking. isLoggingEnabled returns false here
 * unless a subclass overrides it.
 */
package vng.com.sdk.internal;

import vng.com.sdk.internal.core.domain.requests.LatencyTrackingRequest;

public abstract class LatencyTrackingApi extends NonNullParamsMapper<RemoteConfigApi, String, ApiResult<String>, LatencyTrackingRequest> {
    @Override
    public boolean isLoggingEnabled() {
        return false;
    }

}
