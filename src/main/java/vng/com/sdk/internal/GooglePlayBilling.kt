/*
 * Wraps Google Play Billing for in-app products behind Tasks. Each operation first awaits
 * connectBillingClient, which runs connection attempts one at a time under a mutex and reuses a
 * client that is already ready. It then makes one billing request and completes its own source
 * from that request's callback. A purchase runs in three steps: queryProductDetails checks
 * ownership and then looks up the product; launchPurchaseFlow stores the item and order ID with
 * its source in pendingPurchase; onPurchasesUpdated settles that source after acknowledging the
 * returned purchases. The outcome of each purchase attempt is sent to VGSDKAnalytics along with
 * SKU details looked up afresh.
 */
package vng.com.sdk.internal

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.TaskCompletionSource
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import vng.com.sdk.VGSDKAnalytics
import vng.com.sdk.core.data.models.PaymentInfo
import vng.com.sdk.core.data.models.SkuDetails
import vng.com.sdk.core.enums.IAPStatus
import vng.com.sdk.internal.core.helper.SdkLogger

/**
 * Bridges Play Billing callbacks to Task results. Every public call returns a Task backed by a
 * source registered in createCompletionSource, so onDestroy2() can cancel any of them that are still
 * open.
 */
class GooglePlayBilling(private val stackReceiptInfo: ReceiptStore) : BillingManager() {
    /**
     * This is the single purchase attempt waiting for onPurchasesUpdated. The map holds item_id
     * (the product ID) and order_id (the Long order ID), paired with the source that
     * launchPurchaseFlow returned. Each branch that settles the source resets this to null. While
     * it is null, listener updates are only acknowledged, and a new launch replaces whatever is
     * stored here.
     */
    private var pendingPurchase: Pair<HashMap<String, Any>, TaskCompletionSource<Purchase?>>? = null

    /**
     * The client is built once per instance, with onPurchasesUpdated as its purchase listener.
     * BillingSetupListener resumes with this same client. Pending purchases reach the listener,
     * and acknowledgePurchase rejects them because their state is not PURCHASED.
     */
    internal val billingClient: BillingClient = BillingClient.newBuilder(SdkCore.getInstance().contextSdk)
        .enablePendingPurchases()
        .setListener(::onPurchasesUpdated)
        .build()

    // List to manage cancellation tokens
    private val cancellationSources = ArrayList<CancellationTokenSource>()

    // List to manage background jobs
    private val jobs = ArrayList<Job>()

    // Mutex for thread-safe billing client operations
    private val connectionMutex = Mutex()

    /**
     * Internal function to create a TaskCompletionSource with cancellation support
     *
     * @param T Type parameter for the completion source
     * @return TaskCompletionSource instance with cancellation token
     */
    private fun <T> createCompletionSource(): TaskCompletionSource<T> {
        // The token ties the returned task to onDestroy2(). Cancelling it completes the task as
        // cancelled, so later setResult calls on the same source can find it already complete.
        val cancellationSource = CancellationTokenSource()
        val completionSource = TaskCompletionSource<T>(cancellationSource.token)
        // Entries are only removed by onDestroy2(), which cancels and clears them all.
        cancellationSources.add(cancellationSource)
        return completionSource
    }

    /**
     * Connects to Google Play billing service using coroutines
     *
     * @return Task that completes with BillingClient when connection is established,
     * or fails if the connection cannot be set up
     */
    private fun connectBillingClient(): com.google.android.gms.tasks.Task<BillingClient> {
        // Every call gets a fresh task and job, but the result is always this shared
        // billingClient, never a new instance.
        val completionSource = createCompletionSource<BillingClient>()
        
        val job = CoroutineScope(Dispatchers.IO).launch {
            // The lock is held across the suspended startConnection. A second caller therefore
            // waits until the first setup finishes and then usually finds isReady true, instead of
            // starting a parallel connection.
            connectionMutex.withLock {
                // Check if already connected
                if (billingClient.isReady) {
                    SdkLogger.instance.debug(
                        SdkLogger.LogCategory.payment,
                        "Billing client is ready"
                    )
                    // Tasks listeners added without an executor run on the main thread, so callers
                    // continue there even though this result is set on an IO thread.
                    completionSource.setResult(billingClient)
                    return@withLock
                }

                try {
                    // This suspends until BillingSetupListener resumes it. A non-OK setup resumes
                    // with an exception, which is thrown here and caught below.
                    suspendCoroutine<BillingClient> { continuation ->
                        billingClient.startConnection(
                            BillingSetupListener(
                                continuation = continuation,
                                client = this@GooglePlayBilling
                            )
                        )
                    }.let { client ->
                        completionSource.setResult(client)
                    }

                } catch (e: Exception) {
                    e.logThrowable()
                    // Callers see the not-signed-in message built by BillingSetupListener, or
                    // whatever else startConnection threw.
                    completionSource.setException(e)
                }
            }
        }
        // Kept so onDestroy2() can cancel a connection attempt that is still running.
        jobs.add(job)
        return completionSource.task
    }

