package vng.com.gtsdk.core.model;

import org.json.JSONObject;

/**
 * The extra user info the server asks for after login (the update form). extInfo is null when
 * the server asks for none; byPass lets the user skip the form unless it must be shown.
 */
public class ExtManager {
    public static ExtManager shared = new ExtManager();

    public JSONObject extInfo;
    public boolean byPass;

    /** Takes the "extInfo" object of the bootstrap answer, or clears it when there is none. */
    public void update(JSONObject json) {
        extInfo = json.optJSONObject("extInfo");
        byPass = extInfo != null && extInfo.optBoolean("byPass");
    }

    /** Whether the server requires the form to be shown even when it may be skipped. */
    public boolean isShowFormInfo() {
        return extInfo != null && extInfo.optBoolean("showForm");
    }
}
