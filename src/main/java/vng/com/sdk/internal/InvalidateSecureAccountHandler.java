package vng.com.sdk.internal;

import kotlin.coroutines.Continuation;

import vng.com.sdk.internal.core.domain.requests.InvalidateSecureAccountRequest;

public abstract class InvalidateSecureAccountHandler extends LifecycleBoundComponent {
    /**
     * Suspending call: it returns the ApiResult or the coroutine suspension marker.
     */
    public abstract Object invalidateSecureAccount(InvalidateSecureAccountRequest request,
            Continuation<? super ApiResult<String>> continuation);
}
