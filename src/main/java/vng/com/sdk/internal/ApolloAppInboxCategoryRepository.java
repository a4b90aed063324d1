package vng.com.sdk.internal;

import java.util.List;

import vng.com.sdk.internal.core.data.models.ApolloAppInboxCategoryData;
import vng.com.sdk.internal.core.domain.remote.responses.ApolloAppInboxCategoryResponse;
import vng.com.sdk.internal.core.domain.requests.ApolloAppInboxCategoryRequest;

/**
 * This {@code class} extends {@link NonNullParamsMapper} with {@link InboxApi}
 * as the service client and provides the type details of the response and the request.
 */
public abstract class ApolloAppInboxCategoryRepository extends NonNullParamsMapper<InboxApi, List<? extends ApolloAppInboxCategoryData>, ApolloAppInboxCategoryResponse, ApolloAppInboxCategoryRequest> {}
