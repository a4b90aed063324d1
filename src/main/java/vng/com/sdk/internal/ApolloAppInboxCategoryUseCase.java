package vng.com.sdk.internal;

import java.util.List;

import kotlin.coroutines.Continuation;

import vng.com.sdk.internal.core.data.models.ApolloAppInboxCategoryData;
import vng.com.sdk.internal.core.domain.requests.ApolloAppInboxCategoryRequest;

/**
 * Kotlin suspend shape: execute returns either the Result2 holding the category list or a
 * suspension marker, hence Object.
 */
public abstract class ApolloAppInboxCategoryUseCase extends LifecycleBoundComponent {
    /**
     * Loads the inbox categories for the given request.
     *
     * @param request : This is a object of type {@link ApolloAppInboxCategoryRequest}
     */
    public abstract Object execute(ApolloAppInboxCategoryRequest request, Continuation<? super Result2<? extends List<ApolloAppInboxCategoryData>>> continuation);
}
