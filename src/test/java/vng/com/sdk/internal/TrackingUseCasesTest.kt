/*
 * Tests the SDK's log and tracking use cases against the local test server that ServerTestBase
 * starts. Assertions cover both the requests that server recorded and the rows left in the SDK's
 * log database. A test seeds or reads rows through rows and pendingRows, triggers a use case or
 * trackEvent, then waits with outcome or eventually, since the SDK sends on its own coroutines.
 * Posted batches are read back from the recorded request text, so a test can check how pending
 * rows were merged before sending.
 */
package vng.com.sdk.internal

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import vng.com.sdk.core.data.models.TrackingType
import vng.com.sdk.internal.core.data.models.BootInfo
import vng.com.sdk.internal.core.data.models.Policy13
import vng.com.sdk.internal.core.domain.usecases.interfaces.AcceptPolicyTrackingUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloTrackingUseCaseParam
import vng.com.sdk.internal.core.helper.gson.GsonUtils

/**
 * The log and tracking use cases, each as the SDK obtains it (SdkCore's graph, or the modules its
 * view models are built from), against the server stand-in, with the log database rows they keep.
 */
class TrackingUseCasesTest : ServerTestBase() {
    private val logDao get() = (sdk.sdkComponent as DaggerPassSdkComponent).sdkLogDatabaseProvider.get().logDao

    /**
     * Passes every RequestState value, so pending and completed rows both come back; callers pick
     * the row they want by its paramsText.
     */
    private fun rows(type: AuthMethod) = runBlocking { logDao.getLogsByStatusAndType(RequestState.values().toList(), type) }

    /**
     * Rows as an earlier session left them, holding [counts] entries numbered on from 0, waiting to
     * be sent. Written in one transaction, so the SDK's start flush, which may run at any point,
     * sees all of them or none.
     */
    private fun pendingRows(type: AuthMethod, vararg counts: Int) = runBlocking {
        // Carries the running start number across rows. For counts 15 and 10, the first row holds
        // n = 0..14 and the second n = 15..24.
        var from = 0
        // also runs after the entity is built, so each range starts at the old value of from
        // before it moves on by count.
        logDao.insertLogs(counts.map { count ->
            SdkLogEntity(paramsText = GsonUtils.toJson((from until from + count).map { hashMapOf("n" to it) }),
                status = RequestState.PENDING, type = type).also { from += count }
        })
    }

    /** The entries of each JSON batch posted to [path], in order. */
    private fun batches(path: String): List<List<Map<String, Any>>> = received(path).map {
        // Everything before the first '[' in the recorded line is dropped, leaving the JSON array.
        // !! fails the test if nothing parses.
        GsonUtils.fromJson<List<Map<String, Any>>>(it.substring(it.indexOf('[')), LogListTypeToken().type)!!
    }

    @Test
    fun acceptPolicyIsLoggedAndNotAskedAgain() {
        val useCase = sdk.acceptPolicyTrackingUseCaseLazy.get()
        val boot = BootInfo(policy13 = Policy13(true))
        // Before any acceptance, the check asks user 1001 to accept the policy that the boot info
        // turns on.
        assertTrue(useCase.checkBootInfo(boot, "1001"))

        // outcome waits on an IO coroutine for the first non-Idle value while idling the main
        // looper.
        val result = useCase.execute(AcceptPolicyTrackingUseCaseParam(hashMapOf("userID" to "1001", "step" to "p13_agree"))).outcome()
        assertTrue("$result", result is Result2.Success)
        assertTrue(received("/log/activity/accept-policy").single().contains("userID=1001"))
        // single fails on zero or several matching rows, so exactly one completed row is kept for
        // this user.
        assertEquals(RequestState.COMPLETED, rows(AuthMethod.P13).single { it.paramsText.orEmpty().contains("1001") }.status)
        // Polled rather than asserted once, so the change may land after the use case's result has
        // come back.
        eventually { !useCase.checkBootInfo(boot, "1001") }
        // Another user is still asked, so the acceptance is held per user id.
        assertTrue(useCase.checkBootInfo(boot, "1002"))
    }

