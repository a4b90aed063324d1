/*
 * Concrete PrivateTranslateApi that sends its request through ApiService2.get, using the "url"
 * entry from requestData as the target. sendRequest forwards to the static call, and toResult
 * turns the string body into a PrivateTranslateResponse with Gson. getServiceClass names
 * ApiService2 so the mapper base works with that Retrofit interface.
 */
package vng.com.sdk.internal;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import vng.com.sdk.internal.core.domain.remote.responses.PrivateTranslateResponse;
import vng.com.sdk.internal.core.helper.gson.GsonUtils;

public class PrivateTranslateService extends PrivateTranslateApi {

    /**
     * Returns the coroutine-style result of call, whose continuation resumes with the
     * Response<String>.
     */
    @Override
    public Object sendRequest(ApiService2 service, HashMap<String, Object> urlParams, HashMap<String, Object> requestData, Continuation<? super Response<String>> continuation) {
        return call(this, service, urlParams, requestData, continuation);
    }

    @Override
    public PrivateTranslateResponse toResult(String data) {
        // Gson fills PrivateTranslateResponse fields from matching JSON keys. A field whose key is
        // absent keeps the value it had when the object was created.
        PrivateTranslateResponse result = GsonUtils.INSTANCE.fromJson(data, PrivateTranslateResponse.class);
        return result;
    }

    @Override
    public Class<ApiService2> getServiceClass() {
        return ApiService2.class;
    }

    public static Object call(PrivateTranslateService instance, ApiService2 service, HashMap<String, Object> urlParams, HashMap<String, Object> requestData, Continuation<? super Response<String>> continuation) {
        // A missing key or a non-String value, e.g. 42, makes get receive null instead of
        // throwing ClassCastException.
        Object objSafeCast = requestData.get("url");
        return service.get(objSafeCast instanceof String ? (String) objSafeCast : null, continuation);
    }
}
