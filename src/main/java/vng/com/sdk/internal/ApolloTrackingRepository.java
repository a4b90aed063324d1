package vng.com.sdk.internal;

import vng.com.sdk.internal.core.domain.requests.ApolloTrackingRequest;

/**
 * This {@code class} extends {@link RequestResultMapper} with {@link InboxApi}
 * as the service client and provides the type details of the response and the request.
 */
public abstract class ApolloTrackingRepository extends RequestResultMapper<InboxApi, String, ApiResult<String>, ApolloTrackingRequest> {}
