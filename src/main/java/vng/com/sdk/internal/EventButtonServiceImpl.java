/*
 * Fetches event-button data. sendRequest calls ApiService.fetchMappingData with the request map
 * and continuation, and getServiceClass names ApiService as the interface to call. toResult parses
 * the returned body with GsonUtils into an EventButtonResponse.
 */
package vng.com.sdk.internal;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import vng.com.sdk.internal.core.domain.remote.responses.EventButtonResponse;
import vng.com.sdk.internal.core.helper.gson.GsonUtils;

public final class EventButtonServiceImpl extends EventButtonService {

    @Override
    public EventButtonResponse toResult(String body) {
        return GsonUtils.INSTANCE.fromJson(body, EventButtonResponse.class);
    }

    @Override
    public Class<ApiService> getServiceClass() {
        return ApiService.class;
    }

    @Override
    public Object sendRequest(ApiService apiService, HashMap<String, Object> headers, HashMap<String, Object> request, Continuation<? super Response<String>> continuation) {
        return apiService.fetchMappingData(request, continuation);
    }
}
