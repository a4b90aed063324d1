/*
 * Fetches popup-login data. sendRequest calls ApiService.fetchBootData with the request map and
 * continuation, and getServiceClass reports ApiService as the interface used. toResult parses the
 * body with GsonUtils into a PopupLoginResponse.
 */
package vng.com.sdk.internal;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import vng.com.sdk.internal.core.domain.remote.responses.PopupLoginResponse;
import vng.com.sdk.internal.core.helper.gson.GsonUtils;

public final class PopupLoginServiceImpl extends PopupLoginService {

    @Override
    public PopupLoginResponse toResult(String body) {
        return GsonUtils.INSTANCE.fromJson(body, PopupLoginResponse.class);
    }

    @Override
    public Class<ApiService> getServiceClass() {
        return ApiService.class;
    }

    @Override
    public Object sendRequest(ApiService apiService, HashMap<String, Object> headers, HashMap<String, Object> request, Continuation<? super Response<String>> continuation) {
        return apiService.fetchBootData(request, continuation);
    }
}
