package vng.com.gtsdk;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import vng.com.gtsdk.core.social.SocialModule;
import vng.com.gtsdk.gtfacebookkit.social.GTFacebookSocial;

/** The social modules of the game (GTSDK.json "social"), found by their name, e.g. "Facebook". */
public class GTSocialManager {
    public static GTSocialManager shared = new GTSocialManager();

    private final Map<String, SocialModule> modules = new LinkedHashMap<String, SocialModule>();

    /** Makes one module per entry of social; the FACEBOOK entry gets the Facebook kit. */
    public void init(JSONObject social) {
        modules.clear();
        if (social == null) {
            return;
        }
        Iterator<String> keys = social.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            JSONObject entry = social.optJSONObject(key);
            if (entry == null) {
                continue;
            }
            String name = entry.optString("name", key);
            String appID = entry.optString("appID");
            SocialModule module = "FACEBOOK".equals(key)
                    ? new GTFacebookSocial(name, appID) : new SocialModule(name, appID);
            modules.put(name, module);
        }
    }

    /** The module of that name, or null when the game has none. */
    public SocialModule getModule(String name) {
        return modules.get(name);
    }

    /** Signs the user out of every social module. */
    public void logout() {
        for (SocialModule module : modules.values()) {
            module.logout();
        }
    }
}
