/*
 * Keeps one private SharedPreferences store, opened lazily under a fixed name, and wraps typed
 * reads and writes on it. Each accessor gets the store through getSharedPreferences, which returns
 * null while GlobalData has no application. In that case reads fall back to a default and writes
 * return false. The named getters and setters look up their preference keys from string resources
 * through GlobalData, so the stored key names depend on those resources.
 */
package vn.zg.py.zmpsdk.data;

import android.content.Context;
import android.content.SharedPreferences;

import vn.zg.py.zmpsdk.data.base.SingletonBase;

public class SharedPreferencesManager extends SingletonBase {
    public static final String SHARE_PREFERENCES_NAME = "ZING_PAY_CONFIG";

    private static SharedPreferencesManager mSharePreferencesManager;
    private SharedPreferences mCommonSharedPreferences = null;

    /**
     * Synchronized so that callers racing on the first call all get the same instance.
     */
    public static synchronized SharedPreferencesManager getInstance() {
        if (mSharePreferencesManager == null) {
            mSharePreferencesManager = new SharedPreferencesManager();
        }
        return mSharePreferencesManager;
    }

    /**
     * Until the application is set, this returns null without caching anything, so a later call
     * tries again. Once opened, the store is cached and reused.
     */
    public synchronized SharedPreferences getSharedPreferences() {
        if (GlobalData.getApplication() == null)
            return null;
        if (mCommonSharedPreferences != null)
            return mCommonSharedPreferences;
        mCommonSharedPreferences = GlobalData.getApplication().getSharedPreferences(SHARE_PREFERENCES_NAME, Context.MODE_PRIVATE);
        return mCommonSharedPreferences;
    }

    private String getString(String key) {
        SharedPreferences sharedPreferences = getSharedPreferences();
        if (sharedPreferences != null) {
            return sharedPreferences.getString(key, null);
        }

        return null;
    }

    public boolean setString(String key, String value) {
        SharedPreferences sharedPreferences = getSharedPreferences();
        if (sharedPreferences != null) {
            // commit writes synchronously and returns whether the write reached disk, and that
            // result is passed back to the caller.
            return sharedPreferences.edit().putString(key, value).commit();
        }

        return false;
    }

    private long getLong(String key) {
        SharedPreferences sharedPreferences = getSharedPreferences();
        if (sharedPreferences != null) {
            // Long.MIN_VALUE stands for both a missing key and an unavailable store. A stored
            // Long.MIN_VALUE looks the same to the caller.
            return sharedPreferences.getLong(key, Long.MIN_VALUE);
        }

        return Long.MIN_VALUE;
    }

    public boolean setLong(String key, long value) {
        SharedPreferences sharedPreferences = getSharedPreferences();
        if (sharedPreferences != null) {
            return sharedPreferences.edit().putLong(key, value).commit();
        }

        return false;
    }

    private int getInt(String key) {
        SharedPreferences sharedPreferences = getSharedPreferences();
        if (sharedPreferences != null) {
            // Integer.MIN_VALUE marks a missing key or store in the same way as getLong, with the
            // same ambiguity for a stored Integer.MIN_VALUE.
            return sharedPreferences.getInt(key, Integer.MIN_VALUE);
        }

        return Integer.MIN_VALUE;
    }

    public boolean setInt(String key, int value) {
        SharedPreferences sharedPreferences = getSharedPreferences();
        if (sharedPreferences != null) {
            return sharedPreferences.edit().putInt(key, value).commit();
        }
        return false;
    }

    /**
     * The caller's default is returned both for an absent key and when the store cannot be opened.
     */
    private boolean getBoolean(String key, boolean defaultValue) {
        SharedPreferences sharedPreferences = getSharedPreferences();
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean(key, defaultValue);
        }
        return defaultValue;
    }

    public String getResourceVersion() {
        return getString(GlobalData.getStringResource("zingpaysdk_conf_gwinfo_res_ver"));
    }

    public boolean setResourceVersion(String versionName) {
        return setString(GlobalData.getStringResource("zingpaysdk_conf_gwinfo_res_ver"), versionName);
    }

    public String getAppName() {
        return getString(GlobalData.getStringResource("zingpaysdk_conf_gwinfo_app_name"));
    }

    public boolean setAppName(String appName) {
        return setString(GlobalData.getStringResource("zingpaysdk_conf_gwinfo_app_name"), appName);
    }

    public String getUDID() {
        return getString(GlobalData.getStringResource("zingpaysdk_conf_gwinfo_udid"));
    }

    public boolean setUDID(String udid) {
        return setString(GlobalData.getStringResource("zingpaysdk_conf_gwinfo_udid"), udid);
    }

    public String getGroupChannelConfig(String key) {
        // The key is the resource prefix with the caller's key appended, so prefix P and key "x"
        // read entry P + "x". No setter here writes these entries.
        return getString(GlobalData.getStringResource("zingpaysdk_conf_gwinfo_gchannel_prefix") + key);
    }

    public String getGCMToken() {
        // The token is stored under the value of the gcm_defaultSenderId resource. setGcmToken
        // uses the same key.
        return getString(GlobalData.getStringResource("gcm_defaultSenderId"));
    }

    public boolean setGcmToken(String token) {
        return setString(GlobalData.getStringResource("gcm_defaultSenderId"), token);
    }
}
