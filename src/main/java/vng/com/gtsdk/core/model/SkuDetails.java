/*
 * Parses a store product's JSON string once in the constructor into final fields, and keeps the
 * raw string as well.
 */
package vng.com.gtsdk.core.model;

import org.json.JSONException;
import org.json.JSONObject;

/** A store product, read from the store's JSON (productId, type, price, title, description). */
public class SkuDetails {
    public final String json;
    public final String productId;
    public final String type;
    public final String price;
    public final String title;
    public final String description;

    /**
     * Throws JSONException when the text is not a JSON object; any missing field becomes an empty
     * string.
     */
    public SkuDetails(String json) throws JSONException {
        this.json = json;
        JSONObject o = new JSONObject(json);
        productId = o.optString("productId");
        type = o.optString("type");
        price = o.optString("price");
        title = o.optString("title");
        description = o.optString("description");
    }
}
