/*
 * Declares Retrofit endpoints for inbox messages, counts, categories, read marking, event upload
 * and websocket server lookup. Header and query maps are expanded by Retrofit into individual
 * entries. Each method ends in a Kotlin Continuation and returns Object, which is the Java form of
 * a Kotlin suspend function, and the response body is typed as String.
 */
package vng.com.sdk.internal;

import java.util.HashMap;
import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;

public interface InboxApi extends Listener {
  @PUT("/api/v1/inbox/messages/read")
  Object markMessagesRead(@HeaderMap HashMap<String, Object> headers, @Body HashMap<String, Object> body, Continuation<? super Response<String>> completion);

  @POST("event")
  Object sendEvents(@Body List<HashMap<String, Object>> events, Continuation<Response<String>> completion);

  @GET("/api/v1/inbox/counts")
  Object getInboxCounts(@HeaderMap HashMap<String, Object> headers, @QueryMap HashMap<String, Object> query, Continuation<? super Response<String>> completion);

  @GET("/api/v1/inbox/messages")
  Object getInboxMessages(@HeaderMap HashMap<String, Object> headers, @QueryMap HashMap<String, Object> query, Continuation<? super Response<String>> completion);

  @GET("/api/v1/inbox/category")
  Object getInboxCategories(@HeaderMap HashMap<String, Object> headers, Continuation<? super Response<String>> completion);

  /**
   * With no leading slash, this path and "event" resolve relative to the Retrofit base URL path.
   * The slash-prefixed paths resolve from the host root.
   */
  @GET("api/v1/websocket-servers")
  Object getWebsocketServers(@HeaderMap HashMap<String, Object> headers, Continuation<? super Response<String>> completion);
}
