package vn.zg.py.zmpsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * <p>Check Permission Access for All Device</p>
 */

public class PermissionAccess {
    private boolean isAccessible = false;

    private String permission;

    private static PermissionAccess singleton;

    /**
     * isAccessible is set only here and never refreshed, so granting the requested permission
     * later still reads false. The context must be an Activity whenever the permission is not yet
     * granted.
     */
    private PermissionAccess(Context context, String permissionAccess, int requestCode) {
        permission = permissionAccess;
        if (ContextCompat.checkSelfPermission(context, permissionAccess) != PackageManager.PERMISSION_GRANTED) {
            // Request the permission only when no rationale should be shown
            if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permissionAccess)) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{permissionAccess}, requestCode);
            }
        } else {
            isAccessible = true;
        }
    }

    /**
     * Later calls for the same permission return that same instance with no new
     * check or request.
     */
    public static synchronized PermissionAccess getInstance(Context context, String permissionAccess, int requestCode) {
        if (singleton == null || !permissionAccess.equals(singleton.permission)) {
            singleton = new PermissionAccess(context, permissionAccess, requestCode);
        }
        return singleton;
    }

    public boolean isAccessible() {
        return isAccessible;
    }
}
