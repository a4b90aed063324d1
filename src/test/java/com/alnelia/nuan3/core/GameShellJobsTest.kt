package com.alnelia.nuan3.core

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.app.AlarmManager
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Environment
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.GridView
import android.widget.TextView
import com.facebook.FacebookOperationCanceledException
import com.facebook.internal.NativeProtocol
import com.vng.ngoisaothoitrang.R
import org.cocos2dx.lib.Cocos2dxHelper
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowSystem
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import vn.com.quadeno.social.PhotoFolderActivity
import vn.zg.py.zmpsdk.view.PtClActivity
import vng.com.gtsdk.GTSDK
import vng.com.gtsdk.core.MainActivity
import vng.com.sdk.internal.awaitOnMain
import java.io.File
import java.util.Calendar

/** The game shell's jobs as the game calls them; what reaches the game is ShadowAppActivity.toGame. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAppActivity::class])
class GameShellJobsTest {
    private lateinit var controller: ActivityController<AppActivity>
    private lateinit var activity: AppActivity
    private val toGame get() = ShadowAppActivity.toGame

    @Before
    fun start() {
        toGame.clear()
        StandInServer.start()
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        controller = Robolectric.buildActivity(AppActivity::class.java).setup()
        activity = controller.get()
    }

    @After
    fun stop() = StandInServer.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun popup(field: String) =
        AppActivity::class.java.getDeclaredField(field).apply { isAccessible = true }.get(activity) as MyPopupWindow

    private fun MyPopupWindow.click(id: Int) = contentView.findViewById<View>(id).performClick()

    private fun AlertDialog.clickYes() = getButton(AlertDialog.BUTTON_POSITIVE).performClick()

    /** Pay from the game: the wallet (server) has no balance, the ZaloPay top-up is not paid. */
    @Test
    fun payFromTheGameReportsTheUnpaidTopUp() {
        activity.sdkHelper.mUserId = "u1" // as the game's login leaves it
        activity.OnFeeMethod(20000, "s1", "t-1", "item-1")
        idle()
        val sdkScreen = Robolectric.buildActivity(MainActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()

        val topUp = awaitOnMain { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing } }
        val check = StandInServer.get().received().single { it.startsWith("POST /check_balance.php") }
        assertTrue(check, "UserID=u1" in check && "Amount=20000.0" in check && "ItemID=item-1" in check && "addInfo=t-1" in check)
        assertEquals("Your wallet balance (0) is too low for 20000.0.", shadowOf(topUp).message)
        topUp.clickYes()
        // ZaloPay's payment screen takes the top-up over: its order reaches the payment API, and
        // Google Play billing is unavailable here.
        val payment = Robolectric.buildActivity(PtClActivity::class.java, awaitOnMain { shadowOf(sdkScreen).nextStartedActivity }).setup().get()

        assertEquals("onPayBackFailure(2, ยกเลิก, , 0)", awaitOnMain { toGame.singleOrNull() })
        val order = StandInServer.get().received().single { "/zmpapi/createorder" in it }
        assertTrue(order, "appTransID=w" in order && Regex("amount=20000[,}]") in order && "skuID=item-1" in order)
        assertTrue(payment.isFinishing)
        assertTrue(sdkScreen.isFinishing)
    }

    /** Share, invite and friend list on Facebook from the game, with no Facebook login here. */
    @Test
    fun facebookShareAndInviteReachTheGameButNoFriendList() {
        // Granted at install on a device (declared in the manifest); Facebook's dialogs check it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET)
        // The shot is uploaded to the game's image server, then shared through Facebook's dialog, which the player closes.
        File(Cocos2dxHelper.getCocos2dxWritablePath(), "shot.png").outputStream().use {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        activity.sdkShare(1, "Title", "My outfit", "https://game.example", "shot.png", "")
        val share = awaitOnMain { shadowOf(activity).nextStartedActivityForResult }
        shadowOf(activity).receiveResult(share.intent, Activity.RESULT_CANCELED,
            NativeProtocol.createProtocolResultIntent(share.intent, null, FacebookOperationCanceledException()))
        assertEquals(listOf("OnShareCallBack(1, share facebook cancel, 3, 0)"), toGame)

        activity.sdkShare(4, "", "Come play", "", "", "")
        idle()
        val invite = shadowOf(activity).nextStartedActivityForResult
        // The player closes Facebook's request dialog.
        shadowOf(activity).receiveResult(invite.intent, Activity.RESULT_CANCELED,
            NativeProtocol.createProtocolResultIntent(invite.intent, null, null))
        assertEquals("OnShareCallBack(1, share facebook failed, 2, 0)", toGame.last())

        activity.sdkHelper.mtype = 10 // a Facebook login's type
        activity.getFriendList(0)
        idle()
        assertEquals(2, toGame.size) // no friend list for the game
    }

    /** The exit popup, right after the start, toggles and closes from the game and from its cancel button. */
    @Test
    fun exitPopupTogglesAndCloses() {
        activity.showPopWindow(); idle()
        assertEquals(1, activity.isShowingPop())
        activity.showPopWindow(); idle()
        assertEquals(0, activity.isShowingPop())

        activity.showPopWindow(); idle()
        activity.closePopwindow(); idle()
        assertEquals(0, activity.isShowingPop())

        activity.showPopWindow(); idle()
        popup("popWindow").click(R.id.btn_1)
        assertEquals(0, activity.isShowingPop())
    }

    /** The account-choice popup replaces the exit popup; switching is told to the game. */
    @Test
    fun accountChoicePopupTellsTheGameOnlyWhenSwitching() {
        activity.showPopWindow(); idle()
        activity.myHandler.sendEmptyMessage(3); idle()
        assertEquals(0, activity.isShowingPop())
        popup("popShowOtherAcount").click(R.id.btn_1)
        assertFalse(popup("popShowOtherAcount").isShowing)
        assertTrue(toGame.isEmpty())

        activity.myHandler.sendEmptyMessage(3); idle()
        popup("popShowOtherAcount").click(R.id.btn_2)
        assertFalse(popup("popShowOtherAcount").isShowing)
        assertEquals(listOf("tcDifferentAccount(1)"), toGame)
    }

    /** Toast, progress dialog and web view dialog for the game. */
    @Test
    fun toastProgressAndWebViewDialogs() {
        activity.showToast(null); idle()
        assertEquals("null", ShadowToast.getTextOfLatestToast())

        activity.showDialog(); idle()
        val progress = ShadowDialog.getLatestDialog()
        assertTrue(progress is BaseProgressDialog && progress.isShowing)
        activity.dissDialog(); idle()
        assertFalse(progress.isShowing)

        activity.openWebview("https://game.example/news"); idle()
        val web = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(web.isShowing)
        assertEquals("https://game.example/news", shadowOf(shadowOf(web).view as WebView).lastLoadedUrl)
    }

    /** Storage permissions: explained then asked (400), or asked at once (600), until granted. */
    @Test
    fun storagePermissionsAreAskedUntilGranted() {
        assertFalse(activity.requestStoregePermission()); idle()
        val why = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(activity.getString(R.string.permission_storage_msg), shadowOf(why).message)
        why.clickYes(); idle()
        shadowOf(activity).lastRequestedPermission.let {
            assertEquals(400, it.requestCode)
            assertArrayEquals(arrayOf(WRITE_EXTERNAL_STORAGE), it.requestedPermissions)
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE)
        assertTrue(activity.requestStoregePermission())

        assertFalse(activity.requestWRPermission())
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(600, asked.requestCode)
        assertArrayEquals(arrayOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE), asked.requestedPermissions)
        // The player allows: Android grants what was asked only where the manifest declares it.
        val declared = activity.packageManager.getPackageInfo(activity.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*asked.requestedPermissions.filter { it in declared }.toTypedArray())
        assertTrue(activity.requestWRPermission())
    }

    /** The game's screenshot saved to storage and read back; a missing one or no storage told. */
    @Test
    fun screenshotSavedToStorageOrTheFaultToasted() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        File(Cocos2dxHelper.getCocos2dxWritablePath(), "shot.jpg").outputStream().use {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        assertTrue(activity.bitmapSaveToSd("shot.jpg"))
        assertTrue(File(Environment.getExternalStorageDirectory(), "image/shot.jpg").length() > 0)
        assertNotNull(activity.getBitmap("shot.jpg"))

        assertFalse(activity.bitmapSaveToSd("none.jpg")); idle()
        assertEquals("没有找到截图", ShadowToast.getTextOfLatestToast())
        assertNull(activity.getBitmap("none.jpg"))

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED)
        assertFalse(activity.bitmapSaveToSd("shot.jpg")); idle()
        assertEquals("没有找到sd卡", ShadowToast.getTextOfLatestToast())
    }

    /** The game's panorama opens in its declared screen, with the game's bytes handed over. */
    @Test
    fun panoramaViewOpensTheDeclaredPanoramaScreen() {
        val png = java.io.ByteArrayOutputStream().also { Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        activity.showPanoramaView("", "", "", png.toByteArray(), 2, 2, true, 1f); idle()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(103, started.requestCode)
        assertNotNull(activity.packageManager.resolveActivity(started.intent, 0))
        assertNotNull(Robolectric.buildActivity(PanoramaActivity::class.java, started.intent).setup().get().window.decorView)
    }

    /** The photo folder picker (a declared screen) lists the folder and returns the chosen photo. */
    @Test
    fun photoFolderPickerReturnsTheChosenPhoto() {
        val folder = File(activity.filesDir, "photos").apply { mkdirs() }
        val photo = File(folder, "a.jpg").apply { writeBytes(byteArrayOf(1)) }
        val open = Intent(activity, PhotoFolderActivity::class.java).putExtra("imagepath", folder.path)
        assertNotNull(activity.packageManager.resolveActivity(open, 0))
        val picker = Robolectric.buildActivity(PhotoFolderActivity::class.java, open).setup().get()

        val grid = picker.findViewById<GridView>(com.vng.mb.sdk.R.id.gridView1)
        assertEquals(1, grid.adapter.count)
        val row = grid.adapter.getView(0, null, grid)
        assertEquals("a.jpg", row.findViewById<TextView>(com.vng.mb.sdk.R.id.textView1).text)
        row.performClick()
        assertEquals(7591, shadowOf(picker).resultCode)
        assertEquals(photo.path, shadowOf(picker).resultIntent.getStringExtra("IMAGEPATH_SELECTED"))
        assertTrue(picker.isFinishing)
    }

    /** A folder that can't be listed opens the picker empty; a closed picker is let go. */
    @Test
    fun photoFolderPickerOpensEmptyOnAMissingFolder() {
        val open = Intent(activity, PhotoFolderActivity::class.java).putExtra("imagepath", File(activity.filesDir, "none").path)
        val picker = Robolectric.buildActivity(PhotoFolderActivity::class.java, open).setup()
        assertEquals(0, picker.get().findViewById<GridView>(com.vng.mb.sdk.R.id.gridView1).adapter.count)
        picker.destroy()
        assertNull(PhotoFolderActivity.listener)
    }

    /** An hourly alarm from the next full hour while the game is paused, cancelled on resume. */
    @Test
    fun alarmSetOnPauseCancelledOnResume() {
        val alarms = shadowOf(activity.getSystemService(AlarmManager::class.java))
        val now = ShadowSystem.currentTimeMillis()
        controller.pause()
        val alarm = alarms.scheduledAlarms.single()
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        assertTrue(alarm.triggerAtTime > now && alarm.triggerAtTime <= now + 3600000)
        assertEquals(0, at.get(Calendar.MINUTE) + at.get(Calendar.SECOND) + at.get(Calendar.MILLISECOND))
        assertEquals(AlarmManager.RTC_WAKEUP to 3600000L, alarm.type to alarm.interval)
        assertEquals(AlarmReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component?.className)

        controller.resume()
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }
}
