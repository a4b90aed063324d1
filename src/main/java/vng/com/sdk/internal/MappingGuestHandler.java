/*
 * Concrete handler for the guest-mapping call: it targets the login server, passes the body map to
 * the mappingGuest method, and parses the returned JSON with Gson into a MappingGuestResponse.
 */
package vng.com.sdk.internal;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import vng.com.sdk.internal.core.domain.remote.responses.MappingGuestResponse;
import vng.com.sdk.internal.core.helper.gson.GsonUtils;

public class MappingGuestHandler extends MappingGuestRequestHandler {

    @Override
    public ServerType getDefaultSource() {
        return ServerType.LOGIN_SERVER;
    }

    @Override
    public Object sendRequest(RemoteApiService qg, HashMap<String, Object> httpPath,
                             HashMap<String, Object> httpBody,
                             Continuation<? super Response<String>> continuation) {
        return qg.mappingGuest(httpBody, continuation);
    }

    @Override
    public MappingGuestResponse toResult(String json) {
        return GsonUtils.INSTANCE.fromJson(json, MappingGuestResponse.class);
    }

    /**
     * Matches the RemoteApiService type argument given to NonNullParamsMapper through the parent
     * class.
     */
    @Override
    public Class<RemoteApiService> getServiceClass() {
        return RemoteApiService.class;
    }
}
