/*
 * Concrete email forgot-password use case. It targets the login server through RemoteApiService,
 * sends the request params with forgotPasswordByEmail, and turns raw JSON into an
 * EmailForgotPasswordResponse using the shared GsonUtils instance.
 */
package vng.com.sdk.internal;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import vng.com.sdk.internal.core.domain.remote.responses.EmailForgotPasswordResponse;
import vng.com.sdk.internal.core.helper.gson.GsonUtils;

public final class EmailForgotPasswordUseCaseImpl extends EmailForgotPasswordUseCase {
    @Override
    public EmailForgotPasswordResponse toResult(String json) {
        return GsonUtils.INSTANCE.fromJson(json, EmailForgotPasswordResponse.class);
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
    public Object sendRequest(RemoteApiService service, HashMap<String, Object> headers, HashMap<String, Object> params, Continuation<? super Response<String>> continuation) {
        // The value returned follows the Kotlin continuation convention: it is either the finished
        // Response or a suspension marker, with the result delivered later through the
        // continuation.
        return service.forgotPasswordByEmail(params, continuation);
    }
}
