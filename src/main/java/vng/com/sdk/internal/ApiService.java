/*
 * Retrofit endpoints, each the Java form of a Kotlin suspend function: the Continuation receives a
 * Response whose body is the raw string, and the returned Object is either that Response or the
 * coroutine-suspended marker. Several calls hit the same root path and differ only in the query
 * map they send.
 */
package vng.com.sdk.internal;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * ApiService interface defines Retrofit endpoints for fetching various data.
 */
public interface ApiService extends Listener {

    /**
     * Despite its name, httpBody goes out as query parameters, one per map entry.
     */
    @GET("/")
    Object fetchBootData(@QueryMap HashMap<String, Object> httpBody, Continuation<? super Response<String>> $completion);

    /**
     * Posts log data to the webhook.
     *
     * @param body The log data to post.
     */
    @POST("?do=Logv2.webhook")
    Object postWebhookLog(@Body Object body, Continuation<? super Response<String>> continuation);

    /**
     * Relative path, so it is appended to the base URL's path, unlike the root-anchored "/"
     * routes.
     */
    @POST("log/activity/accept-policy")
    Object acceptPolicy(@QueryMap HashMap<String, Object> params,
                        Continuation<? super Response<String>> continuation);

    @GET("/")
    Object fetchSessionData(@QueryMap HashMap<String, Object> params,
                            Continuation<? super Response<String>> continuation);

    @GET("/")
    Object fetchAccountData(@QueryMap HashMap<String, Object> params,
                            Continuation<? super Response<String>> continuation);

    @POST("/")
    Object postRequest(@QueryMap HashMap<String, Object> params,
                       Continuation<? super Response<String>> continuation);

    @GET("/")
    Object fetchMappingData(@QueryMap HashMap<String, Object> params,
                            Continuation<? super Response<String>> continuation);

}
