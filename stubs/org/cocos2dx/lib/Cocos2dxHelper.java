/*
 * Stand-in for the cocos2d-x engine's Cocos2dxHelper: the writable path, the key-value store the
 * game shares with Java (SharedPreferences "Cocos2dxPrefsFile"), the GL version and end().
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class Cocos2dxHelper {
    private static final String PREFS_NAME = "Cocos2dxPrefsFile";
    private static Activity sActivity;
    private static int sGlVersion;

    static void init(Activity activity) {
        sActivity = activity;
    }

    private static SharedPreferences prefs() {
        return sActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getCocos2dxWritablePath() {
        return sActivity.getFilesDir().getAbsolutePath();
    }

    public static String getStringForKey(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static void setStringForKey(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void setFloatForKey(String key, float value) {
        prefs().edit().putFloat(key, value).apply();
    }

    public static void setGlVersion(int version) {
        sGlVersion = version;
    }

    /** The engine stops the game loop here; the stand-in closes the activity. */
    public static void end() {
        if (sActivity != null) {
            sActivity.finish();
        }
    }
}
