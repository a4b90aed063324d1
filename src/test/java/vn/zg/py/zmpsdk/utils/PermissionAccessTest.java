/*
 * Tests of PermissionAccess.getInstance on a Robolectric activity. When the permission is not
 * granted, isAccessible is false, and the activity's shadow holds a request for that permission
 * under the code the caller passed. A granted permission reads as accessible. A different
 * permission asked for afterwards on the same activity is checked and requested on its own, and
 * does not take the result of the first.
 */
package vn.zg.py.zmpsdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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

    @Test
    public void aSecondPermissionIsCheckedAndRequestedOnItsOwn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The permission is granted on the application's shadow, so the check finds it granted
        // without a request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        assertTrue(PermissionAccess.getInstance(activity, Manifest.permission.ACCESS_FINE_LOCATION, 1).isAccessible());
        PermissionAccess audio = PermissionAccess.getInstance(activity, Manifest.permission.RECORD_AUDIO, 7);

        assertFalse(audio.isAccessible());
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }
}
