/*
 * Drives the PASS calls that do their work inside EmptyActivity, which shows no screen, and checks
 * what each call's listener receives. Each test makes a PASS call, which starts the activity.
 * runHost then builds the started intent with Robolectric, waits for the activity to finish
 * itself, advances the main looper by one second, and reads the records the listener objects
 * append to the shared heard list. heard is not cleared within a test, so each later runHost waits
 * for the running total, and the expected lists grow call by call. Stored boot info and signIn set
 * up the state some calls check before they answer.
 */
package vng.com.sdk.internal

import android.os.Looper
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.RewardData
import com.ironsource.mediationsdk.logger.IronSourceError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import vng.com.sdk.PASS
import vng.com.sdk.core.data.models.AIHelpUserInfo
import vng.com.sdk.core.data.models.IronAdapter
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.interfaces.CustomerSupportListener
import vng.com.sdk.core.interfaces.PassInitIronSourceCallback
import vng.com.sdk.core.interfaces.PassLevelPlayRewardedVideoListener
import vng.com.sdk.core.interfaces.VGSDKMetaAdsInterstitialListener
import vng.com.sdk.core.interfaces.VGSDKMetaAdsRewardedInterstitialListener
import vng.com.sdk.core.interfaces.VGSDKMetaAdsRewardedVideoListener
import vng.com.sdk.internal.core.domain.usecases.interfaces.BootInfoUseCaseParam
import vng.com.sdk.internal.core.ui.fragments.empty.EmptyActivity
import java.time.Duration

/**
 * The PASS calls that run in the SDK's screenless host (EmptyActivity): each from its PASS call,
 * through the host and the stand-ins, to its listener.
 */
class EmptyHostTest : ServerTestBase() {
    /**
     * Every listener in this class appends one short string here, in the order the answers arrive;
     * a test's expectations cover all its calls so far.
     */
    private val heard = mutableListOf<String>()

    /** Runs the host the last PASS call started, until it has closed, then waits for [count] answers. */
    private fun runHost(count: Int = 1): List<String> {
        // Each runHost consumes one recorded start, so the PASS call has to come before it.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(EmptyActivity::class.java.name, intent.component?.className)
        // setup() takes the activity through create, start and resume, and the requested call runs
        // during these steps.
        val host = Robolectric.buildActivity(EmptyActivity::class.java, intent).setup().get()
        // takeIf turns "not finishing yet" into null, so the wait only ends once the host has
        // closed itself.
        awaitOnMain { host.isFinishing.takeIf { it } }
        // The ad network answers after a delay on the main thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // With count 0 the condition holds at once, so only the host's start and close are
        // checked. With count 2 after one earlier answer, the wait lasts until the second answer
        // arrives.
        return awaitOnMain { heard.toList().takeIf { it.size >= count } }
    }

    /**
     * Runs the boot info use case for gameInfo and unwraps its payload, so later calls find boot
     * info stored; translateReachesTheListener calls this first.
     */
    private fun storeBootInfo() = payload(sdk.bootInfoRepositoryHolderLazy.get().execute(BootInfoUseCaseParam(gameInfo)).outcome())

    /**
     * Success and failure both land in heard, so a test tells "complete" from "error <message>" by
     * the string alone.
     */
    private val support = object : CustomerSupportListener {
        override fun onComplete() { heard += "complete" }
        override fun onError(error: Error) { heard += "error ${error.message}" }
    }

    @Test
    fun translateReachesTheListener() {
        storeBootInfo()
        // The lambda records whatever text the callback delivers, and exactly one record is
        // expected.
        PASS.translate("xin chào", "en") { heard += it }
        assertEquals(listOf("xin chào"), runHost())
        // single() also checks that exactly one /translate request reached the server.
        assertTrue(received("/translate").single().contains("lang=en"))
    }

    @Test
    fun aiHelpUserAndPageReachTheListener() {
        PASS.setAIHelpUser(AIHelpUserInfo(userId = "100001", serverId = "s1"), support)
        assertEquals(listOf("complete"), runHost())
        PASS.showAIHelp(AIHelpUserInfo(entranceId = "e1", welcomeMessage = "hi"), support)
        // Two entries are expected because heard still holds the first call's "complete".
        assertEquals(listOf("complete", "complete"), runHost(2))
    }

    private val ironSourceInit = object : PassInitIronSourceCallback {
        override fun onComplete() { heard += "ready" }
        override fun onFail() { heard += "init failed" }
    }

