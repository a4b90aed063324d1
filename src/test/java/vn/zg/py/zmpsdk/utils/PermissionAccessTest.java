package vn.zg.py.zmpsdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionAccessTest {

    @Test
    public void missingPermissionIsRequestedWithTheCallersCode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        PermissionAccess access = PermissionAccess.getInstance(activity, Manifest.permission.CAMERA, 42);

        assertFalse(access.isAccessible());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(42, request.requestCode);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
    }
}
