/*
 * Retrofit interface with two POST endpoints. Each takes a header map and a JSON body map and
 * returns a Response<String> through a continuation.
 */
package vng.com.sdk.internal;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface RemoteConfigApi extends Listener {

    @POST("config/v2/get")
    Object getConfig(@HeaderMap HashMap<String, Object> headerMap, @Body HashMap<String, Object> bodyMap, Continuation<? super Response<String>> continuation);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, which drops any path
     * segment of the base URL, while config/v2/get above is resolved relative to it.
     */
    @POST("/latency_tracking/v2/push")
    Object pushLatencyTracking(@HeaderMap HashMap<String, Object> headerMap, @Body HashMap<String, Object> bodyMap, Continuation<? super Response<String>> continuation);

}
