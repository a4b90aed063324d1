/*
 * Runs translate, event button data and the latency monitor against the test server, then checks
 * the requests it received. Translate and event button use cases are built from ServiceModule and
 * ApiModule. The monitor comes from SdkCore's graph after SdkCore.initialize. The translate tests
 * differ only in the Translate service description passed in, which comes from the boot info or is
 * built by hand.
 */
package vng.com.sdk.internal

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import standin.StandInServer
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.Translate
import vng.com.sdk.internal.core.data.models.TranslationInfo
import vng.com.sdk.internal.core.domain.usecases.interfaces.BootInfoUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.EventButtonDataUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.TranslateUseCaseParam

/**
 * Translate, event button data and the latency monitor, each use case as the SDK obtains it (the
 * view models' modules, SdkCore's graph), against the server stand-in.
 */
class ContentUseCasesTest : ServerTestBase() {
    /**
     * The target language is always "en"; only the service description and text vary.
     */
    private fun translate(translate: Translate, text: String) =
        ServiceModule().provideTranslateUseCase(ApiModule().translateHandler())
            .execute(TranslateUseCaseParam(gameInfo, TranslationInfo(text, "en"), translate)).outcome()

    @Test
    fun freeTranslateUsesTheServiceTheBootInfoNames() {
        val boot = payload(sdk.bootInfoRepositoryHolderLazy.get().execute(BootInfoUseCaseParam(gameInfo)).outcome())
        // The translate service comes from the boot info, and the expected result equals the input
        // text.
        assertEquals("xin chào bạn", payload(translate(boot.translate!!, "xin chào bạn")))
        // Exactly one request must reach /translate, carrying the text and target language.
        val sent = received("/translate").single()
        assertTrue(sent, sent.contains("text=xin chào bạn") && sent.contains("lang=en"))
    }

    @Test
    fun privateTranslateNamesTheGame() {
        // The URL holds [text] and [lang] placeholders; PRIVATE makes the request carry the game's
        // id.
        val service = Translate("${StandInServer.get().baseUrl()}/translate?text=[text]&lang=[lang]", "", "data", PrivacyType.PRIVATE)
        assertEquals("hello", payload(translate(service, "hello")))
        assertTrue(received("/translate").single().contains("gameID=${gameInfo.gameId}"))
    }

    @Test
    fun translateOfAnUnknownServiceTypeIsRefusedUnsent() {
        // A null privacy type makes the use case fail, and no request reaches /translate.
        val result = translate(Translate("${StandInServer.get().baseUrl()}/translate?text=[text]", "", "data", null), "hello")
        assertTrue("$result", result is Result2.Failure)
        assertTrue(received("/translate").isEmpty())
    }

    @Test
    fun eventButtonDataIsAskedForTheUser() {
        val result = ServiceModule().provideEventButtonUseCase(ApiModule().provideEventButtonUseCase())
            .execute(EventButtonDataUseCaseParam(gameInfo, UserInfo(userId = "100001"))).outcome()
        payload(result)
        val sent = received("EventButton.show").single()
        assertTrue(sent, sent.contains("userID=100001"))
    }

    @Test
    fun latencyMonitorStartedWithTheSdkPingsTheConfiguredHostAndReportsIt() {
        // Starting the SDK as the game does is what starts the monitor; the graph then returns it.
        SdkCore.initialize(RuntimeEnvironment.getApplication(), true) // the game's start
        val monitor = sdk.latencyMonitorLazy.get()
        try {
            // Polls every 100 ms for up to 15 seconds for the first latency report.
            val end = System.currentTimeMillis() + 15_000
            while (received("latency_tracking").isEmpty() && System.currentTimeMillis() < end) Thread.sleep(100)
            assertTrue(received("/config/v2/get").isNotEmpty())
            val sent = received("latency_tracking").first()
            assertTrue(sent, sent.contains("\"ping_host\":\"127.0.0.1\"") && sent.contains("\"ping_result\":"))
        } finally {
            // Stopped in finally, so a failing test does not leave the monitor pinging during
            // later tests.
            monitor.stop()
        }
    }
}
