package vng.com.sdk.internal;

import kotlin.coroutines.Continuation;

import vng.com.sdk.internal.core.domain.requests.InvalidateSecureAccountRequest;

public abstract class InvalidateSecureAccountHandler extends LifecycleBoundComponent {
    /**
     * Suspending call: it returns the Result2 or the coroutine suspension marker.
     */
    public abstract Object invalidateSecureAccount(InvalidateSecureAccountRequest request,
            Continuation<? super Result2<String>> continuation);
}
