/*
 * Abstract LifecycleBoundComponent with one coroutine-style operation, submitTracking, which
 * completes with a Result2 of String.
 */
package vng.com.sdk.internal;

import kotlin.coroutines.Continuation;

import vng.com.sdk.internal.core.domain.requests.SubmitTrackingRequest;

public abstract class TrackingRepository extends LifecycleBoundComponent {
    public abstract Object submitTracking(SubmitTrackingRequest submitTrackingRequest, Continuation<? super Result2<String>> continuation);
}
