/*
 * Each test makes a PASS call and then plays Android's part. openScreen takes the MainActivity
 * intent the call started and builds it. The test then answers through Robolectric shadows
 * (permission results, Facebook dialog results) or through touches and taps. Listeners record what
 * they hear in local variables or a Heard, and awaitOnMain waits for those records. Some tests go
 * below PASS: the inbox adapter's footer notifications, style validation that throws at call time,
 * the floating button added to a game activity's window manager, and the voice engine's notify
 * callbacks at a short poll interval.
 */
package vng.com.sdk.internal

import android.Manifest.permission.CAMERA
import android.Manifest.permission.INTERNET
import android.app.Activity
import android.view.MotionEvent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.facebook.FacebookSdk
import com.facebook.internal.NativeProtocol
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowWindowManagerImpl
import vng.com.sdk.PASS
import vng.com.sdk.R
import vng.com.sdk.core.data.models.ShareType
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.data.models.VGSDKAppInboxCleverTapProvider
import vng.com.sdk.core.data.models.VGSDKAppInboxCleverTapStyle
import vng.com.sdk.core.data.models.VGSDKCleverTapInboxListener
import vng.com.sdk.core.data.models.VGSDKCleverTapInboxMessage
import vng.com.sdk.core.data.models.VGSDKCleverTapInboxMessageContent
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.core.interfaces.AppInboxListener
import vng.com.sdk.core.interfaces.RequestPermissionListener
import vng.com.sdk.core.interfaces.SocialListener
import vng.com.sdk.core.interfaces.VoiceChatNotify
import vng.com.sdk.core.interfaces.VoiceMessageNotify
import vng.com.sdk.internal.core.data.models.InAppMessageModel
import vng.com.sdk.internal.core.ui.activities.main.MainActivity
import java.io.File
import java.time.Duration

/**
 * From their PASS calls: the app inbox screen and the floating inbox button,
 * the permission screen, the social screen on Facebook's dialogs, and voice chat on the GCloud
 * voice stand-in.
 */
class PassInboxSocialVoiceTest : ServerTestBase() {
    /**
     * A getter, so each use reads the current Robolectric application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val user = UserInfo(userId = "100001", sessionId = "session-1", lastUpdateSession = System.currentTimeMillis())

    /** Android starts the SDK screen the PASS call asked for (past the screens started before it). */
    private fun openScreen(): MainActivity {
        // Each poll pops one started intent. An intent for any other activity is dropped and the
        // wait polls again, so screens started earlier do not block this one.
        val intent = awaitOnMain { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name } }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** A tap, past the SDK buttons' one-second guard against double taps. */
    private fun tap(view: View) {
        // Moving the clock two seconds puts every tap outside the one-second window of the tap
        // before it.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        view.performClick()
    }

    /**
     * Depth-first over the view tree, collecting the text of every shown view with this id; such
     * views are assumed to be TextViews.
     */
    private fun shownTexts(view: View, id: Int): List<String> = when {
        view.id == id && view.isShown -> listOf((view as TextView).text.toString())
        view is ViewGroup -> view.children.flatMap { shownTexts(it, id) }.toList()
        else -> emptyList()
    }

    /** What a social listener heard. */
    private class Heard<T> : SocialListener<T> {
        /**
         * The last callback wins. Success stores the data itself, failure stores "fail:
         * <message>", and cancel stores "cancel", so one field tells the three outcomes apart.
         */
        var outcome: Any? = null
        override fun onSuccess(data: T) { outcome = data }
        override fun onFail(message: String) { outcome = "fail: $message" }
        override fun onCancel() { outcome = "cancel" }
    }

