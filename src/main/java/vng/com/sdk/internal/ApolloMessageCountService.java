package vng.com.sdk.internal;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import vng.com.sdk.internal.core.domain.remote.responses.ApolloMessageCountResponse;
import vng.com.sdk.internal.core.helper.gson.GsonUtils;

/**
 * The type Apollo message count service.
 */
public class ApolloMessageCountService extends ApolloMessageCountUseCase3 {
    @Override
    public Object sendRequest(InboxApi service, HashMap<String, Object> headers, HashMap<String, Object> queries, Continuation<? super Response<String>> continuation) {
        return service.getInboxCounts(
                headers,
                queries,
                continuation
        );
    }

    @Override
    public ApolloMessageCountResponse toResult(String data) {
        // The raw body string is parsed into ApolloMessageCountResponse through the shared Gson
        // helper.
        return GsonUtils.INSTANCE.fromJson(data, ApolloMessageCountResponse.class);
    }

    @Override
    public Class<InboxApi> getServiceClass() {
        return InboxApi.class;
    }

    /**
     * Requests the inbox message counts through the given service.
     *
     * @param self         the calling instance
     * @param service      the service
     * @param headers      the headers
     * @param queries      the queries
     * @param continuation the continuation
     * @return the request result
     */
    public static Object requestInboxCounts(ApolloMessageCountService self, InboxApi service, HashMap<String, Object> headers, HashMap<String, Object> queries, Continuation<? super Response<String>> continuation) {
        // Static twin of sendRequest that takes the instance as self but never reads it; both forward
        // the same headers and queries.
        return service.getInboxCounts(headers, queries, continuation);
    }
}
