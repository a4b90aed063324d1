package vng.com.sdk.internal

import com.android.billingclient.api.Purchase
import com.google.android.gms.tasks.Task
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import vng.com.sdk.core.data.models.PaymentInfo
import vng.com.sdk.core.data.models.RewardInfo
import vng.com.sdk.internal.core.data.models.ReceiptInfo

/**
 * The payment server's jobs as PaymentManager runs them, through the PurchaseHandler the SDK's graph
 * builds (create order, verify receipt, pre-registration reward), against the server stand-in,
 * which takes no payment.
 */
class PaymentUseCasesTest : ServerTestBase() {
    private val purchases get() = (sdk.sdkComponent as DaggerPassSdkComponent).purchaseHandlerProvider.get()

    private fun <T> Task<T>.done(): Task<T> = also { eventually { isComplete } }

    @Test
    fun orderIsCreatedWithTheProductsPriceAndSigned() {
        val order = purchases.createOrder(playProduct("gem_100", 1_990_000), PaymentInfo("gem_100", "100001", "s1", "r1")).done()
        assertEquals(1L, order.result)
        val sent = received("createOrder").single()
        assertTrue(sent, sent.contains("amount=1.99") && sent.contains("productID=gem_100") && sent.contains("sig="))
        // No client key of its own: the game's payment config gives it.
        assertTrue(sent, sent.contains("clientKey=${gameInfo.payment!!.clientKey}"))
    }

    @Test
    fun unpaidReceiptIsRefusedAndNotKept() {
        val receipt = ReceiptInfo(hashMapOf("productID" to "gem_100", "purchaseToken" to "token-1"))
        val error = purchases.verifyReceipt(receipt).done().exception as ReceiptInfoError
        assertTrue(received("verifyPurchase").single().contains("purchaseToken=token-1"))
        // The server answered (HTTP 200, not -8): the receipt is not kept for a retry.
        assertNull(error.receiptInfo)
        assertFalse(error.isClientError)
    }

    @Test
    fun preRegistrationRewardIsDeliveredOnce() {
        val purchase = Purchase("""{"orderId":"GPA.1","packageName":"game","productId":"pre_reward","purchaseToken":"token-2","purchaseState":1}""", "")
        val reward = RewardInfo("100001", "s1", "r1")
        assertEquals(1, purchases.registerReward(reward, purchase).done().result.first)
        assertTrue(received("deliveryPackage").single().contains("purchaseToken=token-2"))
        assertTrue(purchases.registerReward(reward, purchase).done().exception!!.message!!.contains("-15"))
    }
}
