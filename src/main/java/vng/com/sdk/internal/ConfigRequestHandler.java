/*
 * Abstract component with two Kotlin-suspend-style operations; each hands its Result2 to the
 * continuation, a String for latency tracking and a ConfigTimeResponse for the config time lookup.
 */
package vng.com.sdk.internal;

import kotlin.coroutines.Continuation;

import vng.com.sdk.internal.core.domain.remote.responses.ConfigTimeResponse;
import vng.com.sdk.internal.core.domain.requests.ConfigTimeRequest;
import vng.com.sdk.internal.core.domain.requests.LatencyTrackingRequest;

public abstract class ConfigRequestHandler extends LifecycleBoundComponent {
    public abstract Object trackLatency(LatencyTrackingRequest request, Continuation<? super Result2<String>> continuation);

    public abstract Object getConfigTime(ConfigTimeRequest request, Continuation<? super Result2<ConfigTimeResponse>> continuation);
}
