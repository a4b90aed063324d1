package com.alnelia.nuan3.core

import android.app.Activity
import android.content.Intent
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.startup.InitializationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.zing.zalo.zalosdk.oauth.LoginForm
import com.zing.zalo.zalosdk.oauth.ZaloSDK
import java.time.Duration
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import standin.StandInServer
import vng.com.sdk.PASS
import vng.com.sdk.R
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.core.interfaces.InAppMessageListener
import vng.com.sdk.core.interfaces.LoginListener
import vng.com.sdk.internal.ActivityResultRelay
import vng.com.sdk.internal.InAppMessageFragment
import kotlinx.coroutines.launch
import vng.com.sdk.internal.LinkType
import vng.com.sdk.internal.LoginFragment
import vng.com.sdk.internal.SdkConstants2
import vng.com.sdk.internal.SdkCore
import vng.com.sdk.internal.awaitOnMain
import vng.com.sdk.internal.core.data.models.InAppMessageModel
import vng.com.sdk.internal.core.ui.activities.main.MainActivity
import vng.com.sdk.internal.forgetSdk
import vng.com.sdk.internal.getDataStoreBlocking
import vng.com.sdk.internal.serveAdvertisingId

/**
 * What the game's start and a login start in the SDK: Apollo's realtime socket
 * with the in-app messages it brings, the analytics socket, the local pushes of the boot info; and
 * the in-app message screen that PASS.showInAppMessage opens. Against the server and realtime
 * stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAppActivity::class])
class SessionServicesTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val server get() = StandInServer.get()
    private lateinit var game: AppActivity

    @Before
    fun start() {
        StandInServer.start()
        server.inAppMessages = true
        ShadowAppActivity.toGame.clear()
        forgetSdk()
        serveAdvertisingId("ad-id-7")
        // The device's Wi-Fi state, which the analytics socket reports with each event.
        shadowOf(app.getSystemService(WifiManager::class.java)).setDhcpInfo(DhcpInfo())
    }

    @After
    fun stop() = StandInServer.stop()

    /** The game starts: its init starts the SDK, which stores the device id. */
    private fun startGame() {
        game = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        awaitOnMain(20) { SdkCore.instance.gameConfig.getDataStoreBlocking().deviceId?.takeIf { it.isNotEmpty() } }
    }

    /** Android opens the SDK screen showing [fragment], once [asking] (run until then) has it asked for. */
    private fun openScreen(fragment: Class<*>, asking: () -> Unit = {}): MainActivity = awaitOnMain(30) {
        asking()
        generateSequence { shadowOf(app).nextStartedActivity }
            .firstOrNull { it.getStringExtra(SdkConstants2.FRAGMENT_CLASS_NAME) == fragment.name }
    }.let { Robolectric.buildActivity(MainActivity::class.java, it).setup().get() }

    private fun inAppMessageScreen(activity: MainActivity) =
        awaitOnMain { activity.supportFragmentManager.fragments.filterIsInstance<InAppMessageFragment>().firstOrNull() }

    @Test
    fun messagePublishedToTheSignedInUserIsShown() {
        startGame()
        assertTrue("no discovery before a login", server.received().none { it.contains("websocket-servers") })
        game.OnLoginMethod(9)
        openScreen(LoginFragment::class.java)
        awaitOnMain(20) { synchronized(ShadowAppActivity.toGame) { ShadowAppActivity.toGame.firstOrNull() } }
        val channel = "user:${SdkCore.instance.gameInfo.get().getGameCode().lowercase()}:${server.accounts().single().userId}"
        val message = """{"op":1001,"iat":${System.currentTimeMillis() / 1000},"ttl":60,"d":{"campaignId":"c1","msgId":"m1",""" +
            """"gameId":"g","type":"native-half-modal","payload":{"title":"Gift"}}}"""
        // Published (again) until the user's socket has subscribed: the queue keeps one per message id.
        val screen = inAppMessageScreen(openScreen(InAppMessageFragment::class.java) { server.realtime().publish(channel, message) })
        assertEquals("m1", screen.viewModel.currentMessage?.msgId)
        assertTrue(server.realtime().acks.contains("m1"))
    }

    @Test
    fun loginStepsReachTheAnalyticsSocket() {
        ZaloSDK.Instance.unauthenticate() // no Zalo sign-in kept from an earlier test: Zalo's form comes up
        startGame()
        var failed: Error? = null
        PASS.directLogin(SocialType.ZALO, object : LoginListener {
            override fun onSuccess(userInfo: UserInfo) {}
            override fun onFail(error: Error) { failed = error }
        })
        val screen = openScreen(LoginFragment::class.java)
        val event = awaitOnMain(20) { server.realtime().events.firstOrNull { it.contains("\"EventType\":\"vgsdk_dp_login_flow\"") } }
        assertTrue(event, event.contains("\"vng_ge_GameID\":\"${SdkCore.instance.gameInfo.get().gameId}\""))
        // The player closes Zalo's sign-in (its result reaches the form through the screen's relay):
        // the login ends here, so none of its screens come up in the next test.
        awaitOnMain { screen.findViewById<ViewGroup>(android.R.id.content).children.firstOrNull { it is LoginForm } }.performClick()
        (screen.fragmentManager.findFragmentByTag("zalo_login") as ActivityResultRelay)
            .onActivityResult(1, Activity.RESULT_CANCELED, Intent().putExtra("message", "Sign-in cancelled"))
        assertEquals("Sign-in cancelled", awaitOnMain { failed }.message)
    }

    @Test
    fun inAppMessageShownByPassReportsItsCloseToTheListener() {
        startGame()
        val heard = mutableListOf<String>()
        PASS.showInAppMessage(
            InAppMessageModel("c2", "m2", "g", null, null, null, LinkType.NATIVE_FULL_MODAL, payload = null),
            object : InAppMessageListener {
                override fun onComplete() { heard += "complete" }
                override fun onPending() { heard += "pending" }
            })
        val activity = openScreen(InAppMessageFragment::class.java)
        assertEquals("m2", inAppMessageScreen(activity).viewModel.currentMessage?.msgId)

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        activity.findViewById<View>(R.id.imgClose).performClick()
        assertEquals("complete", awaitOnMain { heard.firstOrNull() })
        assertTrue(activity.isFinishing)
    }

    @Test
    fun localPushOfTheBootInfoIsScheduledWithWorkManager() {
        server.postLocalPush("Come back", System.currentTimeMillis() / 1000 + 7200)
        // Android starts WorkManager from the manifest's startup provider.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        startGame()

        val work = awaitOnMain(20) {
            WorkManager.getInstance(app).getWorkInfoById(UUID.nameUUIDFromBytes("1".toByteArray())).get()
        }
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
    }

    /** A handled message leaves the queue, though another of its campaign waits, and the next one shows. */
    @Test
    fun handledMessageLeavesTheQueueThoughAnotherOfItsCampaignWaits() = kotlinx.coroutines.runBlocking {
        val queue = vng.com.sdk.internal.InAppMessageQueue()
        val shown = mutableListOf<String>()
        val collecting = launch(kotlinx.coroutines.Dispatchers.Unconfined) { queue.messageFlow.collect { shown += it.msgId } }
        queue.addMessage(InAppMessageModel("c", "m1", "g", null, null, null, LinkType.NATIVE_HALF_MODAL, payload = null))
        queue.addMessage(InAppMessageModel("c", "m0", "g", null, null, null, LinkType.NATIVE_FULL_MODAL, payload = null))
        queue.onMessageHandled(queue.consumeCurrentMessage())
        collecting.cancel()
        assertEquals(listOf("m1", "m0"), shown)
    }
}