    /**
     * Queries and retrieves all user purchases
     *
     * @return Task that completes with a list of Purchase objects; it fails if the query
     * or the billing client connection fails
     */
    override fun queryPurchases(): com.google.android.gms.tasks.Task<List<Purchase>> {
        SdkLogger.instance.debug(
            SdkLogger.LogCategory.payment,
            "Starting query for purchases"
        )
        // A connection failure is passed on unchanged. A non-OK query becomes a network error (see
        // queryOwnedPurchases).
        val completionSource = createCompletionSource<List<Purchase>>()

        connectBillingClient()
            .addOnSuccessListener { billingClient ->
                queryOwnedPurchases(completionSource, billingClient)
            }
            .addOnFailureListener { exception ->
                SdkLogger.instance.error(
                    SdkLogger.LogCategory.payment,
                    "Query purchases failed, error: ${exception.message}",
                    exception
                )
                completionSource.setException(exception)
            }

        return completionSource.task
    }

    /**
     * Restores previously purchased items
     *
     * @return Task containing the first matching purchase, or null
     */
    override fun restorePurchases(): com.google.android.gms.tasks.Task<Purchase?> {
        // Only a connection failure can fail this task. Once connected, the task always succeeds,
        // possibly with null.
        val completionSource = createCompletionSource<Purchase?>()

        connectBillingClient()
            .addOnSuccessListener { billingClient ->
                restoreOwnedPurchases(completionSource, billingClient)
            }
            .addOnFailureListener { exception ->
                completionSource.setException(exception)
            }

        return completionSource.task
    }

