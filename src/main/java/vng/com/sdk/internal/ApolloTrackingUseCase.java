package vng.com.sdk.internal;

import kotlin.coroutines.Continuation;

import vng.com.sdk.internal.core.domain.requests.ApolloTrackingRequest;

/**
 * Kotlin suspend shape: execute returns the Result2 or a suspension marker.
 */
public abstract class ApolloTrackingUseCase extends LifecycleBoundComponent {
    /**
     * Executes the given Apollo tracking request.
     *
     * @param request : This is a object of type {@link ApolloTrackingRequest}
     */
    public abstract Object execute(ApolloTrackingRequest request, Continuation<? super Result2<String>> continuation);
}