    @Test
    fun refusedAcceptPolicyLogIsRetriedForTenSecondsThenKeptPending() {
        // The params carry no userID, which the server refuses with code -2.
        val started = System.currentTimeMillis()
        val result = runBlocking {
            sdk.acceptPolicyTrackingUseCaseLazy.get().execute(AcceptPolicyTrackingUseCaseParam(hashMapOf("step" to "p13_agree")))
                .first { it != Result2.Idle }
        }
        assertRefused("-2", result)
        // The elapsed time and the request count bound the retry window loosely, between 9 and 16
        // s and between 3 and 6 sends.
        assertTrue(System.currentTimeMillis() - started in 9_000..16_000)
        assertTrue(received("/log/activity/accept-policy").size in 3..6)
        // The refused entry is the row without a userID; it stays PENDING rather than being
        // completed or dropped.
        val kept = rows(AuthMethod.P13).single { !it.paramsText.orEmpty().contains("userID") }
        assertEquals(RequestState.PENDING, kept.status)
        runBlocking { logDao.deleteLogsByIds(listOf(kept.id)) } // so later resends don't wait on it
    }

    @Test
    fun pendingAcceptPolicyLogsAreResentByTheRetry() {
        runBlocking {
            for (user in listOf("2001", "2002")) {
                logDao.insertLog(SdkLogEntity(paramsText = GsonUtils.toJson(hashMapOf("userID" to user)), status = RequestState.PENDING, type = AuthMethod.P13))
            }
        }
        // execute with no parameter only resends what is pending in the database.
        sdk.acceptPolicyTrackingUseCaseLazy.get().execute()
        // Sent rows are deleted, not marked completed, so none containing "200" remain.
        eventually { rows(AuthMethod.P13).none { it.paramsText.orEmpty().contains("200") } }
        // One request per seeded row, two in all.
        assertEquals(2, received("/log/activity/accept-policy").count { it.contains("userID=200") })
    }

    @Test
    fun passLogEventReachesTheWebhook() {
        // A PASS event goes to the Logv2 webhook, not to the accept-policy path.
        sdk.trackEvent("level_up", hashMapOf("level" to "7"), TrackingType.PASS())
        eventually { received("Logv2.webhook").any { it.contains("\"level\":\"7\"") } }
        // The event's row is removed once the webhook has it.
        eventually { rows(AuthMethod.PASS).isEmpty() }
    }

    @Test
    fun pendingPassLogRowsAreMergedAndSentInBatchesOfTwenty() {
        // Two pending rows hold 25 numbered entries between them.
        pendingRows(AuthMethod.PASS, 15, 10)
        sdk.trackEvent("level_up", hashMapOf("level" to "8"), TrackingType.PASS())
        eventually { rows(AuthMethod.PASS).isEmpty() && received("Logv2.webhook").any { it.contains("\"level\":\"8\"") } }
        // An earlier test's event, still on its way, may come in its own batch.
        val batches = batches("Logv2.webhook").filter { batch -> batch.any { it.containsKey("n") } }
        // A first batch of exactly 20 means rows were merged: all 15 entries of one row plus 5 of
        // the other.
        assertEquals(20, batches.first().size)
        assertTrue(batches.all { it.size <= 20 })
        // 25 numbered entries across the batches shows every seeded entry was sent exactly once.
        assertEquals(25, batches.flatten().count { it.containsKey("n") })
    }

    @Test
    fun apolloTrackingBatchIsSentAndItsRowCompleted() {
        val useCase = sdk.apolloTrackingUseCaseLazy.get()
        val result = useCase.execute(ApolloTrackingUseCaseParam(listOf(hashMapOf("event" to "open_inbox")))).outcome()
        assertTrue("$result", result is Result2.Success)
        assertTrue(received("/event").any { it.contains("open_inbox") })
        assertEquals(RequestState.COMPLETED, rows(AuthMethod.APOLLO).single { it.paramsText.orEmpty().contains("open_inbox") }.status)
    }

    @Test
    fun apolloRetryMergesPendingRowsIntoOneBatch() {
        // Five numbered entries split over two rows.
        pendingRows(AuthMethod.APOLLO, 2, 3)
        sdk.apolloTrackingUseCaseLazy.get().execute()
        eventually { received("/event").isNotEmpty() && rows(AuthMethod.APOLLO).isEmpty() }
        // Some single post carries all five, so the retry merged both rows into one batch.
        assertTrue(batches("/event").any { batch -> batch.count { it.containsKey("n") } == 5 })
    }
}