    @Test
    fun appInboxOpensOnTheServersTabsAndItsCloseReachesTheListener() {
        // Three unread messages, two "event" and one "gift"; each title sits under the "inbox"
        // map, where the list rows read it.
        listOf("m1" to "event", "m2" to "event", "m3" to "gift").forEach { (id, category) ->
            server.inbox.add(hashMapOf("msgId" to id, "campaignId" to "c1", "gameId" to gameInfo.gameId, "category" to category,
                "read" to false, "createdAt" to "1700000000", "inbox" to mapOf("title" to "Title $id")))
        }
        sdk.registerUserInfoCallback(user)
        var closed = false
        PASS.showAppInbox(object : AppInboxListener { override fun onComplete() { closed = true } })

        val screen = openScreen()
        // Waits until the tab layout is shown with all three tabs; each label is the category's
        // name (All for the first) with its count in brackets.
        val tabs = awaitOnMain { screen.findViewById<TabLayout>(R.id.tabLayout)?.takeIf { it.isShown && it.tabCount == 3 } }
        assertEquals(listOf("All (3)", "event (2)", "gift (1)"), (0 until 3).map { (tabs.getTabAt(it)!!.customView as TextView).text.toString() })
        // The first tab lists every message, newest first.
        assertEquals(listOf("Title m3", "Title m2", "Title m1"), awaitOnMain {
            shownTexts(screen.window.decorView, R.id.tvTitle).takeIf { it.size == 3 }
        })
        // tap rather than performClick, so the double-tap guard lets the close through.
        tap(screen.findViewById(R.id.imgClose))
        awaitOnMain { closed.takeIf { it } }
        // The close also finishes the inbox screen.
        assertTrue(screen.isFinishing)
    }

