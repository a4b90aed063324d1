/*
 * Tests of the payment screen and tasks against the server that ServerTestBase provides. Before
 * each test, GlobalData gets the same payment info and a listener. Each test then drives
 * PtClActivity, the order and status tasks, or the receipt-retry service, and waits on the main
 * looper with awaitOnMain. It checks either the outcome the listener recorded or the requests the
 * server received. The retry tests put a receipt row straight into the iab_receipt table and count
 * the verifyreceipt requests, to see how often that stored receipt is sent.
 */
package vn.zg.py.zmpsdk.business

import android.content.ContentValues
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import vn.zg.py.zmpsdk.ZmpApplication
import vn.zg.py.zmpsdk.business.iab.AdapterGoogleInappBilling
import vn.zg.py.zmpsdk.business.iab.TGoogleIABCreateOrderTask
import vn.zg.py.zmpsdk.business.iab.TGoogleIABRetryVerifyReceiptService
import vn.zg.py.zmpsdk.data.GlobalData
import vn.zg.py.zmpsdk.data.sqllite.GoogleIABReceiptDataSource
import vn.zg.py.zmpsdk.entity.DOnEvent
import vn.zg.py.zmpsdk.entity.DPaymentInfo
import vn.zg.py.zmpsdk.entity.DResponseGetStatus
import vn.zg.py.zmpsdk.entity.ZPPtResult
import vn.zg.py.zmpsdk.entity.google.DGoogleIabCreateOrderResponse
import vn.zg.py.zmpsdk.listener.ZPPaymentListener
import vn.zg.py.zmpsdk.view.PtClActivity
import vng.com.sdk.internal.ServerTestBase
import vng.com.sdk.internal.awaitOnMain
import java.time.Duration

/**
 * The ZaloPay SDK's payment screen and tasks against the stand-in payment API (which makes
 * orders but is never paid): a failed order, the payment's status, the retry of stored receipts.
 * The whole payment from the game is GameShellJobsTest.payFromTheGameReportsTheUnpaidTopUp.
 */
class ZaloPayTasksTest : ServerTestBase() {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The listener appends one entry per outcome, in order, so a test can check both which outcome
     * came and that it came only once.
     */
    private val outcomes = ArrayList<String>()

    @Before
    fun startPayment() {
        ZmpApplication.wrap(app)
        // The first test clears appTransID, and the status test checks that amount is still
        // "20000" afterwards.
        GlobalData.setPaymentInfo(DPaymentInfo().apply {
            appID = 7; appTransID = "t-1"; appUser = "u-1"; appTime = 1L; amount = "20000"
            description = "100 gems"; embedData = ""; skuID = "gems100"; mac = "m"
        })
        GlobalData.setPaymentListener(object : ZPPaymentListener {
            override fun onComplete(result: ZPPtResult?) { outcomes.add("paid") }
            override fun onCancel() { outcomes.add("cancelled") }
            override fun onSMSCallBack(message: String?) {}
            override fun onFail(message: String?) { outcomes.add("failed: $message") }
        })
    }

    /**
     * setup() runs the screen through create, start and resume, so the work the screen does at
     * start begins before the activity is returned.
     */
    private fun paymentScreen(): PtClActivity = Robolectric.buildActivity(PtClActivity::class.java).setup().get()

    @Test
    fun orderWithoutATransactionIdEndsThePaymentAsFailed() {
        // This is cleared in the shared payment info before the screen is built, so the screen's
        // start already sees no transaction id.
        GlobalData.getPaymentInfo().appTransID = null
        val screen = paymentScreen()

        // singleOrNull stays null until exactly one outcome is recorded, so this waits for the
        // failure and also rules out a second outcome.
        assertEquals("failed: " + app.getString(vn.zg.py.zmpsdk.R.string.mess_error_connection), awaitOnMain { outcomes.singleOrNull() })
        assertTrue(screen.isFinishing)
    }

    @Test
    fun unpaidStatusCarriesTheServersMessage() {
        var order: DGoogleIabCreateOrderResponse? = null
        var status: DResponseGetStatus? = null
        // Only the two callbacks this test reads are overridden; each callback stores its result
        // in a local that awaitOnMain polls.
        val adapter = object : AdapterGoogleInappBilling(paymentScreen()) {
            override fun onEvent(event: DOnEvent) { order = event.eventData as DGoogleIabCreateOrderResponse }
            override fun onGetStatusComplete(transID: String?, result: DResponseGetStatus?) { status = result }
        }
        TGoogleIABCreateOrderTask(adapter).execute()
        // The status task needs the zmpTransID from the order's response, so it starts only once
        // the order event has arrived.
        TGetStatusTask(adapter, awaitOnMain { order }.zmpTransID).execute()

        assertEquals("The payment was not made", awaitOnMain { status }.returnMessage)
        assertEquals("20000", GlobalData.getPaymentInfo().amount)
    }

    @Test
    fun paymentScreenRetriesTheStoredReceiptsWhichStayUnverified() {
        // appID 7 matches the appID in the payment info set before the test.
        GoogleIABReceiptDataSource(app).writableDatabase.insert("iab_receipt", null, ContentValues().apply {
            put("zmpTransID", "zmp-earlier"); put("appID", 7L); put("receipt", "r"); put("signature", "s"); put("payload", "p")
        })
        // Building the screen is what starts the retry service; the shadow hands back the intent
        // it started.
        val retry = shadowOf(paymentScreen()).nextStartedService
        assertEquals(TGoogleIABRetryVerifyReceiptService::class.java.name, app.packageManager.resolveService(retry, 0)!!.serviceInfo.name)
        // Robolectric does not run a started service by itself, so the test creates the service
        // from that intent.
        Robolectric.buildService(TGoogleIABRetryVerifyReceiptService::class.java, retry).create()

        val verify = awaitOnMain { server.received().firstOrNull { "/zmpapi/verifyreceipt" in it } }
        assertTrue(verify, "zmpTransID=zmp-earlier" in verify && "mode=RETRY_FROM_DATABASE" in verify)
        // Not verified (nothing was paid): the receipt stays and is sent again a minute later. The
        // clock moves on only while the second send is not in, so no third pass comes before it.
        awaitOnMain {
            val sent = server.received().count { "/zmpapi/verifyreceipt" in it }
            if (sent == 1) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
            sent.takeIf { it == 2 }
        }
        assertEquals(listOf("zmp-earlier"), GoogleIABReceiptDataSource(app).all.map { it.zmpTransID })
    }

    @Test
    fun destroyedRetryServiceSendsTheReceiptNoMore() {
        GoogleIABReceiptDataSource(app).writableDatabase.insert("iab_receipt", null, ContentValues().apply {
            put("zmpTransID", "zmp-earlier"); put("appID", 7L); put("receipt", "r"); put("signature", "s"); put("payload", "p")
        })
        val service = Robolectric.buildService(TGoogleIABRetryVerifyReceiptService::class.java).create()
        awaitOnMain { server.received().firstOrNull { "/zmpapi/verifyreceipt" in it } }
        service.destroy()
        // After destroy, 80 one-minute steps of looper time pass, with short real sleeps so
        // background sends would have time to reach the server; any resend would raise the count
        // above one.
        repeat(80) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1)); Thread.sleep(25) }

        assertEquals(1, server.received().count { "/zmpapi/verifyreceipt" in it })
    }
}
