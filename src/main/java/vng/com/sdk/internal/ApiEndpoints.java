/*
 * Each method is a Kotlin suspend call as Java sees it, hence the trailing Continuation and the
 * Object return. Each call posts its map as a form body to a path relative to the Retrofit base
 * URL. It yields the raw Response with a String body, so an HTTP error comes back as a response to
 * inspect rather than as an exception.
 */
package vng.com.sdk.internal;

import java.util.HashMap;

import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The login server's endpoints (RemoteApiService). Parameters go form-encoded; the executors drop
 * null values first, which a field map does not accept.
 */
public interface ApiEndpoints extends Listener {

    /**
     * A null map, as opposed to an empty one, makes Retrofit throw instead of sending a request.
     */
    @FormUrlEncoded
    @POST("user/create")
    Object createUser(@FieldMap HashMap<String, Object> params, Continuation<? super Response<String>> continuation);

    @FormUrlEncoded
    @POST("user/update")
    Object updateUser(@FieldMap HashMap<String, Object> params, Continuation<? super Response<String>> continuation);

    @FormUrlEncoded
    @POST("user/ext-info")
    Object request(@FieldMap HashMap<String, Object> params, Continuation<? super Response<String>> continuation);

    /**
     * This takes the same map type as the email variant below; only the path tells the server
     * which flow is meant.
     */
    @FormUrlEncoded
    @POST("user/forgot-password")
    Object forgotPassword(@FieldMap HashMap<String, Object> fields, Continuation<? super Response<String>> continuation);

    @FormUrlEncoded
    @POST("user/forgot-password/email")
    Object forgotPasswordByEmail(@FieldMap HashMap<String, Object> params, Continuation<? super Response<String>> continuation);

    @FormUrlEncoded
    @POST("guest/mapping")
    Object mappingGuest(@FieldMap HashMap<String, Object> params, Continuation<? super Response<String>> continuation);

    @FormUrlEncoded
    @POST("guest/recovery")
    Object recoverGuest(@FieldMap HashMap<String, Object> params, Continuation<? super Response<String>> continuation);

    @FormUrlEncoded
    @POST("secure-account")
    Object secureAccount(@FieldMap HashMap<String, Object> params, Continuation<? super Response<String>> continuation);

    /**
     * The login type picks the path, e.g. "secure-account/init/GUEST".
     */
    @FormUrlEncoded
    @POST("secure-account/init/{loginType}")
    Object initSecureByLoginType(@Path("loginType") String loginType, @FieldMap HashMap<String, Object> params,
                                 Continuation<? super Response<String>> continuation);

    /**
     * Posts to a fixed invalidate path, unlike initSecureByLoginType, whose last path segment is
     * filled from its argument.
     */
    @FormUrlEncoded
    @POST("secure-account/invalidate")
    Object invalidateSecureAccount(@FieldMap HashMap<String, Object> params, Continuation<? super Response<String>> continuation);
}
