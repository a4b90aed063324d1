/*
 * Concrete CountryApi that sends its request through ApiService and parses the JSON body into a
 * CountryResponse with Gson. sendRequest forwards to the static call, and toResult and
 * getServiceClass supply the parsing and the Retrofit interface to the mapper base.
 */
package vng.com.sdk.internal;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import vng.com.sdk.internal.core.domain.remote.responses.CountryResponse;
import vng.com.sdk.internal.core.helper.gson.GsonUtils;

public class CountryService extends CountryApi {

    @Override
    public Object sendRequest(ApiService service, HashMap<String, Object> urlParams, HashMap<String, Object> requestData, Continuation<? super Response<String>> continuation) {
        return call(this, service, urlParams, requestData, continuation);
    }

    @Override
    public CountryResponse toResult(String data) {
        CountryResponse result = GsonUtils.INSTANCE.fromJson(data, CountryResponse.class);
        return result;
    }

    @Override
    public Class<ApiService> getServiceClass() {
        return ApiService.class;
    }

    public static Object call(CountryService instance, ApiService service, HashMap<String, Object> urlParams, HashMap<String, Object> requestData, Continuation<? super Response<String>> continuation) {
        // The request reaches the server through fetchSessionData, not a country-named method.
        // Only requestData is passed, together with the continuation that resumes with the
        // Response<String>.
        return service.fetchSessionData(requestData, continuation);
    }
}
