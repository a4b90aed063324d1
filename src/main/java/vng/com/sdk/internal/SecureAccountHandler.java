/*
 * Handler for the secure-account call that remembers the login type and user name from the
 * outgoing body, then pairs them with the raw JSON reply in toResult. The two fields are
 * per-instance state, so toResult reads whatever the latest sendRequest stored on the same
 * handler.
 */
package vng.com.sdk.internal;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import vng.com.sdk.internal.core.domain.remote.responses.SecureAccountCustomResponse;

public class SecureAccountHandler extends SecureAccountRequestHandler {

    /**
     * Before any send, toResult would see UNKNOWN's value and a null user name.
     */
    private int loginType = LoginType.UNKNOWN.getValue();
    private String userName;

    @Override
    public ServerType getDefaultSource() {
        return ServerType.LOGIN_SERVER;
    }

    @Override
    public Object sendRequest(RemoteApiService qg, HashMap<String, Object> httpPath,
                             HashMap<String, Object> httpBody,
                             Continuation<? super Response<String>> continuation) {
        // Keep login type and user name from the request for building the response
        Object objLoginType = httpBody.get("loginType");
        Integer intLoginType = null;
        // Only a boxed Integer counts: a Long 3 or a String "3" yields UNKNOWN's value.
        if (objLoginType instanceof Integer) {
            intLoginType = (Integer) objLoginType;
        }
        loginType = intLoginType == null ? LoginType.UNKNOWN.getValue() : intLoginType;

        Object objUserName = httpBody.get("u");
        String strUserName = null;
        if (objUserName instanceof String) {
            strUserName = (String) objUserName;
        }
        // A missing or non-String "u" becomes an empty string.
        userName = strUserName == null ? "" : strUserName;

        return qg.secureAccount(httpBody, continuation);
    }

    @Override
    public SecureAccountCustomResponse toResult(String json) {
        return new SecureAccountCustomResponse(json, loginType, userName);
    }

    @Override
    public Class<RemoteApiService> getServiceClass() {
        return RemoteApiService.class;
    }
}
