/*
 * sendRequest forwards the body map to RemoteApiService.recoverGuest, passing the Continuation so
 * the call runs as a Kotlin suspending call. toResult then parses the returned JSON string into a
 * RecoveryGuestResponse with GsonUtils.
 */
package vng.com.sdk.internal;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import vng.com.sdk.internal.core.domain.remote.responses.RecoveryGuestResponse;
import vng.com.sdk.internal.core.helper.gson.GsonUtils;

public class RecoveryGuestApiImpl extends RecoveryGuestApi {
    @Override
    public Object sendRequest(RemoteApiService service, HashMap<String, Object> queries, HashMap<String, Object> body, Continuation<? super Response<String>> $completion) {
        // Returns whatever the service call returns; for a suspending call this may be the
        // suspension marker rather than the response itself.
        return invokeRequest(this, service, queries, body, $completion);
    }

    @Override
    public RecoveryGuestResponse toResult(String result) {
        return GsonUtils.INSTANCE.fromJson(result, RecoveryGuestResponse.class);
    }

    @Override
    public ServerType getDefaultSource() {
        return ServerType.LOGIN_SERVER;
    }

    @Override
    public Class<RemoteApiService> getServiceClass() {
        // RemoteApiService matches the first type argument declared on RecoveryGuestApi.
        return RemoteApiService.class;
    }

    // Only the body is sent; the query map is not used by this endpoint.
    public static Object invokeRequest(RecoveryGuestApiImpl api, RemoteApiService service, HashMap<String, Object> queries, HashMap<String, Object> body, Continuation<? super Response<String>> $completion) {
        return service.recoverGuest(body, $completion);
    }
}
