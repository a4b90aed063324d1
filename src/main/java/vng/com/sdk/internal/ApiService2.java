/*
 * Declares two Retrofit calls, a POST and a GET. Each takes its full URL at call time and suspends
 * until a Response<String> is ready.
 */
package vng.com.sdk.internal;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService2 extends Listener {
    @POST
    Object post(@Url String url, Continuation<? super Response<String>> continuation);

    @GET
    Object get(@Url String url, Continuation<? super Response<String>> continuation);
}
