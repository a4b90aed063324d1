/*
 * Supplies the three inbox-category hooks that its NonNullParamsMapper base class asks for: which
 * service type to use, which InboxApi call to make with the request maps, and how to turn the
 * returned String body into an ApolloAppInboxCategoryResponse.
 */
package vng.com.sdk.internal;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import vng.com.sdk.internal.core.domain.remote.responses.ApolloAppInboxCategoryResponse;
import vng.com.sdk.internal.core.helper.gson.GsonUtils;

/**
 * This {@code class} extends {@link ApolloAppInboxCategoryRepository} and uses {@link InboxApi}
 * to load the inbox categories.
 */
public class ApolloAppInboxCategoryApi extends ApolloAppInboxCategoryRepository {

    public ApolloAppInboxCategoryApi() {
    }

    @Override
    public Object sendRequest(InboxApi service, HashMap<String, Object> query, HashMap<String, Object> body, Continuation<? super Response<String>> continuation) {
        // getInboxCategories takes only the query map and the continuation, so the body map is not
        // passed on.
        return service.getInboxCategories(query, continuation);
    }

    @Override
    public ApolloAppInboxCategoryResponse toResult(String rawData) {
        // Parses the raw JSON text with the shared GsonUtils object into the response type.
        return GsonUtils.INSTANCE.fromJson(rawData, ApolloAppInboxCategoryResponse.class);
    }

    @Override
    public java.lang.Class<InboxApi> getServiceClass() {
        // Reports InboxApi as the service type this mapper works with.
        return InboxApi.class;
    }
}
