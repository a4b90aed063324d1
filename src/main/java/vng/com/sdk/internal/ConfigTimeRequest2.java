/*
 * Sends the config-time call through RemoteConfigApi and turns the JSON text it returns into a
 * ConfigTimeResponse. requestConfigTime hands off to the static sendConfigTimeRequest, which calls
 * getConfig with the params and headers maps as given. parseConfigTime is a separate step that
 * runs on the body string.
 */
package vng.com.sdk.internal;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import vng.com.sdk.internal.core.domain.remote.responses.ConfigTimeResponse;
import vng.com.sdk.internal.core.helper.gson.GsonUtils;

public class ConfigTimeRequest2 extends BaseRequest {
    @Override
    public Object requestConfigTime(RemoteConfigApi api, HashMap<String, Object> params, HashMap<String, Object> headers, Continuation<? super Response<String>> continuation) {
        // The Object return and the Continuation parameter follow the Kotlin suspend-call
        // convention: the result is either the Response or the coroutine suspension marker.
        return sendConfigTimeRequest(this, api, params, headers, continuation);
    }

    @Override
    public ConfigTimeResponse parseConfigTime(String responseJson) {
        return GsonUtils.INSTANCE.fromJson(responseJson, ConfigTimeResponse.class);
    }

    @Override
    public Class<RemoteConfigApi> getRequestClass() {
        return RemoteConfigApi.class;
    }

    public static Object sendConfigTimeRequest(ConfigTimeRequest2 configTimeRequest, RemoteConfigApi remoteConfigApi, HashMap<String, Object> params, HashMap<String, Object> headers, Continuation<? super Response<String>> continuation) {
        return remoteConfigApi.getConfig(params, headers, continuation);
    }
}
