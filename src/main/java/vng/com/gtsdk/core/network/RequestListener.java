package vng.com.gtsdk.core.network;

import org.json.JSONObject;

/**
 * The answer of a Request, on the main thread: the JSON body (null when the body is empty), or
 * the error that stopped the request.
 */
public interface RequestListener {
    void success(JSONObject jsonObject);

    void fail(Error error);
}
