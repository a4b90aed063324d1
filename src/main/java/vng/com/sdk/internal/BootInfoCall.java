/*
 * Sends the boot-info request through ApiService and parses the JSON body into a BootInfoResponse
 * with Gson. sendRequest forwards to the static call, which passes requestData to
 * fetchAccountData. getServiceClass names ApiService as the Retrofit interface the base handler
 * works with.
 */
package vng.com.sdk.internal;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import vng.com.sdk.internal.core.domain.remote.responses.BootInfoResponse;
import vng.com.sdk.internal.core.helper.gson.GsonUtils;

public class BootInfoCall extends BootRequestHandler {

    @Override
    public Object sendRequest(ApiService service, HashMap<String, Object> urlParams, HashMap<String, Object> requestData, Continuation<? super Response<String>> continuation) {
        // The returned Object follows the coroutine suspend convention, and the Continuation later
        // resumes with the Retrofit Response<String>.
        return call(this, service, urlParams, requestData, continuation);
    }

    @Override
    public BootInfoResponse toResult(String data) {
        BootInfoResponse result = GsonUtils.INSTANCE.fromJson(data, BootInfoResponse.class);
        return result;
    }

    @Override
    public Class<ApiService> getServiceClass() {
        return ApiService.class;
    }

    public static Object call(BootInfoCall instance, ApiService service, HashMap<String, Object> urlParams, HashMap<String, Object> requestData, Continuation<? super Response<String>> continuation) {
        return service.fetchAccountData(requestData, continuation);
    }
}
