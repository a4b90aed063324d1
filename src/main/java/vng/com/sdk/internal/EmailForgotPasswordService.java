/*
 * Concrete forgot-password mapper. sendRequest issues the call through RemoteApiService, and
 * toResult parses the returned JSON body with Gson into an EmailForgotPasswordResponse.
 */
package vng.com.sdk.internal;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import vng.com.sdk.internal.core.domain.remote.responses.EmailForgotPasswordResponse;
import vng.com.sdk.internal.core.helper.gson.GsonUtils;

public class EmailForgotPasswordService extends BaseEmailForgotPasswordService {

  @Override
  public Object sendRequest(RemoteApiService service,
      HashMap<String, Object> params, HashMap<String, Object> fields,
      Continuation<? super Response<String>> $completion) {
    // Only the fields map is forwarded; params is not used by this request.
    return service.forgotPassword(fields, $completion);
  }

  @Override
  public EmailForgotPasswordResponse toResult(String body) {
    return GsonUtils.INSTANCE.fromJson(body, EmailForgotPasswordResponse.class);
  }

  @Override
  public ServerType getDefaultSource() {
    // Requests from this service default to the login server.
    return ServerType.LOGIN_SERVER;
  }

  @Override
  public Class<RemoteApiService> getServiceClass() {
    return RemoteApiService.class;
  }
}
