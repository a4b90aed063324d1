/*
 * Sends the inbox mark-as-read call through InboxApi and parses the JSON body into
 * ApolloAppInboxMessageReadResponse with GsonUtils. sendRequest goes through the static
 * invokeFetch, and getServiceClass names InboxApi as the service type.
 */
package vng.com.sdk.internal;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import vng.com.sdk.internal.core.domain.remote.responses.ApolloAppInboxMessageReadResponse;
import vng.com.sdk.internal.core.helper.gson.GsonUtils;

public class AppInboxMessageReadApi extends AppInboxMessageReadBase {
    /**
     * The Continuation argument and Object return follow Kotlin's convention for suspending calls,
     * so the returned value may be a coroutine suspension marker instead of the Response.
     */
    @Override
    public Object sendRequest(InboxApi api, HashMap<String, Object> params, HashMap<String, Object> extras, Continuation<? super Response<String>> $completion) {
        return invokeFetch(this, api, params, extras, $completion);
    }

    @Override
    public ApolloAppInboxMessageReadResponse toResult(String data) {
        return GsonUtils.INSTANCE.fromJson(data, ApolloAppInboxMessageReadResponse.class);
    }

    @Override
    public Class<InboxApi> getServiceClass() {
        return InboxApi.class;
    }

    /**
     * Static delegate to markMessagesRead. Params and extras are forwarded unchanged and in that order.
     */
    public static Object invokeFetch(AppInboxMessageReadApi readApi, InboxApi api, HashMap<String, Object> params, HashMap<String, Object> extras, Continuation<? super Response<String>> $completion) {
        return api.markMessagesRead(params, extras, $completion);
    }
}
