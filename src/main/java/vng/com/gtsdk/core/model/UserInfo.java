package vng.com.gtsdk.core.model;

import org.json.JSONException;
import org.json.JSONObject;

import vng.com.gtsdk.core.helper.Utils;

/**
 * A signed-in GT user, saved per login type (1 Facebook, 2 Zalo, 3 Google, 4 ZingMe, 5 guest);
 * the type of the last save is kept as the int "lastLoginType" (as the SDK's data migration writes it)
 * and gives the current user.
 */
public class UserInfo {
    private static final String LAST_LOGIN_TYPE = "lastLoginType";

    public int type;
    public String userId;
    public String displayName;
    public String sessionId;
    public String oauthen;
    public long lastupdateSession;
    public boolean map;

    /** The short code of a login type as the login server names it; "" for an unknown type. */
    public static String stringType(int type) {
        switch (type) {
            case 1:
                return "FB";
            case 2:
                return "ZL";
            case 3:
                return "GG";
            case 4:
                return "ZM";
            case 5:
                return "GU_ZL";
            default:
                return "";
        }
    }

    private static String key(int type) {
        return "user_" + type;
    }

    /** The user of the last login, or null when none is saved. */
    public static UserInfo currentUser() {
        return loadUserWithType(Utils.loadInt(LAST_LOGIN_TYPE));
    }

    /** The user saved for that login type, or null. */
    public static UserInfo loadUserWithType(int type) {
        String json = Utils.loadModel(key(type));
        if (json == null) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            UserInfo info = new UserInfo();
            info.type = o.optInt("type");
            info.userId = o.optString("userId", null);
            info.displayName = o.optString("displayName", null);
            info.sessionId = o.optString("sessionId", null);
            info.oauthen = o.optString("oauthen", null);
            info.lastupdateSession = o.optLong("lastupdateSession");
            info.map = o.optBoolean("map");
            return info;
        } catch (JSONException e) {
            return null;
        }
    }

    /** Saves this user under its type and makes it the current user. */
    public void save() {
        JSONObject o = new JSONObject();
        try {
            o.put("type", type);
            o.put("userId", userId);
            o.put("displayName", displayName);
            o.put("sessionId", sessionId);
            o.put("oauthen", oauthen);
            o.put("lastupdateSession", lastupdateSession);
            o.put("map", map);
        } catch (JSONException e) {
            Utils.printLog("UserInfo.save: " + e.getMessage());
            return;
        }
        Utils.saveModel(o.toString(), key(type));
        Utils.saveInt(type, LAST_LOGIN_TYPE);
    }

    /** Forgets the saved user of this type. */
    public void logout() {
        Utils.removeModel(key(type));
    }
}
