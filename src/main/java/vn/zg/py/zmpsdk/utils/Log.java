/*
 * Gates Android logcat output behind a flag read once, when the class loads, from the app manifest
 * metadata of the activity that Utils.getActivity() returns. Each e/w/d/i overload checks that
 * flag, picks a tag and forwards to android.util.Log at the matching level. The tag is the
 * caller's runtime class name, the given string, or TAG when either is null.
 */
package vn.zg.py.zmpsdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import vng.com.gtsdk.core.helper.Utils;

/**
 * <p>A Class show Log.</p>
 */
public class Log {
    private static final String TAG = "GTSDK_PAYMENT_LOG";
    /**
     * Static final, so it is computed once at class initialisation; if no activity exists at that
     * moment, logging stays off for the life of the process.
     */
    public static final boolean IS_LOG_ENABLE = getConfigRelease();

    public static boolean getConfigRelease() {
        if (Utils.getActivity() != null) {
            // A missing key makes getString return null, and logging stays disabled.
            String release = getMetadata(Utils.getActivity(), "vng.gtsdk.VNGLog");
            if (release != null) {
                try {
                    // Only a string parsing to 1 enables logging; 0 and any other number, such as
                    // 2, end at the final return false.
                    switch (Integer.parseInt(release)) {
                        case 0:
                            return false;
                        case 1:
                            return true;
                    }
                } catch (NumberFormatException e) {
                    // missing or non-numeric value: logging stays disabled
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Falls back to an empty string when the package is not found or has no metadata bundle, and
     * that empty string then fails parseInt in getConfigRelease.
     */
    public static String getMetadata(Context context, String name) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData != null) {
                return ai.metaData.getString(name);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return "";
    }

    public static void e(Object caller, Exception ex) {
        if (IS_LOG_ENABLE) {
            // Uses the fully qualified runtime class, so a subclass instance is tagged with the
            // subclass name.
            String tag = caller != null ? caller.getClass().getName() : TAG;

            android.util.Log.e(tag, ex.getMessage(), ex);
        }
    }

    public static void w(Object caller, Exception ex) {
        if (IS_LOG_ENABLE) {
            String tag = caller != null ? caller.getClass().getName() : TAG;

            android.util.Log.w(tag, ex.getMessage(), ex);
        }
    }

    public static void d(Object caller, Exception ex) {
        if (IS_LOG_ENABLE) {
            String tag = caller != null ? caller.getClass().getName() : TAG;

            android.util.Log.d(tag, ex.getMessage(), ex);
        }
    }

    public static void i(Object caller, Exception ex) {
        if (IS_LOG_ENABLE) {
            String tag = caller != null ? caller.getClass().getName() : TAG;

            android.util.Log.i(tag, ex.getMessage(), ex);
        }
    }

    public static void e(Object caller, String msg) {
        if (IS_LOG_ENABLE) {
            String tag = caller != null ? caller.getClass().getName() : TAG;

            android.util.Log.e(tag, msg);
        }
    }

    public static void w(Object caller, String msg) {
        if (IS_LOG_ENABLE) {
            String tag = caller != null ? caller.getClass().getName() : TAG;

            android.util.Log.w(tag, msg);
        }
    }

    public static void d(Object caller, String msg) {
        if (IS_LOG_ENABLE) {
            String tag = caller != null ? caller.getClass().getName() : TAG;

            android.util.Log.d(tag, msg);
        }
    }

    public static void i(Object caller, String msg) {
        if (IS_LOG_ENABLE) {
            String tag = caller != null ? caller.getClass().getName() : TAG;

            android.util.Log.i(tag, msg);
        }
    }

    /**
     * A String first argument binds here rather than to the Object overloads, so the text itself
     * becomes the tag.
     */
    public static void e(String tag, String msg) {
        if (IS_LOG_ENABLE) {
            if (tag == null) tag = TAG;

            android.util.Log.e(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (IS_LOG_ENABLE) {
            if (tag == null) tag = TAG;

            android.util.Log.w(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (IS_LOG_ENABLE) {
            if (tag == null) tag = TAG;

            android.util.Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (IS_LOG_ENABLE) {
            if (tag == null) tag = TAG;

            android.util.Log.i(tag, msg);
        }
    }
}
