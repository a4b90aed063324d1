package vng.com.sdk.internal;

import kotlin.coroutines.Continuation;

import vng.com.sdk.internal.core.domain.requests.ITranslateRequest;

public abstract class TranslateHandler extends LifecycleBoundComponent {
    /**
     * Suspending call seen from Java: it returns the ApiResult or the coroutine suspension marker.
     */
    public abstract Object translate(ITranslateRequest request, Continuation<? super ApiResult<String>> continuation);
}
