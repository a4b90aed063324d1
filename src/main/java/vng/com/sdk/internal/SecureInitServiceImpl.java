/*
 * Starts secure-account initialisation. sendRequest goes through the static performRequestImpl,
 * which takes the login type from the request map and calls
 * RemoteApiService.initSecureByLoginType. toResult parses the reply with GsonUtils into an
 * InitSecureResponse.
 */
package vng.com.sdk.internal;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import vng.com.sdk.internal.core.domain.remote.responses.InitSecureResponse;
import vng.com.sdk.internal.core.helper.gson.GsonUtils;

public class SecureInitServiceImpl extends SecureInitService {

    @Override
    public Object sendRequest(RemoteApiService remoteApiService, HashMap<String, Object> stringObjectHashMap, HashMap<String, Object> stringObjectHashMap2, Continuation<? super Response<String>> continuation) {
        return performRequestImpl(this, remoteApiService, stringObjectHashMap, stringObjectHashMap2, continuation);
    }

    @Override
    public InitSecureResponse toResult(String body) {
        return GsonUtils.INSTANCE.fromJson(body, InitSecureResponse.class);
    }

    @Override
    public Class<RemoteApiService> getServiceClass() {
        return RemoteApiService.class;
    }

    public static Object performRequestImpl(SecureInitServiceImpl service, RemoteApiService remoteApiService, HashMap<String, Object> stringObjectHashMap, HashMap<String, Object> stringObjectHashMap2, Continuation<? super Response<String>> continuation) {
        // Only a String stored under "loginTypeName" counts. For example, {"loginTypeName":
        // "email"} yields "email", while a missing key or {"loginTypeName": 3} yields null.
        Object loginTypeValue = stringObjectHashMap2.get("loginTypeName");
        String loginTypeName;
        if (loginTypeValue instanceof String) {
            loginTypeName = (String) loginTypeValue;
        } else {
            loginTypeName = null;
        }
        // Null is replaced by an empty string, so the login-type argument is never null. The whole
        // second map, loginTypeName key included, is still sent as the second argument.
        return remoteApiService.initSecureByLoginType(loginTypeName == null ? "" : loginTypeName,
                stringObjectHashMap2, continuation);
    }
}