    /**
     * This listener receives every purchase update from billingClient, not only those from
     * launchPurchaseFlow. If an attempt is pending, the matching branch below settles its source
     * and clears the slot. If none is pending, any returned purchases are just acknowledged and no
     * task is completed.
     */
    private fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        // The property is copied to a local val because a mutable property cannot be smart-cast to
        // non-null.
        val pendingPurchase = this.pendingPurchase
        if (pendingPurchase != null) {
            val (info, completionSource) = pendingPurchase
            // Any?.toString is used, so a Long order ID such as 12345 becomes "12345", which the
            // report methods send as the transaction ID. A missing key would give "null".
            val pID = info["item_id"].toString()
            val orderID = info["order_id"].toString()
            SdkLogger.instance.debug(
                SdkLogger.LogCategory.payment,
                "Processing payment for item: $pID, responseCode: ${billingResult.responseCode}"
            )
            // Branch order decides the outcome. A cancel, already-owned or ERROR code wins even
            // when purchases is non-empty, and the last branch is only reached with a non-empty
            // list.
            when {
                // The SKU lookup for analytics is started but not awaited. The caller's task fails
                // immediately and the event is sent later, and only if the lookup succeeds.
                billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED -> {
                    // Handle cancellation
                    querySkuDetails(listOf(pID))
                        .addOnSuccessListener { skuDetails -> reportCancelledSkus(orderID, skuDetails!!) }
                    SdkLogger.instance.warn(
                        SdkLogger.LogCategory.payment,
                        "Payment cancelled for item: $pID"
                    )
                    completionSource.setException(Exception(ApiError(ErrorCode.PAYMENT_CANCEL_CODE).toMessage()))
                    this.pendingPurchase = null
                }

                // This outcome is reported with status FAILED, as are the ERROR and
                // missing-purchase cases. Only a user cancel is reported as CANCELED.
                billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                    // Handle already owned item
                    querySkuDetails(listOf(pID))
                        .addOnSuccessListener { skuDetails -> reportOwnedSkus(orderID, skuDetails!!) }
                    SdkLogger.instance.error(
                        SdkLogger.LogCategory.payment,
                        "Payment failed for item: $pID, item already owned"
                    )
                    completionSource.setException(Exception(ApiError(ErrorCode.HAS_SUBSCRIPTION_CODE).toMessage()))
                    this.pendingPurchase = null
                }

                // Only the generic ERROR code lands here. Other non-OK codes fall through, and
                // whether purchases is empty decides between the next two branches.
                billingResult.responseCode == BillingClient.BillingResponseCode.ERROR -> {
                    // Handle billing error
                    querySkuDetails(listOf(pID))
                        .addOnSuccessListener { skuDetails ->
                            reportBillingErrorSkus(orderID, skuDetails!!)
                        }
                    SdkLogger.instance.error(
                        SdkLogger.LogCategory.payment,
                        "Payment failed for item: $pID, billing error"
                    )
                    completionSource.setException(
                        Exception(ApiError(ErrorCode.PURCHASE_FAILED_WITH_BILLING_ERROR_CODE).toMessage())
                    )
                    this.pendingPurchase = null
                }

                // This catches an OK result with no purchases, and also any unlisted code, such as
                // a service error, that arrives without purchases.
                purchases.isNullOrEmpty() -> {
                    // Handle missing purchase
                    querySkuDetails(listOf(pID))
                        .addOnSuccessListener { skuDetails ->
                            reportMissingPurchaseSkus(orderID, skuDetails!!)
                        }
                    SdkLogger.instance.error(
                        SdkLogger.LogCategory.payment,
                        "Payment failed for item: $pID, no purchases found"
                    )
                    completionSource.setException(
                        Exception(ApiError(ErrorCode.ITEM_NOT_FOUND_PURCHASE_ITEM_FROM_STORE_CODE).toMessage())
                    )
                    this.pendingPurchase = null
                }

                purchases != null -> {
                    // Every returned purchase is acknowledged, not only the pending item. The
                    // handlers below settle the pending source only for a purchase whose products
                    // contain pID.
                    acknowledgePurchases(purchases)
                        .addSuccessListener { result ->
                            val purchase = result as? Purchase
                            if (purchase != null) {
                                // The field is read again because acknowledgement finishes later,
                                // and by then the slot may have been cleared or replaced. pID
                                // still comes from the attempt captured on entry.
                                val current = this.pendingPurchase
                                if (current != null && purchase.products.contains(pID)) {
                                    val source = current.second
                                    // The event uses the purchase's own product list, so each SKU
                                    // detail returned yields one success event with the store
                                    // order ID.
                                    querySkuDetails(purchase.products)
                                        .addOnSuccessListener { skuDetails ->
                                            reportPurchaseSuccessSkus(purchase, skuDetails!!)
                                        }
                                    SdkLogger.instance.info(
                                        SdkLogger.LogCategory.payment,
                                        "Payment successful for item: $pID"
                                    )
                                    // source comes from the current slot, which may differ from
                                    // the completionSource captured on entry if launchPurchaseFlow
                                    // replaced the slot in the meantime.
                                    source.setResult(purchase)
                                    this.pendingPurchase = null
                                }
                            }
                        }
                        .addFailureListener { _, exception ->
                            val purchaseException = exception as? PurchaseException
                            if (purchaseException != null) {
                                val current = this.pendingPurchase
                                if (current != null &&
                                    purchaseException.purchase?.products?.contains(pID) == true
                                ) {
                                    SdkLogger.instance.error(
                                        SdkLogger.LogCategory.payment,
                                        "Acknowledge failed for item: $pID, error: ${purchaseException.message}",
                                        exception
                                    )
                                    current.second.setException(purchaseException)
                                    this.pendingPurchase = null
                                }
                            }
                        }
                }
            }
        }else if (!purchases.isNullOrEmpty()) {
            // This builds a log label. Each purchase's products are joined with spaces and
            // trimmed, and the purchases are then concatenated with no separator. For example, [a,
            // b] and [c] give "a bc". An all-blank label becomes null.
            val pIds = purchases.joinToString(separator = "") { purchase ->
                purchase?.products?.joinToString(separator = "") { it.plus(" ") }?.trim().orEmpty()
            }.takeIf { it.trim().isNotEmpty() }
            SdkLogger.instance.debug(
                SdkLogger.LogCategory.payment,
                "Processing other payment: $pIds, responseCode: ${billingResult.responseCode}"
            )
            // These purchases were not started by a pending attempt, or arrived after the slot was
            // cleared. They are acknowledged and the resulting group is not observed.
            acknowledgePurchases(purchases)
        }
    }

    /**
     * Checks that the item is not already owned and looks up its product details in the store
     *
     * @param paymentInfo The payment holding the item ID to check
     * @return Task containing the product details of the item
     */
    override fun queryProductDetails(
        paymentInfo: PaymentInfo
    ): com.google.android.gms.tasks.Task<ProductDetails> {

        SdkLogger.instance.debug(
            SdkLogger.LogCategory.payment,
            "Starting item check in store for: ${paymentInfo.itemID}"
        )
        val completionSource = createCompletionSource<ProductDetails>()

        // Ownership is checked first. Any owned in-app purchase whose products contain the item
        // fails the task with ItemVerifyingException, which carries that purchase, and no product
        // lookup is made.
        queryPurchases().addOnSuccessListener { purchaseList ->
            SdkLogger.instance.debug(
                SdkLogger.LogCategory.payment,
                "Completed item check in store for: ${paymentInfo.itemID}"
            )
            // Check if already owned
            val existingPurchase = purchaseList?.find { purchase ->
                purchase.products.contains(paymentInfo.itemID)
            }
            if (existingPurchase != null) {
                completionSource.setException(
                    ItemVerifyingException(
                        ApiError(ErrorCode.ITEM_IS_VERIFYING_CODE).toMessage(),
                        existingPurchase
                    )
                )
                return@addOnSuccessListener
            }

            // This is reached only when the item is not owned. If the returned list lacks the
            // requested ID, the task fails with the item-not-found error.
            queryProductDetailsList(listOf(paymentInfo.itemID))
                .addOnSuccessListener { productDetailsList ->
                    val productDetails =
                        productDetailsList?.find { it.productId == paymentInfo.itemID }
                    if (productDetails != null) {
                        completionSource.setResult(productDetails)
                    } else {
                        completionSource.setException(
                            Exception(ApiError(ErrorCode.ITEM_NOT_FOUND_CHECK_ITEM_FROM_STORE_CODE).toMessage())
                        )
                    }
                }
                .addOnFailureListener { exception ->
                    completionSource.setException(exception)
                }
        }.addOnFailureListener { exception ->
            completionSource.setException(exception)
        }

        return completionSource.task
    }

    /**
     * Launches the Google Play billing flow for a purchase
     *
     * @param productDetails The product details to purchase
     * @param paymentInfo The payment holding the item ID and keys
     * @param orderId The order ID passed as obfuscated account ID
     * @return Task containing the purchase
     */
    override fun launchPurchaseFlow(
        productDetails: ProductDetails,
        paymentInfo: PaymentInfo,
        orderId: Long
    ): com.google.android.gms.tasks.Task<Purchase?> {
        val completionSource = createCompletionSource<Purchase?>()
        val result: HashMap<String, Any> = hashMapOf(
            "item_id" to paymentInfo.itemID,
            "order_id" to orderId
        )
        // The slot is filled before connecting and before the billing UI opens, so
        // onPurchasesUpdated can match the result to this attempt.
        this.pendingPurchase = Pair(result, completionSource)
        val activity = SdkCore.getInstance().activityHelper.getTopActivity()
        if (activity != null) {
            // A successful connection only launches the flow. The purchase result settles the task
            // later through onPurchasesUpdated, and only a connection failure fails the task here.
            connectBillingClient()
                .addOnSuccessListener { billingClient ->
                    launchBillingFlow(
                        productDetails,
                        orderId,
                        activity,
                        paymentInfo,
                        billingClient
                    )
                }
                .addOnFailureListener { exception ->
                    completionSource.setException(exception)
                }
        }
        return completionSource.task
    }

    /**
     * The purchase result does not come back from this call. Play delivers it to
     * onPurchasesUpdated, which settles the pending source.
     */
    private fun launchBillingFlow(
        productDetails: ProductDetails,
        orderId: Long,
        activity: Activity,
        paymentInfo: PaymentInfo,
        billingClient: BillingClient
    ) {
        // Create billing flow parameters
        val productDetailsParamsList = ArrayList<BillingFlowParams.ProductDetailsParams>()

        val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)
            .build()
        productDetailsParamsList.add(productDetailsParams)

        val billingParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .setObfuscatedAccountId(
                orderId.toString()
            )
        // A fixed profile ID is added only when both keys are non-blank. Otherwise no profile ID
        // is sent.
        if(paymentInfo.clientKey.isNotBlank() && paymentInfo.secretKey.isNotBlank()) {
            billingParams.setObfuscatedProfileId("client")
        }

        val billingFlowParams = billingParams.build()

        // Launch the billing flow
        billingClient.launchBillingFlow(
            activity,
            billingFlowParams
        )
    }

    /**
     * Only in-app products are listed. On OK the list may be empty, and any other code becomes a
     * network error with the QueryPurchases detail.
     */
    private fun queryOwnedPurchases(
        completionSource: TaskCompletionSource<List<Purchase>>,
        billingClient: BillingClient
    ) {
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        billingClient.queryPurchasesAsync(params) { billingResult, purchaseList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                SdkLogger.instance.info(
                    SdkLogger.LogCategory.payment,
                    "Query purchases completed, found: ${purchaseList.size} items"
                )
                completionSource.setResult(purchaseList)
            } else {
                SdkLogger.instance.error(
                    SdkLogger.LogCategory.payment,
                    "Query purchases failed, error code: ${billingResult.responseCode}"
                )
                completionSource.setException(
                    Exception(
                        ApiError(
                            ErrorCode.NETWORK_ERROR_CODE,
                            details = arrayOf(ErrorParam(NetWorkErrorArg.QueryPurchases))
                        ).toMessage()
                    )
                )
            }
        }
    }

    /**
     * Restores purchases from Google Play Store for current signed in user
     *
     * @param completionSource TaskCompletionSource to handle the result
     * @param billingClient The billing client instance
     */
    private fun restoreOwnedPurchases(
        completionSource: TaskCompletionSource<Purchase?>,
        billingClient: BillingClient
    ) {
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        // The response code is ignored. The result is the first purchase whose orderId and
        // developerPayload are both null or empty, or null when none does.
        billingClient.queryPurchasesAsync(params) { _, purchaseList ->
            val item = purchaseList
                .firstOrNull { purchase ->
                    purchase.orderId.isNullOrEmpty() && purchase.developerPayload.isNullOrEmpty()
                }
            // Completing with null counts as success, so callers of restorePurchases must check
            // the value rather than expect a failure.
            completionSource.setResult(item)
        }
    }

    /**
     * Retrieves details for specified products
     *
     * @param productIds List of product IDs to query
     * @return Task containing list of ProductDetails
     */
    private fun queryProductDetailsList(
        productIds: List<String>
    ): com.google.android.gms.tasks.Task<List<ProductDetails>?> {
        SdkLogger.instance.debug(
            SdkLogger.LogCategory.payment,
            "Starting query for product details: $productIds"
        )
        // This uses the same connect-then-query pattern as querySkuDetails, but it returns raw
        // ProductDetails, which queryProductDetails searches by productId.
        val completionSource = createCompletionSource<List<ProductDetails>?>()

        connectBillingClient()
            .addOnSuccessListener { billingClient ->
                queryProductDetailsAsync(productIds, completionSource, billingClient)
            }
            .addOnFailureListener { exception ->
                SdkLogger.instance.error(
                    SdkLogger.LogCategory.payment,
                    "Query product details failed for items: $productIds, error: ${exception.message}",
                    exception
                )
                completionSource.setException(exception)
            }

        return completionSource.task
    }

    private fun queryProductDetailsAsync(
        productIds: List<String>,
        completionSource: TaskCompletionSource<List<ProductDetails>?>,
        billingClient: BillingClient
    ) {
        val productList = ArrayList<QueryProductDetailsParams.Product>()

        // Every ID is queried as an in-app product, and all of them go into one request.
        for (productId in productIds) {
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
            productList.add(product)
        }

        val queryParams = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()

        billingClient.queryProductDetailsAsync(queryParams) { billingResult, productDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                SdkLogger.instance.info(
                    SdkLogger.LogCategory.payment,
                    "Query product details completed successfully: $productDetailsList"
                )
                // The list is passed on as returned, with no filtering by the requested IDs.
                completionSource.setResult(productDetailsList)
            } else {
                SdkLogger.instance.error(
                    SdkLogger.LogCategory.payment,
                    "Query product details failed for items: $productIds, error code: ${billingResult.responseCode}"
                )
                completionSource.setException(
                    Exception(
                        ApiError(
                            ErrorCode.NETWORK_ERROR_CODE,
                            details = arrayOf(ErrorParam(NetWorkErrorArg.QueryProductDetails))
                        ).toMessage()
                    )
                )
            }
        }
    }

    /**
     * Acknowledges a purchase with Google Play billing
     *
     * @param purchase The purchase to acknowledge
     * @return Task containing the acknowledged purchase
     */
    override fun acknowledgePurchase(
        purchase: Purchase
    ): com.google.android.gms.tasks.Task<Purchase> {
        val completionSource = createCompletionSource<Purchase>()
        SdkLogger.instance.debug(
            SdkLogger.LogCategory.payment,
            "Starting acknowledge for purchase: ${purchase.products}"
        )
        // Check if obfuscatedAccountId is null or empty
        if (purchase.accountIdentifiers?.obfuscatedAccountId.isNullOrEmpty()) {
            val errorMessage = purchase.orderId.ifBlank { "OrderId empty" } ?: "itemId empty"
            SdkLogger.instance.error(
                SdkLogger.LogCategory.payment,
                "Acknowledge failed for purchase: ${purchase.products}, error: $errorMessage"
            )
            // Failures carry the purchase inside PurchaseException so that onPurchasesUpdated can
            // match them to the pending item.
            completionSource.setException(
                PurchaseException(ApiError(ErrorCode.WRONG_DATA_CODE).toMessage(), purchase)
            )
            return completionSource.task
        }
        // Check if purchase is valid
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            SdkLogger.instance.error(
                SdkLogger.LogCategory.payment,
                "Acknowledge failed for purchase: ${purchase.products}, error: Purchase not PURCHASED"
            )
            completionSource.setException(
                PurchaseException(ApiError(ErrorCode.PRODUCT_IS_PENDING_CODE).toMessage(), purchase)
            )
            return completionSource.task
        }

        // Check if already acknowledged
        if (purchase.isAcknowledged) {
            SdkLogger.instance.info(
                SdkLogger.LogCategory.payment,
                "Acknowledge completed successfully for purchase: ${purchase.products}"
            )
            // No store call is made here, so repeated update callbacks for the same purchase do
            // not acknowledge it twice.
            completionSource.setResult(purchase)
            return completionSource.task
        }

        // A connection failure is also wrapped in PurchaseException by onAcknowledgeFailure, so
        // every failure of this task has the same type.
        connectBillingClient()
            .addOnSuccessListener { billingClient ->
                acknowledgeWithClient(purchase, completionSource, billingClient)
            }.addOnFailureListener { exception ->
                onAcknowledgeFailure(purchase, completionSource, exception)
            }

        return completionSource.task
    }

    /**
     * Acknowledges every purchase of the list
     *
     * @param purchases The purchases to acknowledge
     * @return Group holding one acknowledge task per purchase
     */
    override fun acknowledgePurchases(purchases: List<Purchase>): PurchaseTaskGroup {
        // One acknowledgement per purchase is started immediately, and each runs on its own. For
        // example, three purchases give a group sized 3 with three tasks. An empty list gives an
        // empty group and starts nothing.
        val taskGroup = PurchaseTaskGroup(purchases.size)
        for (purchase in purchases) {
            taskGroup.addTask(acknowledgePurchase(purchase))
        }
        return taskGroup
    }

    private fun acknowledgeWithClient(
        purchase: Purchase,
        completionSource: TaskCompletionSource<Purchase>,
        billingClient: BillingClient
    ) {
        val acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()

        billingClient.acknowledgePurchase(acknowledgeParams) {
            onAcknowledgeResult(purchase, completionSource, it)
        }
    }

    private fun onAcknowledgeResult(
        purchase: Purchase,
        completionSource: TaskCompletionSource<Purchase>,
        it: BillingResult
    ) {
        // A non-OK code fails with the store's debug message as its text, not with an ApiError
        // message.
        if (it.responseCode != BillingClient.BillingResponseCode.OK) {
            SdkLogger.instance.error(
                SdkLogger.LogCategory.payment,
                "Acknowledge failed for purchase: ${purchase.products}, error: ${it.debugMessage}, code: ${it.responseCode}"
            )
            completionSource.setException(PurchaseException(it.debugMessage, purchase))
            return
        }
        SdkLogger.instance.info(
            SdkLogger.LogCategory.payment,
            "Acknowledge completed successfully for purchase: ${purchase.products}"
        )
        // The task resolves with the same purchase object that was passed in.
        completionSource.setResult(purchase)
    }

    private fun onAcknowledgeFailure(
        purchase: Purchase,
        completionSource: TaskCompletionSource<Purchase>,
        it: Exception
    ) {
        SdkLogger.instance.error(
            SdkLogger.LogCategory.payment,
            "Acknowledge failed for purchase: ${purchase.products}, error: ${it.message}",
            it
        )
        // Only the message of the connection error is kept, alongside the purchase.
        completionSource.setException(PurchaseException(it.message, purchase))
    }

    /**
     * Reports successful purchase SKUs to analytics
     *
     * @param ui The completed purchase
     * @param details List of SKU details
     */
    private fun reportPurchaseSuccessSkus(ui: Purchase, details: List<SkuDetails>) {
        // One event is sent per SKU detail, and missing fields are sent as empty strings. The
        // transaction ID is the store order ID, whereas the failure reports use the SDK order ID
        // text.
        details.forEach { skuDetail ->
            val skuId = skuDetail.sku ?: ""
            val price = skuDetail.price ?: ""
            val priceCurrencyCode = skuDetail.currency ?: ""
            val transactionId = ui.orderId ?: ""
            VGSDKAnalytics.iapPurchasedStatusItem(
                skuId,
                price,
                priceCurrencyCode,
                transactionId,
                IAPStatus.SUCCESS
            )
        }
    }

    /**
     * Reports cancelled purchase SKUs to analytics
     *
     * @param orderID transaction ID
     * @param details List of SKU details
     */
    private fun reportCancelledSkus(
        orderID: String,
        details: List<SkuDetails>
    ) {
        // Only the status differs from the other reports: CANCELED here, FAILED for already owned,
        // billing error and missing purchase.
        details.forEach { skuDetail ->
            val skuId = skuDetail.sku ?: ""
            val price = skuDetail.price ?: ""
            val priceCurrencyCode = skuDetail.currency ?: ""
            VGSDKAnalytics.iapPurchasedStatusItem(
                skuId,
                price,
                priceCurrencyCode,
                orderID,
                IAPStatus.CANCELED
            )
        }
    }

    /**
     * Reports owned purchase SKUs to analytics
     *
     * @param orderID transaction ID
     * @param details List of SKU details
     */
    private fun reportOwnedSkus(
        orderID: String,
        details: List<SkuDetails>
    ) {
        // This is used for ITEM_ALREADY_OWNED, and the status is FAILED.
        details.forEach { skuDetail ->
            val skuId = skuDetail.sku ?: ""
            val price = skuDetail.price ?: ""
            val priceCurrencyCode = skuDetail.currency ?: ""
            VGSDKAnalytics.iapPurchasedStatusItem(
                skuId,
                price,
                priceCurrencyCode,
                orderID,
                IAPStatus.FAILED
            )
        }
    }

    /**
     * Reports purchase SKUs with billing errors to analytics
     *
     * @param orderID transaction ID
     * @param details List of SKU details
     */
    private fun reportBillingErrorSkus(
        orderID: String,
        details: List<SkuDetails>
    ) {
        // This is used for the generic ERROR response code, and the status is FAILED.
        details.forEach { skuDetail ->
            val skuId = skuDetail.sku ?: ""
            val price = skuDetail.price ?: ""
            val priceCurrencyCode = skuDetail.currency ?: ""
            VGSDKAnalytics.iapPurchasedStatusItem(
                skuId,
                price,
                priceCurrencyCode,
                orderID,
                IAPStatus.FAILED
            )
        }
    }

    /**
     * Reports purchase SKUs with missing purchase items to analytics
     *
     * @param orderID transaction ID
     * @param details List of SKU details
     */
    private fun reportMissingPurchaseSkus(
        orderID: String,
        details: List<SkuDetails>
    ) {
        // This is used when no purchase comes back for the pending item, and the status is FAILED.
        details.forEach { skuDetail ->
            val skuId = skuDetail.sku ?: ""
            val price = skuDetail.price ?: ""
            val priceCurrencyCode = skuDetail.currency ?: ""
            VGSDKAnalytics.iapPurchasedStatusItem(
                skuId,
                price,
                priceCurrencyCode,
                orderID,
                IAPStatus.FAILED
            )
        }
    }

    // Stores the stacked receipt as pending when no owned purchase contains the item
    private fun savePendingReceipt(
        s: String,
        purchasesList: List<Purchase>?
    ) {
        // The same string is matched against product IDs and used as the receipt ID. A null list
        // counts as no match, so the receipt is still stored.
        val item = purchasesList
            ?.firstOrNull { it.products.contains(s) }
        if (item == null) {
            // If no receipt is stored under that ID, nothing is saved.
            val receipt = stackReceiptInfo.findReceiptById(s)
            if (receipt != null) {
                stackReceiptInfo.addReceipt(
                    "gtPendingReceipt",
                    receipt
                )
            }
        }
    }


    /**
     * Consumes a purchase with Google Play billing
     *
     * @param orderID The item checked against owned purchases when the item is not owned
     * @param purchaseToken The token of the purchase to consume
     * @return Task containing true if consumption was successful
     */
    override fun consumePurchases(
        orderID: String?,
        purchaseToken: String
    ): com.google.android.gms.tasks.Task<Boolean> {
        SdkLogger.instance.debug(
            SdkLogger.LogCategory.payment,
            "Starting consumption for purchaseToken: $purchaseToken"
        )
        // orderID is only used when consumption reports ITEM_NOT_OWNED, to save a pending receipt.
        // A null orderID skips that step.
        val completionSource = createCompletionSource<Boolean>()

        connectBillingClient()
            .addOnSuccessListener { billingClient ->
                consumeWithClient(
                    purchaseToken,
                    completionSource,
                    orderID,
                    this,
                    billingClient
                )
            }
            .addOnFailureListener { exception ->
                onConsumeFailure(purchaseToken, completionSource, exception)
            }

        return completionSource.task
    }

    private fun consumeWithClient(
        purchaseToken: String,
        completionSource: TaskCompletionSource<Boolean>,
        orderID: String?,
        billingService: GooglePlayBilling,
        billingClient: BillingClient
    ) {
        val consumeParams = com.android.billingclient.api.ConsumeParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()

        // The token in the callback is ignored, and the token passed in is used for logging.
        billingClient.consumeAsync(consumeParams) { billingResult, _ ->
            onConsumeResult(
                purchaseToken,
                completionSource,
                orderID,
                billingService,
                billingResult
            )
        }

    }

    private fun onConsumeResult(
        purchaseToken: String,
        completionSource: TaskCompletionSource<Boolean>,
        orderID: String?,
        billingService: GooglePlayBilling,
        billingResult: BillingResult
    ) {
        // ITEM_ALREADY_OWNED also counts as a successful consume, so the task resolves true.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK || 
            billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            SdkLogger.instance.info(
                SdkLogger.LogCategory.payment,
                "Consumption completed successfully for purchaseToken: $purchaseToken"
            )
            completionSource.setResult(true)
        } else {
            SdkLogger.instance.error(
                SdkLogger.LogCategory.payment,
                "Consumption failed for purchaseToken: $purchaseToken, error: ${billingResult.debugMessage}, code: ${billingResult.responseCode}"
            )
            // For ITEM_NOT_OWNED with an order ID, owned purchases are queried again and the
            // stored receipt is saved as pending if none matches. The task fails with a network
            // error either way.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_NOT_OWNED && orderID != null) {
                // The coroutine only starts queryPurchases, whose callbacks then run on their own.
                // This job is not added to jobs, although the query's source is registered as
                // usual.
                CoroutineScope(Dispatchers.IO).launch {
                    billingService.savePendingReceiptAsync(orderID)
                }
            }
            completionSource.setException(
                Exception(
                    ApiError(
                        ErrorCode.NETWORK_ERROR_CODE,
                        details = arrayOf(ErrorParam(NetWorkErrorArg.ConsumePurchase))
                    ).toMessage()
                )
            )
        }
    }

    /**
     * This is an extension on GooglePlayBilling, so it runs against billingService, the instance
     * that consumePurchases passed in as this. A failed query saves nothing.
     */
    private fun GooglePlayBilling.savePendingReceiptAsync(orderID: String) {
        queryPurchases()
            .addOnSuccessListener { purchasesList ->
                savePendingReceipt(orderID, purchasesList)
            }
    }

    private fun onConsumeFailure(
        purchaseToken: String,
        completionSource: TaskCompletionSource<Boolean>,
        it: Exception
    ) {
        SdkLogger.instance.error(
            SdkLogger.LogCategory.payment,
            "Consumption failed for purchaseToken: $purchaseToken, error: ${it.message}",
            it
        )
        // A connection failure is passed on unchanged, whereas a failed consume becomes a network
        // error.
        completionSource.setException(it)
    }

    /**
     * Retrieves details for specified products
     *
     * @param productIds List of product IDs to query
     * @return Task containing list of SkuDetails
     */
    override fun querySkuDetails(productIds: List<String>): com.google.android.gms.tasks.Task<List<SkuDetails>?> {
        // Only a connection failure fails this task. A non-OK query still succeeds with an empty
        // list (see onSkuDetailsResult).
        val completionSource = createCompletionSource<List<SkuDetails>?>()
        connectBillingClient()
            .addOnSuccessListener { billingClient ->
                querySkuDetailsAsync(productIds, completionSource, billingClient)
            }
            .addOnFailureListener { completionSource.setException(it) }

        return completionSource.task
    }

    private fun querySkuDetailsAsync(
        productIds: List<String>,
        completionSource: TaskCompletionSource<List<SkuDetails>?>,
        billingClient: BillingClient
    ) {
        // The query mirrors queryProductDetailsAsync, with every ID queried as an in-app product
        // in a single request.
        val productList = ArrayList<QueryProductDetailsParams.Product>()

        for (productId in productIds) {
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
            productList.add(product)
        }

        val queryParams = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()

        billingClient.queryProductDetailsAsync(queryParams) { billingResult, skuDetailsList ->
            onSkuDetailsResult(completionSource, billingResult, skuDetailsList)
        }
    }

    private fun onSkuDetailsResult(
        completionSource: TaskCompletionSource<List<SkuDetails>?>,
        billingResult: BillingResult,
        skuDetailsList: List<ProductDetails>,
    ) {
        // Any non-OK code yields an empty list instead of an error, so the report methods then
        // send no events.
        val ls = ArrayList<SkuDetails>()
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // Price fields come from the one-time offer. For example, priceAmountMicros 990000
            // becomes "990000". A product without that offer gets "" for price and currency and
            // "0" for micros.
            skuDetailsList.forEach { sku ->
                ls.add(
                    SkuDetails(
                        sku.productId,
                        sku.productType,
                        sku.oneTimePurchaseOfferDetails?.formattedPrice ?: "",
                        (sku.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L).toString(),
                        sku.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: "",
                        sku.title,
                        sku.description
                    )
                )
            }
        }
        // The task may already be cancelled by onDestroy2(), and setResult on a completed source
        // throws.
        if (!completionSource.task.isComplete) {
            completionSource.setResult(ls)
        }
    }

    /**
     * Cancels pending tasks and jobs and ends the billing connection
     */
    override fun onDestroy2() {
        // The superclass runs first. Cancelling each source then moves its still-open task to
        // cancelled, and tasks that are already complete stay as they are.
        super.onDestroy2()
        for (cancellationSource in cancellationSources) {
            cancellationSource.cancel()
        }
        // Only the references are dropped. Sources created after this are registered again from
        // empty.
        cancellationSources.clear()
        for (job in jobs) {
            // A connection coroutine still waiting for the mutex is cancelled there. Its task was
            // already cancelled through its source above.
            job.cancel()
        }
        jobs.clear()
        // The connection is ended last, after every task and job tied to it has been cancelled.
        billingClient.endConnection()
    }
}
