package vng.com.gtsdk.core.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Log;

import java.util.Locale;

import vng.com.gtsdk.GTSDK;
import vng.com.gtsdk.core.view.GTDialog;

/**
 * The GT SDK's shared helpers: the activity it works in, the server URLs, the values it keeps
 * (SharedPreferences "GTSDK"), device ids, strings, alerts and its log.
 */
public class Utils {
    private static final String TAG = "GTSDK_LOG";
    private static final String PREFS = "GTSDK";

    private static Activity activity;
    private static String userURL;
    private static String rootURL;
    private static String adID = "";

    public static void setActivity(Activity act) {
        activity = act;
    }

    public static Activity getActivity() {
        return activity;
    }

    public static void setUserURL(String url) {
        userURL = url;
    }

    /** The login server's URL, set by the login form. */
    public static String getUserURL() {
        return userURL;
    }

    /** The GT server's URL: the game's own host, named by its game id like the login and wallet hosts. */
    public static String getRootURL() {
        if (rootURL == null) {
            rootURL = "https://api." + GTSDK.shared.gameInfo.gameID + ".g6.game.example/";
        }
        return rootURL;
    }

    public static String getLocaleLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getDeviceID() {
        return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void setAdID(String id) {
        adID = id != null ? id : "";
    }

    /** The advertising id read at init; "" until it is known. */
    public static String getAdID() {
        return adID;
    }

    public static String getString(int resId, Object... args) {
        return activity.getString(resId, args);
    }

    public static void printLog(String message) {
        Log.d(TAG, message);
    }

    /** Stops the caller: a setup error of the SDK's integration is not recoverable. */
    public static void throwException(Exception exception) {
        throw new RuntimeException(exception);
    }

    private static SharedPreferences prefs() {
        return activity.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void saveInt(int value, String key) {
        prefs().edit().putInt(key, value).apply();
    }

    /** The int saved under key, 0 when none. */
    public static int loadInt(String key) {
        return prefs().getInt(key, 0);
    }

    public static void saveModel(String value, String key) {
        prefs().edit().putString(key, value).apply();
    }

    /** The value saved under key, null when none. */
    public static String loadModel(String key) {
        return prefs().getString(key, null);
    }

    public static void removeModel(String key) {
        prefs().edit().remove(key).apply();
    }

    /** An alert with one button (its text from resources); the action runs when it is pressed. */
    public static void showAlert(final String message, final int buttonResId, final GTDialog.GTDialogAction action) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity)
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(buttonResId, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                action.handle();
                            }
                        })
                        .show();
            }
        });
    }

    /** An alert with a title and two buttons, each running its own action. */
    public static void showAlert(final String title, final String message, final String no,
                                 final GTDialog.GTDialogAction noAction, final String yes,
                                 final GTDialog.GTDialogAction yesAction) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity)
                        .setTitle(title)
                        .setMessage(message)
                        .setCancelable(false)
                        .setNegativeButton(no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                noAction.handle();
                            }
                        })
                        .setPositiveButton(yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                yesAction.handle();
                            }
                        })
                        .show();
            }
        });
    }
}