    @Test
    fun ironSourceStartsForASignedInUserOnly() {
        PASS.initIronSource(ironSourceInit)
        // With no signed-in user, the init answers onFail; after signIn, the same call answers
        // onComplete.
        assertEquals(listOf("init failed"), runHost())
        signIn(UserInfo(userId = "100001", loginType = LoginType.GUEST))
        PASS.initIronSource(ironSourceInit)
        assertEquals(listOf("init failed", "ready"), runHost(2))
    }

    private val video = object : PassLevelPlayRewardedVideoListener() {
        override fun failed() { heard += "failed" }
        override fun adShowFailed(error: IronSourceError?, adInfo: com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo?) { heard += "show failed" }
    }

    @Test
    fun rewardedVideoWithoutAUserOrBeforeInitIsRefused() {
        PASS.showRewardedVideo("DefaultRewardedVideo", video)
        // Refused both times: first with no user, then with a user but without an initIronSource
        // call in this test.
        assertEquals(listOf("failed"), runHost())
        signIn(UserInfo(userId = "100001", loginType = LoginType.GUEST))
        PASS.showRewardedVideo("DefaultRewardedVideo", video)
        assertEquals(listOf("failed", "failed"), runHost(2))
    }

    @Test
    fun ironSourceSettingsRunInTheHost() {
        signIn(UserInfo(userId = "100001", loginType = LoginType.GUEST))
        // No listener hears these: each host closes once its request is done.
        PASS.setIronSourceDynamicUserId("100001")
        // runHost(0) waits for no answer, only for the host to start and finish.
        runHost(0)
        PASS.setIronSourceAdapters(listOf(object : IronAdapter("AdMob") {}))
        runHost(0)
        PASS.initIronSourceAdQuality()
        runHost(0)
    }

    /** The three Meta ad listeners in one: what each hears is the same record. */
    private val meta = object : VGSDKMetaAdsInterstitialListener, VGSDKMetaAdsRewardedVideoListener, VGSDKMetaAdsRewardedInterstitialListener {
        // Only error and adLoaded record anything. The error record keeps the numeric code, which
        // metaRewardedInterstitialReachesTheListener compares exactly.
        override fun error(code: Int, message: String?) { heard += "error $code" }
        override fun adLoaded(ad: Ad?) { heard += "loaded" }
        override fun adClicked(ad: Ad?) {}
        override fun loggingImpression(ad: Ad?) {}
        override fun interstitialDisplayed(ad: Ad?) {}
        override fun interstitialDismissed(ad: Ad?) {}
        override fun rewardedVideoCompleted() {}
        override fun rewardedVideoClosed() {}
        override fun rewardedVideoActivityDestroyed() {}
        override fun rewardServerSuccess() {}
        override fun rewardServerFailed() {}
        override fun rewardedInterstitialCompleted() {}
        override fun rewardedInterstitialClosed() {}
    }

    @Test
    fun metaInterstitialReachesTheListener() {
        PASS.showMetaInterstitial("placement-1", meta)
        // Audience Network can't load its ad code on this JVM and reports that as the load's error.
        assertTrue(runHost().single().startsWith("error"))
    }

    @Test
    fun metaRewardedVideoReachesTheListener() {
        PASS.showMetaRewardedVideo("placement-2", null, RewardData("100001", "gem"), meta)
        assertTrue(runHost().single().startsWith("error"))
    }

    @Test
    fun metaRewardedInterstitialReachesTheListener() {
        PASS.showMetaRewardedInterstitial("placement-3", null, RewardData("100001", "gem"), meta)
        // Unlike the other two Meta tests, this one pins the exact code: AdError's no-fill code.
        assertEquals(listOf("error ${AdError.NO_FILL_ERROR_CODE}"), runHost())
    }

    @Test
    fun eventButtonDataReachesTheCallback() {
        signIn(UserInfo(userId = "100001", loginType = LoginType.GUEST))
        // The links point back at the test server, so each button's link is a known URL.
        val links = listOf("1", "2").map { "${server.baseUrl()}/event/$it" }
        links.forEachIndexed { i, link ->
            server.eventButtons.add(mapOf("show" to "true", "timestamp" to "1", "link" to link, "index" to "$i",
                "image" to "$link.png", "image_reddot" to ""))
        }
        // Records the show flag followed by the buttons' links in data order; a null data list
        // would print as "null".
        PASS.getEventButtonData { heard += "${it.show} ${it.data?.map { button -> button.link }}" }
        // List toString gives "true [<base>/event/1, <base>/event/2]", matching the record built
        // in the callback.
        assertEquals(listOf("true $links"), runHost())
        // The EventButton.show request carries the signed-in user's id.
        assertTrue(received("EventButton.show").single().contains("userID=100001"))
    }
}
