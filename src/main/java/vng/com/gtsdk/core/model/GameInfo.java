package vng.com.gtsdk.core.model;

import org.json.JSONObject;

/**
 * The game's settings from its GTSDK.json: game id and version, the payment keys (module
 * "payment") and the social apps (module "social", one entry per network with its name and app id).
 */
public class GameInfo {
    public String gameID;
    public String gameVersion;
    public String paymentAppID;
    public String paymentPrivateKey;
    public String secrectKey;
    public int protectAccountCounter;
    public JSONObject social;

    public GameInfo(JSONObject json) {
        gameID = json.optString("gameID");
        gameVersion = json.optString("gameVersion");
        protectAccountCounter = json.optInt("protectAccountCounter", -1);
        JSONObject modules = json.optJSONObject("modules");
        JSONObject payment = modules != null ? modules.optJSONObject("payment") : null;
        if (payment != null) {
            paymentAppID = payment.optString("paymentAppID");
            paymentPrivateKey = payment.optString("paymentPrivateKey");
            secrectKey = payment.optString("secretKey");
        }
        social = modules != null ? modules.optJSONObject("social") : null;
    }
}
