package vng.com.sdk.internal

import android.app.Activity
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import vng.com.sdk.PASS
import vng.com.sdk.R
import vng.com.sdk.core.data.models.PaymentInfo
import vng.com.sdk.core.data.models.RewardInfo
import vng.com.sdk.core.data.models.SkuDetails
import vng.com.sdk.core.interfaces.CheckHasRewardListener
import vng.com.sdk.core.interfaces.InitListener
import vng.com.sdk.core.interfaces.PaymentListener
import vng.com.sdk.core.interfaces.ProductListListener
import vng.com.sdk.internal.core.data.models.PaymentConfig
import vng.com.sdk.internal.core.data.models.ReceiptInfo

/**
 * The PASS payment calls, each through ProductListActivity as Android starts it, to the
 * caller's listener; and the receipts left pending, verified again when the game starts. Play
 * billing is unavailable in this host; where a test needs a store account, [StoreAccount] answers
 * for it, and only it holds a paid purchase. The payment server never takes a payment.
 */
class PaymentCallsTest : ServerTestBase() {
    private val graph get() = sdk.sdkComponent as DaggerPassSdkComponent
    private val payment = PaymentInfo("gem_100", userID = "100001", serverID = "s1", roleID = "r1")
    private var outcome: String? = null

    /** Android starts the payment host the PASS call asked for; waits for what reaches the listener. */
    private fun runPaymentHost(): String {
        val intent = awaitOnMain { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        Robolectric.buildActivity(ProductListActivity::class.java, intent).setup()
        return awaitOnMain(20) { outcome }.also { outcome = null }
    }

    /** A purchase as Play reports it: a pre-registration reward has no order id. */
    private fun purchase(product: String, orderId: String? = "GPA.1") = Purchase(
        """{${orderId?.let { "\"orderId\":\"$it\"," } ?: ""}"packageName":"game","productId":"$product","purchaseToken":"token-$product","purchaseState":1}""", "sig")

    /** A store account holding [owned], paid for by the test; it sells gem_100. */
    private inner class StoreAccount(private val owned: Purchase?, private val ownedBefore: Purchase? = null) : BillingManager() {
        private val product = playProduct("gem_100", 1_990_000)
        override fun queryPurchases(): Task<List<Purchase>> = Tasks.forResult(emptyList())
        override fun restorePurchases(): Task<Purchase?> = Tasks.forResult(owned)
        override fun queryProductDetails(productId: PaymentInfo): Task<ProductDetails> =
            ownedBefore?.let { Tasks.forException<ProductDetails>(PurchaseException("owned", it)) } ?: Tasks.forResult(product)
        override fun launchPurchaseFlow(product: ProductDetails, paymentInfo: PaymentInfo, orderExpiredTime: Long): Task<Purchase?> = Tasks.forResult(owned)
        override fun acknowledgePurchase(purchase: Purchase): Task<Purchase> = Tasks.forResult(purchase)
        override fun acknowledgePurchases(purchases: List<Purchase>) = TaskGroup(0)
        override fun consumePurchases(orderID: String?, purchaseToken: String): Task<Boolean> = Tasks.forResult(true)
        override fun querySkuDetails(skuList: List<String>): Task<List<SkuDetails>> =
            Tasks.forResult(skuList.map { SkuDetails(it, "inapp", "$1.99", "1990000", "USD", it, "") })

        init {
            sdk.paymentManagerLazy = dagger.Lazy { PaymentManagerFactory.newInstance(this, graph.pendingReceiptRetrierProvider.get(),
                graph.purchaseHandlerProvider.get(), gameInfo, graph.receiptStoreProvider.get(), sdk.gameConfig) }
        }
    }

    private val paymentListener = object : PaymentListener {
        override fun onSuccess() { outcome = "paid" }
        override fun onFail(message: String) { outcome = message }
    }

    private val rewardListener = object : CheckHasRewardListener {
        override fun onSuccess(hasReward: Boolean) { outcome = "$hasReward" }
        override fun onError(message: String) { outcome = message }
    }

    @Test
    fun paymentReportsTheUnavailableStoreAsAFailure() {
        PASS.payment(payment, paymentListener)
        assertEquals(text(R.string.notSignInGooglePlay), runPaymentHost())
        assertTrue(received("createOrder").isEmpty())
    }

    @Test
    fun purchasePaidInTheStoreIsRefusedByTheServerAsUnpaid() {
        StoreAccount(purchase("gem_100"))
        PASS.payment(payment, paymentListener)
        val failure = runPaymentHost()
        assertTrue(failure, failure.contains("The purchase is not paid"))
        assertTrue(received("createOrder").single().contains("productID=gem_100"))
        assertTrue(received("verifyPurchase").single().contains("purchaseToken=token-gem_100"))
    }

    /** An owned purchase of two products, both waiting to be consumed: the payment is reported once. */
    @Test
    fun ownedPurchaseWithTwoReceiptsLeftToConsumeIsReportedOnce() {
        StoreAccount(null, Purchase("""{"orderId":"GPA.2","packageName":"game","productIds":["gem_500","gem_900"],"purchaseToken":"token-owned","purchaseState":1}""", "sig"))
        runBlocking { graph.paymentConfigProvider.get().updateDataStoreAsync { PaymentConfig(arrayListOf(
            ReceiptInfo(hashMapOf("productID" to "gem_500"), VerifyState.CONSUME, 0, 0L),
            ReceiptInfo(hashMapOf("productID" to "gem_900"), VerifyState.CONSUME, 0, 0L))) } }
        awaitOnMain { graph.receiptStoreProvider.get().findReceiptById("gem_900") }
        PASS.payment(payment, paymentListener)
        assertEquals("paid", runPaymentHost())
    }

    /** Pays for gem_100 while its earlier receipt [left] still waits to be consumed; what reaches the listener. */
    private fun payWithReceiptLeftToConsume(left: ReceiptInfo): String {
        StoreAccount(null)
        runBlocking { graph.paymentConfigProvider.get().updateDataStoreAsync { PaymentConfig(arrayListOf(left)) } }
        awaitOnMain { graph.receiptStoreProvider.get().findReceiptById("gem_100") }
        PASS.payment(payment, paymentListener)
        return runPaymentHost()
    }

    /** The earlier receipt is consumed with its purchase token, and the payment reported. */
    @Test
    fun paymentConsumesTheReceiptLeftToConsume() = assertEquals("paid",
        payWithReceiptLeftToConsume(ReceiptInfo(hashMapOf("productID" to "gem_100", "purchaseToken" to "token-9"), VerifyState.CONSUME, 0, 0L)))

    /** Without a purchase token the receipt can't be consumed: the payment fails, the item still being verified. */
    @Test
    fun paymentFailsWhenTheReceiptLeftToConsumeHasNoToken() {
        val refused = payWithReceiptLeftToConsume(ReceiptInfo(hashMapOf("productID" to "gem_100"), VerifyState.CONSUME, 0, 0L))
        assertTrue(refused, refused.contains("ITEM_IS_VERIFYING"))
    }

    @Test
    fun productListReachesTheListener() {
        StoreAccount(null)
        var products: List<*>? = null
        PASS.getProductList(listOf("gem_100", "gem_500"), object : ProductListListener {
            override fun onFinished(list: List<*>) { products = list; outcome = "done" }
        })
        runPaymentHost()
        assertEquals(listOf("gem_100", "gem_500"), products!!.map { (it as SkuDetails).sku })
    }

    @Test
    fun preRegistrationRewardIsFoundAndClaimedOnceThenRefused() {
        StoreAccount(purchase("pre_reward", orderId = null))
        PASS.checkItemReward(rewardListener)
        assertEquals("true", runPaymentHost())
        val reward = RewardInfo("100001", "s1", "r1")
        PASS.verifyReward(reward, rewardListener)
        assertEquals("true", runPaymentHost())
        PASS.verifyReward(reward, rewardListener)
        val refused = runPaymentHost()
        assertTrue(refused, refused.contains("already delivered"))
    }

    @Test
    fun pendingReceiptIsVerifiedAgainAtTheNextStart() {
        // An earlier run migrated the legacy data and left a receipt whose retry is due.
        sdk.prefHelper.put("using_data_store", true)
        sdk.prefHelper.put("using_data_store_no_backup", true)
        val pending = ReceiptInfo(hashMapOf("productID" to "gem_100", "purchaseToken" to "token-7"), VerifyState.PENDING_VERIFY, 1, 0L)
        runBlocking { graph.paymentConfigProvider.get().updateDataStoreAsync { PaymentConfig(arrayListOf(pending)) } }

        serveAdvertisingId("ad-id-1")
        val game = Robolectric.buildActivity(Activity::class.java).create()
        PASS.init(game.get(), object : InitListener {
            override fun onComplete() = Unit
            override fun onFail(code: Int, message: String) = Unit
        })
        awaitOnMain { graph.receiptStoreProvider.get().findEarliestReceipt("gtPendingReceipt") }
        assertTrue(received("verifyPurchase").isEmpty())
        game.start()
        awaitOnMain(20) { received("verifyPurchase").firstOrNull { it.contains("purchaseToken=token-7") } }
        // The init ends here (its advertising id stored), not in the next test's app.
        awaitOnMain(20) { sdk.gameConfig.getDataStoreBlocking().deviceId?.takeIf { it.isNotEmpty() } }
    }
}
