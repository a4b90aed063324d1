/*
 * Stand-in for the ZaloPay payment SDK (vn.zg.py.zmpsdk), an outside SDK that the package
 * registry does not serve. Plain: no ZaloPay app, store or server is reached; a payment is
 * answered as not paid (cancelled) and in-app billing as unavailable on the device.
 */
package vn.zg.py.zmpsdk.entity.google;

import org.json.JSONException;
import org.json.JSONObject;

/** The developer payload of a store purchase: currency, amount and amount in micros. */
public class DPayload {
    public String currency;
    public String amount;
    public String amountMicro;

    public DPayload fromJsonString(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        DPayload payload = new DPayload();
        payload.currency = o.optString("currency");
        payload.amount = o.optString("amount");
        payload.amountMicro = o.optString("amountMicro");
        return payload;
    }
}
