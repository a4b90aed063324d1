/*
 * Declares a Kotlin suspend operation, seen from Java as a Continuation parameter plus Object
 * return, that sends an accept-policy-tracking request and yields a Result2 of String.
 */
package vng.com.sdk.internal;

import kotlin.coroutines.Continuation;

import vng.com.sdk.internal.core.domain.requests.AcceptPolicyTrackingRequest;

public abstract class AcceptPolicyTrackingUseCase extends LifecycleBoundComponent {
    public abstract Object acceptPolicyTracking(AcceptPolicyTrackingRequest param, Continuation<? super Result2<String>> continuation);
}
