/*
 * Completes UpdateExtInfoUseCase for the login server. Requests go through
 * RemoteApiService.request with the body map, and Gson parses the String response body into
 * UpdateExtInfoResponse.
 */
package vng.com.sdk.internal;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import vng.com.sdk.internal.core.domain.remote.responses.UpdateExtInfoResponse;
import vng.com.sdk.internal.core.helper.gson.GsonUtils;

public final class UpdateExtInfoLoginApi extends UpdateExtInfoUseCase {
  @Override
  public UpdateExtInfoResponse toResult(String resBody) {
    // The JSON maps onto UpdateExtInfoResponse through the shared GsonUtils instance, so field
    // naming follows that Gson setup.
    return GsonUtils.INSTANCE.fromJson(resBody, UpdateExtInfoResponse.class);
  }

  @Override
  public ServerType getDefaultSource() {
    return ServerType.LOGIN_SERVER;
  }

  @Override
  public Class<RemoteApiService> getServiceClass() {
    return RemoteApiService.class;
  }

  @Override
  public Object sendRequest(RemoteApiService remoteApiService, HashMap<String, Object> headers,
      HashMap<String, Object> bodyJson,
      Continuation<? super Response<String>> continuation) {
    return remoteApiService.request(bodyJson, continuation);
  }
}