    /** The load-more footer row is reported inserted when more pages follow, and removed after the last. */
    @Test
    fun inboxListAddsAndRemovesItsLoadMoreFooter() {
        // Both callbacks compare items by equality.
        val adapter = InboxMessageAdapter(null, object : DiffUtil.ItemCallback<InAppMessageModel>() {
            override fun areItemsTheSame(oldItem: InAppMessageModel, newItem: InAppMessageModel) = oldItem == newItem
            override fun areContentsTheSame(oldItem: InAppMessageModel, newItem: InAppMessageModel) = oldItem == newItem
        })
        RecyclerView(app).adapter = adapter
        val changes = mutableListOf<String>()
        // The first DATA state is set before the observer exists, so only the two later
        // transitions are recorded.
        adapter.setState(ContentState.DATA)
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { changes += "inserted $positionStart" }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { changes += "removed $positionStart" }
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { changes += "changed $positionStart" }
        })
        adapter.setState(ContentState.LOAD_MORE)
        adapter.setState(ContentState.DATA)
        // With no messages, the LOAD_MORE footer occupies position 0. It is inserted there and
        // removed there, with no change notifications in between.
        assertEquals(listOf("inserted 0", "removed 0"), changes)
    }

    @Test
    fun inboxStyleWithAWrongColourIsRefused() {
        val listener = object : VGSDKCleverTapInboxListener {
            override fun onItemClicked(message: VGSDKCleverTapInboxMessage, content: VGSDKCleverTapInboxMessageContent, hashMap: HashMap<String, String>?) {}
        }
        val error = assertThrows(IllegalArgumentException::class.java) {
            // "#12345" has five hex digits. Validation throws at the call itself, before any
            // screen is started.
            PASS.showAppInbox(VGSDKAppInboxCleverTapProvider(VGSDKAppInboxCleverTapStyle(navBgColor = "#12345")), listener)
        }
        assertEquals("Invalid navBgColor", error.message)
    }

    /** The game's screens get the floating inbox button once a user is signed in; it opens the inbox. */
    @Test
    fun floatingInboxButtonComesUpForASignedInUserAndOpensTheInbox() {
        // Registers the helper's activity lifecycle callbacks, through which it reaches the game's
        // activities.
        sdk.activityHelper.registerCallbacks() // as PASS.init does
        val game = Robolectric.buildActivity(Activity::class.java).setup()
        // Looks among the views added to the game activity's window manager; singleOrNull gives
        // null when there is no button and also when there is more than one.
        fun button() = Shadow.extract<ShadowWindowManagerImpl>(game.get().windowManager).views.filterIsInstance<AppInboxView>().singleOrNull()
        awaitOnMain { true }
        assertNull(button())

        sdk.registerUserInfoCallback(user)
        // Pausing and resuming lets the helper see a resume now that a user is registered.
        game.pause().resume()
        val fab = awaitOnMain { button() }.getBinding().fab
        // A touch that the system cancels leaves the button at full size.
        fab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        fab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 5f, 5f, 0))
        assertEquals(1f, fab.scaleX)
        tap(fab)
        // Tapping the button starts MainActivity with AppInboxFragment in its container.
        assertEquals(AppInboxFragment::class.java.name, openScreen().supportFragmentManager.findFragmentById(R.id.container)!!.javaClass.name)
    }

    /** PASS asks for the camera as the game's request; the player answers the system prompt. */
    private fun askForCamera(grant: Boolean): String {
        // Stays null until the listener answers; awaitOnMain waits for a value.
        var answer: String? = null
        PASS.requestPermission(arrayOf(CAMERA), false, object : RequestPermissionListener {
            override fun onSuccess() { answer = "granted" }
            override fun onFailed(code: Int, message: String) { answer = "$code $message" }
        })
        val screen = openScreen()
        // Waits until the screen has issued the system permission request.
        val prompt = awaitOnMain { shadowOf(screen).lastRequestedPermission }
        assertEquals(listOf(CAMERA), prompt.requestedPermissions.toList())
        // Granting in the shadow app as well keeps the app's permission state in line with the
        // result passed next.
        if (grant) shadowOf(app).grantPermissions(CAMERA)
        // Delivers the player's answer to the screen the way the system does after its prompt.
        screen.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions,
            intArrayOf(if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED))
        val result = awaitOnMain { answer }
        // The screen finishes once it has answered the listener.
        assertTrue(screen.isFinishing)
        return result
    }

    @Test
    fun requestPermissionAsksThePlayerAndReportsTheGrant() = assertEquals("granted", askForCamera(grant = true))

    /**
     * A denial reaches onFailed with code -1 and the SDK's message.
     */
    @Test
    fun aDeniedPermissionIsReportedAsFailed() = assertEquals("-1 User denies request permission.", askForCamera(grant = false))

    @Test
    fun facebookActionsAnswerTheirListeners() {
        FacebookSdk.sdkInitialize(app) // as the game's start does
        // Granted at install on a device (declared in the manifest); Facebook's dialogs check it.
        shadowOf(app).grantPermissions(INTERNET)

        val invited = Heard<List<String>>()
        // The invite dialog's reply carries a request id and the recipients as to[0] and to[1].
        // The listener gets the recipients in that order.
        PASS.inviteSocialFriends(SocialType.FACEBOOK, "Come play", invited)
        var screen = openScreen()
        var dialog = awaitOnMain { shadowOf(screen).nextStartedActivityForResult }
        // createProtocolResultIntent wraps the bundle as the Facebook dialog's reply to the
        // request the screen started.
        shadowOf(screen).receiveResult(dialog.intent, Activity.RESULT_OK,
            NativeProtocol.createProtocolResultIntent(dialog.intent, bundleOf("request" to "r1", "to[0]" to "f1", "to[1]" to "f2"), null))
        assertEquals(listOf("f1", "f2"), awaitOnMain { invited.outcome })
        assertTrue(screen.isFinishing)

        val shared = Heard<Any>()
        PASS.shareToSocial(ShareType(SocialType.FACEBOOK, "https://game.example/outfit"), shared)
        screen = openScreen()
        dialog = awaitOnMain { shadowOf(screen).nextStartedActivityForResult }
        shadowOf(screen).receiveResult(dialog.intent, Activity.RESULT_OK,
            NativeProtocol.createProtocolResultIntent(dialog.intent, bundleOf("post_id" to "p1"), null))
        // The share reply's post_id reaches the listener as a Sharer.Result's postId.
        assertEquals("p1", (awaitOnMain { shared.outcome } as com.facebook.share.Sharer.Result).postId)

        // No Facebook session: the profile needs Facebook's login, which the player closes.
        val profile = Heard<SocialUserInfo>()
        PASS.getSocialProfile(SocialType.FACEBOOK, profile)
        screen = openScreen()
        dialog = awaitOnMain { shadowOf(screen).nextStartedActivityForResult }
        // A cancelled login with no data. The listener hears a failure, and the assertion message
        // shows what it heard.
        shadowOf(screen).receiveResult(dialog.intent, Activity.RESULT_CANCELED, null)
        assertTrue("${profile.outcome}", awaitOnMain { profile.outcome }.toString().startsWith("fail: "))
    }

    @Test
    fun aNetworkThatCannotListFriendsReportsItNotSupported() {
        val friends = Heard<List<SocialUserInfo>>()
        PASS.getSocialFriends(SocialType.APPLE, friends)
        openScreen()
        // Apple cannot list friends, so the call fails with a message naming the network.
        assertEquals("fail: APPLE is not supported!", awaitOnMain { friends.outcome })
    }

    @Test
    fun voiceRoomAndMessageCallsAnswerThroughTheNotifyListeners() {
        val heard = mutableListOf<String>()
        val voice = PASS.getVoiceEngine()
        // A 50 ms poll interval delivers the notify callbacks soon after each call.
        voice.setPollIntervalMs(50)
        voice.setChatNotify(object : VoiceChatNotify {
            override fun OnStatusUpdate(status: Int, id: String, info: Int) {}
            override fun OnJoinRoom(status: Int, id: String, role: Int) { heard += "join $status $id" }
            override fun OnQuitRoom(code: Int, id: String) { heard += "quit $code $id" }
            override fun OnMemberVoice(ids: IntArray, type: Int) {}
        })
        voice.joinTeamRoom("room-1", 5000)
        // Waits for the join to be reported before quitting, so the two records come in order.
        awaitOnMain { heard.takeIf { it.isNotEmpty() } }
        voice.quitRoom("room-1", 5000)
        awaitOnMain { heard.takeIf { it.size == 2 } }

        val recording = File(app.cacheDir, "note.amr")
        val copy = File(app.cacheDir, "copy.amr")
        voice.setMessageNotify(object : VoiceMessageNotify {
            override fun OnApplyMessageKey(code: Int) { heard += "key $code" }
            override fun OnUploadFile(errorCode: Int, filePath: String, fileId: String) {
                heard += "upload $errorCode ${File(filePath).name}"
                // Starting the download inside the upload callback chains the calls: key, then
                // upload, then download of the uploaded file id into copy.
                voice.downloadRecordedFile(fileId, copy.path, 5000)
            }
            override fun OnDownloadFile(errorCode: Int, filePath: String, fileId: String) { heard += "download $errorCode ${File(filePath).name}" }
            override fun OnPlayRecordedFile(errorCode: Int, filePath: String) {}
            override fun OnRecording(buffer: CharArray, length: Int) {}
            override fun OnSpeechToText(errorCode: Int, filePath: String, result: String) {}
        })
        voice.applyMessageKey(5000)
        voice.startRecording(recording.path)
        voice.stopRecording()
        voice.uploadRecordedFile(recording.path, 5000)
        // Five records in all: the join and quit from the room calls, then key, upload and
        // download.
        awaitOnMain { heard.takeIf { it.size == 5 } }
        assertEquals(listOf("join 0 room-1", "quit 0 room-1", "key 0", "upload 0 note.amr", "download 0 copy.amr"), heard)
        // The download wrote a real file at the copy's path.
        assertTrue(copy.isFile)
    }
}
