package vng.com.sdk.internal;

import kotlin.coroutines.Continuation;

import vng.com.sdk.internal.core.domain.requests.ITranslateRequest;

public abstract class TranslateHandler extends LifecycleBoundComponent {
    /**
     * Suspending call seen from Java: it returns the Result2 or the coroutine suspension marker.
     */
    public abstract Object translate(ITranslateRequest request, Continuation<? super Result2<String>> continuation);
}
