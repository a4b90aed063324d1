/*
 * Fetches inbox messages through InboxApi.getInboxMessages and parses the JSON body into
 * ApolloAppInboxMessageResponse with GsonUtils. sendRequest goes through the static invokeFetch,
 * and getServiceClass names InboxApi.
 */
package vng.com.sdk.internal;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import vng.com.sdk.internal.core.domain.remote.responses.ApolloAppInboxMessageResponse;
import vng.com.sdk.internal.core.helper.gson.GsonUtils;

public class InboxMessageFetcher extends AppInboxService {
    /**
     * Returns Object because of the Continuation parameter: under Kotlin's suspend convention, the
     * result can be the suspension marker instead of the Response.
     */
    @Override
    public Object sendRequest(InboxApi api, HashMap<String, Object> params, HashMap<String, Object> extras, Continuation<? super Response<String>> $completion) {
        return invokeFetch(this, api, params, extras, $completion);
    }

    @Override
    public ApolloAppInboxMessageResponse toResult(String data) {
        return GsonUtils.INSTANCE.fromJson(data, ApolloAppInboxMessageResponse.class);
    }

    @Override
    public Class<InboxApi> getServiceClass() {
        return InboxApi.class;
    }

    /**
     * Static delegate to InboxApi.getInboxMessages. Params and extras are forwarded unchanged and in
     * that order.
     */
    public static Object invokeFetch(InboxMessageFetcher fetcher, InboxApi api, HashMap<String, Object> params, HashMap<String, Object> extras, Continuation<? super Response<String>> $completion) {
        return api.getInboxMessages(params, extras, $completion);
    }
}
