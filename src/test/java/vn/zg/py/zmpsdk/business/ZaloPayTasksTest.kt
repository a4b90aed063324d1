package vn.zg.py.zmpsdk.business

import android.app.Activity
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
import vn.zg.py.zmpsdk.data.GlobalData
import vn.zg.py.zmpsdk.entity.DOnEvent
import vn.zg.py.zmpsdk.entity.DPaymentInfo
import vn.zg.py.zmpsdk.entity.google.DGoogleIabCreateOrderResponse
import vn.zg.py.zmpsdk.view.PtClActivity
import vng.com.sdk.internal.ServerTestBase
import vng.com.sdk.internal.awaitOnMain

/**
 * Z1: the ZaloPay SDK's payment tasks on its payment screen, against the stand-in payment API
 * (which makes orders but is never paid): the order, the billing adapter, the payment's status.
 */
class ZaloPayTasksTest : ServerTestBase() {
    private lateinit var screen: PtClActivity

    @Before
    fun startPayment() {
        ZmpApplication.wrap(RuntimeEnvironment.getApplication())
        GlobalData.setPaymentInfo(DPaymentInfo().apply {
            appID = 7; appTransID = "t-1"; appUser = "u-1"; appTime = 1L; amount = "20000"
            description = "100 gems"; embedData = ""; skuID = "gems100"; mac = "m"
        })
        screen = Robolectric.buildActivity(PtClActivity::class.java).setup().get()
    }

    @Test
    fun orderGoesToTheBillingAdapterWhichCancelsWithoutPlayBilling() {
        TGoogleIABCreateOrderTask(AdapterFactory.produce(screen) as AdapterGoogleInappBilling).execute()

        awaitOnMain { screen.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
        val order = server.received().single { "/zmpapi/createorder" in it }
        assertTrue(order, "appTransID=t-1" in order && "amount=20000" in order && "skuID=gems100" in order)
    }

    @Test
    fun unpaidStatusClosesThePaymentCancelledWithTheServersMessage() {
        var order: DGoogleIabCreateOrderResponse? = null
        val adapter = object : AdapterGoogleInappBilling(screen) {
            override fun onEvent(event: DOnEvent) { order = event.eventData as DGoogleIabCreateOrderResponse }
        }
        TGoogleIABCreateOrderTask(adapter).execute()
        TGetStatusTask(adapter, awaitOnMain { order }.zmpTransID).execute()

        awaitOnMain { screen.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
        assertEquals("The payment was not made", shadowOf(screen).resultIntent.getStringExtra("message"))
        assertEquals("20000", GlobalData.getPaymentInfo().amount)
    }
}
