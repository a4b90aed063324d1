/*
 * Checks two use cases that the SDK's empty screen's view model obtains. The first is IronSource
 * rewarded video, taken from the Dagger component's provider and run as a flow. The second is
 * AIHelp, built from ServiceModule with a chosen GameInfo. The IronSource test needs this order:
 * signed-in user, then init with an activity, then show.
 */
package vng.com.sdk.internal

import android.app.Activity
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import vng.com.sdk.R
import vng.com.sdk.core.data.models.AIHelpUserInfo
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.requests.AIHelpUserRequest
import vng.com.sdk.internal.core.domain.requests.IronSourceInitRequest
import vng.com.sdk.internal.core.domain.requests.IronSourceRequest
import vng.com.sdk.internal.core.domain.requests.IronSourceShowRewardVideoRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.AIHelpUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.IronSourceUseCaseParams
import vng.com.sdk.internal.core.helper.gson.GsonUtils

/**
 * The IronSource rewarded-video use case (over the IronSource stand-in) and the AIHelp use case, as
 * the SDK's empty screen's view model obtains them.
 */
class AdsAndSupportUseCasesTest : ServerTestBase() {
    /**
     * The component is cast to its Dagger class to reach the provider. runBlocking waits for the
     * first flow value that is not Idle, so the test sees the use case's real answer.
     */
    private fun ironSource(request: IronSourceRequest): Result2<*> = runBlocking {
        (sdk.sdkComponent as DaggerPassSdkComponent).ironSourceUseCaseProvider.get()
            .execute(IronSourceUseCaseParams(request)).first { it != Result2.Idle }
    }

    /**
     * A show request naming a placement that the ad network used in tests does not know.
     */
    private val noVideo = IronSourceShowRewardVideoRequest(IronSourceShowRewardVideoRequest.Placement("DefaultRewardedVideo"))

    @Test
    fun ironSourceNeedsASignedInUser() {
        signIn(null)
        // With no current user, the request is refused with the needLoginToUseFeatureMessage text
        // before anything is shown.
        assertInvalid(text(R.string.needLoginToUseFeatureMessage), ironSource(noVideo))
    }

    @Test
    fun rewardVideoIsShownOnlyAfterInit() {
        signIn(UserInfo(userId = "100001", loginType = LoginType.GUEST))
        val early = ironSource(noVideo)
        // Before init, the show request fails with a message saying IronSource has not been
        // initialized; the result is printed if it does not.
        assertTrue("$early", (early as Result2.Failure).detail.message.contains("not been initialized"))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Init needs a live Activity and answers Success carrying AdEvent.Ready.
        assertEquals(AdEvent.Ready, (ironSource(IronSourceInitRequest(activity)) as Result2.Success).payload)
        // The stand-in knows no placement: the video is refused.
        assertTrue(ironSource(noVideo) is Result2.Failure)
    }

    /**
     * The handler is built for the given GameInfo, so a changed game config changes its answer.
     */
    private fun aiHelp(gameInfo: GameInfo) = ServiceModule().provideAiHelpHandler(gameInfo)
        .execute(AIHelpUseCaseParam(AIHelpUserRequest(AIHelpUserInfo(userId = "100001", serverId = "s1")))).outcome()

    @Test
    fun aiHelpIsRefusedWhenTheGameHasNoAiHelpApp() {
        val json = JsonParser.parseString(GsonUtils.toJson(gameInfo)).asJsonObject
        // The aiHelp module is removed from a JSON copy, leaving the shared gameInfo unchanged.
        json.getAsJsonObject("modules").remove("aiHelp")
        assertInvalid(text(R.string.aihelpMissingConfigMessage), aiHelp(GsonUtils.fromJson(json.toString(), GameInfo::class.java)!!))
    }
}
