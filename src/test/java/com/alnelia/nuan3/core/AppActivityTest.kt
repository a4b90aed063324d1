/*
 * Robolectric tests drive AppActivity through its full start in @Before and then check what that
 * start leaves behind. Before the build, the advertising-id service action is made unbindable on
 * the shadow application. Each test uses the activity that start() built. The tests check the
 * shared SDK state, the info accessors against PackageManager and Build, and which saved logins
 * OnLogout leaves behind.
 */
package com.alnelia.nuan3.core

import android.os.Build
import com.facebook.FacebookSdk
import org.cocos2dx.lib.Cocos2dxHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import vng.com.gtsdk.GTSDK
import vng.com.gtsdk.core.helper.Utils
import vng.com.gtsdk.core.model.UserInfo

/** The game shell: its start, the device/app info the game asks for, and logout from the game. */
@RunWith(RobolectricTestRunner::class)
class AppActivityTest {

    private lateinit var activity: AppActivity

    @Before
    fun start() {
        // A device without Play services: the SDK's init gets no advertising id.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        // setup() runs the activity's lifecycle through to resume, so everything onCreate and
        // onResume set up is in place for each test.
        activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
    }

    @Test
    fun startInitialisesTheSdksUnderTheGame() {
        assertSame(activity, AppActivity.getActivityContext())
        assertNotNull(GTSDK.shared.gameInfo)
        assertSame(activity, Utils.getActivity())
        assertEquals(true, FacebookSdk.isInitialized())
    }

    @Test
    fun deviceAndAppInfoAreTheRealValues() {
        val info = activity.packageManager.getPackageInfo(activity.packageName, 0)
        assertNotNull(info.versionName)
        assertEquals(info.versionName, AppActivity.getVersionName())
        // The null default makes a missing "VersionStr" key fail the comparison instead of
        // matching anything.
        assertEquals(info.versionName, Cocos2dxHelper.getStringForKey("VersionStr", null))
        assertEquals(info.versionCode.toString(), activity.versionBuild)
        // The delta of 0 requires the float to equal the SDK level exactly.
        assertEquals(Build.VERSION.SDK_INT.toFloat(), AppActivity.getDeviceVersion(), 0f)
        assertEquals(Build.VERSION.RELEASE, activity.getClientInfo(0))
        assertEquals(Build.MODEL, activity.getClientInfo(1))
        assertEquals("unknow", activity.getClientInfo(7))
    }

    @Test
    fun logoutFromTheGameForgetsSavedLoginsButTheGuest() {
        val facebook = UserInfo().apply { type = 1; userId = "fb1"; sessionId = "s1" }
        // The guest record is saved first and the facebook record last; the next assertion shows
        // the later save is the current user.
        val guest = UserInfo().apply { type = 5; userId = "g1"; sessionId = "s2" }
        guest.save()
        facebook.save()
        assertEquals("fb1", UserInfo.currentUser()?.userId)

        // The test runs logout with argument 0.
        activity.OnLogout(0)

        assertNull(UserInfo.currentUser())
        assertNull(UserInfo.loadUserWithType(1))
        // The type 5 record is still loadable after logout, while the type 1 record is not.
        assertEquals("g1", UserInfo.loadUserWithType(5)?.userId)
    }
}
