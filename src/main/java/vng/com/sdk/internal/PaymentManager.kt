/*
 * Runs in-app purchases from start to finish. startPayment checks the purchase queue, fetches
 * product details, creates a server order, launches the billing flow, then builds one signed
 * receipt request per product, verifies each one and consumes the purchase afterwards. Receipts
 * sit in the ReceiptStore under "gtVerifyReceipt" while being verified and under
 * "gtPendingReceipt" while being consumed. Those entries decide how startPayment and
 * restorePurchase resume a purchase the user already owns. Failed verifications go to
 * PendingReceiptRetrier, whose retry flow, once retryOnOpenApp is called, sends receipts back into
 * createReceiptTask. bindLifecycle must run before lifecycle is read, and onDestroy2 cancels every
 * token source collected by newTaskSource.
 */
package vng.com.sdk.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import vng.com.sdk.VGSDKAnalytics
import vng.com.sdk.core.data.models.PaymentInfo
import vng.com.sdk.core.data.models.RewardInfo
import vng.com.sdk.core.data.models.SkuDetails
import vng.com.sdk.core.data.models.TrackingType
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.ReceiptInfo
import vng.com.sdk.internal.core.helper.PassLifecycleListener
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.SdkLogger.LogTag
import vng.com.sdk.internal.core.helper.crypto.DigestHelper

/**
 * Serves as the LifecycleOwner for the lifecycle that bindLifecycle receives, and uses the
 * onStart2 and onDestroy2 hooks to restore purchases and clean up.
 */
class PaymentManager @Inject constructor(
    private val googlePayment: BillingManager,
    private val retryReceipt: PendingReceiptRetrier,
    private val passPayment: PurchaseHandler,
    private val gameInfo: GameInfo,
    private val stackReceiptInfo: ReceiptStore,
    private val gameConfig: ConfigRepository<GameConfig>
) : PassLifecycleListener(), LifecycleOwner {

    /**
     * Stays null until bindLifecycle runs, so lifecycle throws before then.
     */
    private var _lifecycle: Lifecycle? = null
    override val lifecycle: Lifecycle get() {
        return _lifecycle ?: throw PassException.create(InitStage.LIFECYCLE_NOT_NULL)
    }
    /**
     * Each newTaskSource call adds one token source here, and onDestroy2 cancels and clears all of
     * them at once.
     */
    private val cancellationSources = mutableListOf<CancellationTokenSource>()

    /**
     * Has no replay, so only collectors active at that moment see the true value emitted after
     * each successful receipt verification.
     */
    private val mutableFlow = MutableSharedFlow<Boolean>()
    val flow: SharedFlow<Boolean> = mutableFlow.asSharedFlow()

    /**
     * Each call starts another collector on the retry flow, so calling it twice makes every retry
     * batch get processed twice.
     */
    fun retryOnOpenApp(){
        SdkLogger.debug(LogTag.payment(), "Starting retry for openApp")
        observeRetries()
    }


    /**
     * The coroutine runs in a new Main-dispatcher scope that is not tied to the bound lifecycle.
     * Collecting a SharedFlow never completes normally, so the coroutine lives until it is
     * cancelled.
     */
    private fun observeRetries() {
        CoroutineScope(Dispatchers.Main).launch {
            // The replay cache size is how many retry batches the new collector receives as soon
            // as it subscribes.
            SdkLogger.debug(LogTag.payment(), "Observing retry, cache size: ${retryReceipt.getRetryFlow().replayCache.size}")
            retryReceipt.getRetryFlow().collect(RetryCollector( this@PaymentManager))
        }
    }


    /**
     * Waits for the game config data store. Restoring starts only if GameInfo has a payment config
     * at that point.
     */
    override fun onStart2() {
        super.onStart2()
        // once the game config is available, restore purchases that are still pending (for a game
        // whose GameInfo has the payment config, modules.payment)
        observeDataStore(gameConfig, LaunchParams(onSuccess = { config: GameConfig ->
            if (gameInfo.payment != null) {
                // Launched without waiting, so the lambda returns before the retry or the purchase
                // query has finished.
                CoroutineScope(Dispatchers.Main).launch {
                    retryReceipt.startRetry()
                    // Starts the retrier, then queries owned purchases, acknowledges them and
                    // passes each acknowledged item to restorePurchase, which decides between
                    // consuming, waiting or re-verifying.
                    googlePayment.queryPurchases().addOnSuccessListener { list ->
                        googlePayment.acknowledgePurchases(list).addSuccessListener { item ->
                            restorePurchase(item)
                        }
                    }
                }
                // The lambda returns true only when the payment config exists; with false nothing
                // is retried or restored.
                true
            } else {
                false
            }
        }), false)
    }


    /**
     * Destroys the purchase handler first, then cancels every collected token source and empties
     * the list so later calls start fresh.
     */
    override fun onDestroy2() {
        super.onDestroy2()
        passPayment.onDestroy2()
        cancellationSources.forEach { it.cancel() }
        cancellationSources.clear()
    }


    /**
     * Must be called before anything reads lifecycle or before observers need events. It registers
     * this manager, the billing manager and the retrier as observers, and hands the lifecycle to
     * the purchase handler.
     */
    fun bindLifecycle(lifecycle: Lifecycle){
        _lifecycle = lifecycle
        lifecycle.addObserver(lifecycleObserver)
        lifecycle.addObserver(googlePayment.lifecycleObserver)
        lifecycle.addObserver(retryReceipt.lifecycleObserver)
        passPayment.registerLifecycle(lifecycle)
    }


    /**
     * Records a new CancellationTokenSource for onDestroy2 and returns a new, uncompleted
     * TaskCompletionSource.
     */
    private fun<T: Any> newTaskSource(): TaskCompletionSource<T>{
        val cancellationTokenSource = CancellationTokenSource()
        val taskSource = TaskCompletionSource<T>()
        cancellationSources.add(cancellationTokenSource)
        return taskSource
    }

    /**
     * Returns a group of two tasks. The first completes with a string once the item is found or an
     * owned purchase is being resumed. The second completes with true or an exception when the
     * whole payment ends. Every branch below sets both tasks, so the group never waits on a task
     * that was never completed.
     */
    fun startPayment(paymentInfo: PaymentInfo): TaskGroup{
        SdkLogger.debug(LogTag.payment(), "Starting payment for item: ${paymentInfo.itemID}")
        val taskGroup = TaskGroup(2)
        val taskSource = newTaskSource<Any>()
        val taskCompletionSource = newTaskSource<Any>()


        taskGroup.addTask(taskSource.task)
        taskGroup.addTask(taskCompletionSource.task)

        queryProductDetails(paymentInfo).addOnSuccessListener {productDetails : ProductDetails ->

            taskSource.setResult("")
            // Chains order creation, the billing flow and receipt verification. A failure at any
            // step lands on the final task, and buildReceipts reports through its success flag and
            // message.
            createOrder(productDetails,paymentInfo).addOnSuccessListener { orderId ->
                startPaymentFlow(productDetails,paymentInfo,orderId).addOnSuccessListener { purchase ->
                    buildReceipts(paymentInfo, purchase).addCompleteListener { success, message ->
                        if (success) {
                            SdkLogger.info(LogTag.payment(), "Payment completed successfully for item: ${paymentInfo.itemID}")
                            taskCompletionSource.setResult(true)
                        } else {
                            SdkLogger.error(LogTag.payment(), "Payment failed for item: ${paymentInfo.itemID}, error: $message")
                            taskCompletionSource.setException(Exception(message))
                        }
                    }
                }.addOnFailureListener {
                    SdkLogger.error(LogTag.payment(), "Payment failed for item: ${paymentInfo.itemID}, error: ${it.message}", it)
                    taskCompletionSource.setException(it)
                }
            }.addOnFailureListener{
                SdkLogger.error(LogTag.payment(), "Order creation failed for item: ${paymentInfo.itemID}, error: ${it.message}", it)
                taskCompletionSource.setException(it)
            }

        }.addOnFailureListener{ e ->
            if (e is ExistingPurchaseException) {
                val purchase = e.purchase
                val receipts = stackReceiptInfo.getReceiptsForItems(purchase.products)
                var needAcknowledge = true
                if (receipts != null && receipts.isNotEmpty()) {
                    taskSource.setResult(e.message)
                    receipts.forEach { receipt ->
                        if (receipt.action == ReceiptAction.CONSUME) {
                            // Each CONSUME receipt gets its own source, and the first one to
                            // finish decides the final task.
                            val consumeTaskSource = newTaskSource<ReceiptInfo>()
                            consumeTaskSource.task.addOnSuccessListener {
                                SdkLogger.info(LogTag.payment(), "Consumption completed successfully for item: ${paymentInfo.itemID}")
                                taskCompletionSource.trySetResult(true)
                            }.addOnFailureListener {
                                SdkLogger.error(LogTag.payment(), "Consumption failed for item: ${paymentInfo.itemID}, error: ${it.message}", it)
                                taskCompletionSource.trySetException(Exception(it))
                            }
                            consumeReceipt(purchase.purchaseToken, consumeTaskSource, receipt)
                            needAcknowledge = false
                        }
                    }
                }
                // Acknowledges the purchase and verifies it as a fresh purchase. This branch runs
                // when no stored receipt is waiting to be consumed.
                if (needAcknowledge) {
                    googlePayment.acknowledgePurchase(purchase).addOnSuccessListener { acknowledged ->
                        // the first step may already be completed above
                        taskSource.trySetResult(e.message)
                        buildReceipts(paymentInfo, acknowledged).addCompleteListener { success, message ->
                            if (success) {
                                SdkLogger.info(LogTag.payment(), "Payment verified successfully for item: ${paymentInfo.itemID}")
                                taskCompletionSource.setResult(true)
                            } else {
                                SdkLogger.error(LogTag.payment(), "Payment verification failed for item: ${paymentInfo.itemID}, error: $message")
                                taskCompletionSource.setException(Exception(message))
                            }
                        }
                    }.addOnFailureListener {
                        // Ends the first stage with an empty string so the group does not wait on
                        // it after an acknowledge failure.
                        taskSource.trySetResult("")
                        SdkLogger.error(LogTag.payment(), "Acknowledge failed for item: ${paymentInfo.itemID}, error: ${it.message}", it)
                        taskCompletionSource.setException(it)
                    }
                }
            } else if (e is ReceiptInfoError) {
                val consumeTaskSource = newTaskSource<ReceiptInfo>()
                consumeTaskSource.task.addOnSuccessListener {
                    SdkLogger.info(LogTag.payment(), "Consumption completed successfully for item: ${paymentInfo.itemID}")
                    taskCompletionSource.setResult(true)
                }.addOnFailureListener {
                    SdkLogger.error(LogTag.payment(), "Consumption failed for item: ${paymentInfo.itemID}, error: ${it.message}", it)
                    taskCompletionSource.setException(it)
                }
                // Consumption runs only when the failed receipt has a non-blank purchase token.
                // Otherwise the payment fails with the original error.
                var consumed = false
                val receipt = e.receiptInfo
                if (receipt != null) {
                    val purchaseToken = receipt.purchaseToken
                    // A token made only of spaces trims to empty and counts as missing. Example: "
                    // " skips consumption and fails with e.
                    if (purchaseToken != null && purchaseToken.trim().isNotEmpty()) {
                        taskSource.setResult(e.message)
                        consumeReceipt(purchaseToken, consumeTaskSource, receipt)
                        consumed = true
                    }
                }
                if (!consumed) {
                    taskSource.setResult("")
                    taskCompletionSource.setException(e)
                }
            } else {
                taskSource.setResult("")
                SdkLogger.error(LogTag.payment(), "Payment failed for item: ${paymentInfo.itemID}, error: ${e.message}", e)
                taskCompletionSource.setException(e)
            }
        }
        return taskGroup
    }

    /**
     * Delegates to the billing manager and yields a single Purchase, not a list.
     */
    fun queryPurchases(): Task<Purchase>{
        return googlePayment.restorePurchases()
    }

    fun isStackEmpty(): Boolean{
        // Returns true when the store reports that no receipts remain.
        return stackReceiptInfo.hasNoReceipts()
    }

    /**
     * Resolves with the registration result for the restored purchase. A null purchase gives a
     * RewardError with NOT_REGISTER_ITEM_CODE and false. A failed query gives a RewardError with
     * the query message and true.
     */
    fun claimReward(rewardInfo: RewardInfo) : Task<String>{
        val rewardTaskSource = newTaskSource<String>()
        googlePayment.restorePurchases().addOnSuccessListener { purchase: Purchase? ->
            purchase?.let {
                redeemReward(rewardInfo, it, rewardTaskSource)
            } ?: rewardTaskSource.setException(RewardError(ErrorInfo(ErrorCode.NOT_REGISTER_ITEM_CODE).toMessage(), false))
        }.addOnFailureListener{
            rewardTaskSource.setException(RewardError(it.message, true))
        }
        return rewardTaskSource.task
    }

    /**
     * Rewraps the billing result in a source from newTaskSource, so the source's token is also
     * cancelled in onDestroy2.
     */
    fun querySkuDetails(items: MutableList<String>) : Task<MutableList<SkuDetails>>{
        val skuDetailsTaskSource = newTaskSource<MutableList<SkuDetails>>()
        googlePayment.querySkuDetails(items).addOnSuccessListener {list ->
            skuDetailsTaskSource.setResult(list)
        }.addOnFailureListener {
            skuDetailsTaskSource.setException(it)
        }
        return skuDetailsTaskSource.task
    }


    /**
     * Resolves with the order id from the purchase handler. startPaymentFlow sends that id into
     * the billing flow and the analytics maps.
     */
    private fun createOrder(productDetails: ProductDetails, paymentInfo: PaymentInfo) : Task<Long>{
        val orderTaskSource = newTaskSource<Long>()
        SdkLogger.debug(LogTag.payment(), "Starting order creation for item: ${paymentInfo.itemID}")
        passPayment.createOrder(productDetails,paymentInfo).addOnSuccessListener {
            SdkLogger.info(LogTag.payment(), "Order created successfully for item: ${paymentInfo.itemID}")
            orderTaskSource.setResult(it)
        }.addOnFailureListener {
            SdkLogger.error(LogTag.payment(), "Failed to create order for item: ${paymentInfo.itemID}, error: ${it.message}", it)
            orderTaskSource.setException(it)
        }
        return orderTaskSource.task
    }

    /**
     * On billing success, records several analytics events before resolving with the purchase.
     * Billing failures pass straight through to the caller.
     */
    private fun startPaymentFlow(productDetails: ProductDetails, paymentInfo: PaymentInfo, orderID: Long) : Task<Purchase>{
        val taskCompletionSource = newTaskSource<Purchase>()
        SdkLogger.debug(LogTag.payment(), "Starting payment for item: ${paymentInfo.itemID}")
        googlePayment.launchPurchaseFlow(productDetails, paymentInfo, orderID).addOnSuccessListener{purchase ->
            SdkLogger.info(LogTag.payment(), "Payment completed for item: ${paymentInfo.itemID}")
            // Converts micros to units by dividing by 1,000,000 as a Float. Example: 2990000000
            // micros gives 2990.0. Missing offer details give 0.
            val price = productDetails.oneTimePurchaseOfferDetails?.priceAmountMicros?.div(1000000f)?: 0f
            var paramsAppFlyer = hashMapOf<String,Any>(
                "af_content_id" to paymentInfo.itemID,
                "af_content_type" to "33",
                "af_currency" to (productDetails.oneTimePurchaseOfferDetails?.priceCurrencyCode?:""),
                "af_price" to (productDetails.oneTimePurchaseOfferDetails?.formattedPrice?:""),
                "af_revenue" to price
            )
            // The same price and currency, with an empty string when the currency is missing, also
            // go to logPurchase as a Double and into the charged event below.
            VGSDKAnalytics.customEvent("af_purchase", paramsAppFlyer, TrackingType.APPSFLYER())
            SdkCore.getInstance().logPurchase(paymentInfo.itemID, price.toDouble(), productDetails.oneTimePurchaseOfferDetails?.priceCurrencyCode?:"")
            // The charged event takes one charge map and a list that holds a single order map for
            // this item.
            val charge: HashMap<String, Any> = HashMap<String, Any>()
            charge["Payment mode"] = "Playstore"
            charge["Charged ID"] = orderID
            val order: HashMap<String, Any> = HashMap<String, Any>()
            order["Item ID"] = paymentInfo.itemID
            order["Currency"] = productDetails.oneTimePurchaseOfferDetails?.priceCurrencyCode?:""
            order["Amount"] = price
            val orderList = arrayListOf(order)
            VGSDKAnalytics.pushChargedEvent(charge,orderList)

            val tdParams = hashMapOf<String,Any>(
                "payment_mode" to "Playstore",
                "order_id" to orderID,
                "item_id" to paymentInfo.itemID,
                "currency" to (productDetails.oneTimePurchaseOfferDetails?.priceCurrencyCode?:""),
                "amount" to price
            )
            VGSDKAnalytics.customEvent(AnalyticsConstants.SdkEventName.SDK_TD_PURCHASE, tdParams, TrackingType.THINKING_DATA())
            // Completes only after every analytics call has returned.
            taskCompletionSource.setResult(purchase)
        }.addOnFailureListener{
            SdkLogger.error(LogTag.payment(), "Payment failed for item: ${paymentInfo.itemID}, error: ${it.message}", it)
            taskCompletionSource.setException(it)
        }
        return taskCompletionSource.task
    }



    /**
     * Builds one request per product in the purchase and sizes the group to match. Example: a
     * purchase with two products yields two verification tasks. clientKey and secretKey come from
     * paymentInfo when they are not blank, otherwise from the payment config in GameInfo.
     * restorePurchase passes null so the config values are used.
     */
    private fun buildReceipts(paymentInfo: PaymentInfo?, purchase: Purchase, autoConsumeChecked: Boolean = false) : TaskGroup{
        val taskGroup = TaskGroup(purchase.products.size)
        val gameInfo = gameInfo
        val gConfig: GameConfig = gameConfig.getDataStoreBlocking()
        // The billing account identifier is sent to the server as orderNumber and may be null.
        val orderNumber = purchase.accountIdentifiers?.obfuscatedAccountId
        val requestParams = mutableListOf<HashMap<String, Any?>>()

        purchase.products.forEach {  itemID ->
            val clientKey = paymentInfo?.clientKey?.takeIf{ it.trim().isNotEmpty()} ?: gameInfo.payment?.clientKey
            val requestParamsTmp =  hashMapOf<String, Any?>(
                "receiptSign" to purchase.signature,
                "receipt" to purchase.originalJson,
                "purchaseToken" to purchase.purchaseToken,
                "clientKey" to clientKey,
                "orderNumber" to orderNumber,
                "version" to "1.0.1",
                "clientVersion" to SdkCore.getInstance().buildName,
                "paymentGatewayID" to "5",
                "productID" to itemID,
                "lang" to gConfig.language,
                "ts" to System.currentTimeMillis().toString()
            )
            // The signing string sorts the keys and joins their values with no separator. Keys
            // sort case-sensitively: clientKey, clientVersion, lang, orderNumber,
            // paymentGatewayID, productID, purchaseToken, receipt, receiptSign, ts, version. A
            // null value becomes the text "null" inside the string template.
            val secretKey = paymentInfo?.secretKey?.takeIf{ it.trim().isNotEmpty()} ?: (gameInfo.payment?.secretKey ?: "")
            val keys = requestParamsTmp.keys.toMutableList()
            var strTmp = ""
            keys.sort()
            keys.forEach {k ->
                strTmp += "${requestParamsTmp[k]}"
            }
            // sig and userID are added after signing, so neither one is part of the signed string.
            requestParamsTmp["sig"] = DigestHelper.sign(secretKey,strTmp)
            requestParamsTmp["userID"] = ""
            requestParams.add( requestParamsTmp)
        }
        requestParams.forEach {
            val receiptInfo = ReceiptInfo(request = it)
            // autoConsumeChecked is passed on unchanged to every receipt's verification.
            taskGroup.addTask(createReceiptTask(receiptInfo, autoConsumeChecked))
        }
        return taskGroup
    }



    /**
     * Marks the receipt VERIFYING and registers it under "gtVerifyReceipt". If addReceipt returns
     * false, the receipt counts as already being verified and the task fails with
     * ITEM_IS_VERIFYING_CODE. When the stored receipt is found by productId, its timestamp is
     * added to that error.
     */
    private fun createReceiptTask(receiptInfo: ReceiptInfo,autoConsumeChecked: Boolean = false) : Task<ReceiptInfo>{
        val taskSource = newTaskSource<ReceiptInfo>()
        receiptInfo.action = ReceiptAction.VERIFYING
        if(stackReceiptInfo.addReceipt("gtVerifyReceipt",receiptInfo))
        {
            SdkLogger.debug(LogTag.payment(), "Added receipt item ${receiptInfo.productId} to cache: ${receiptInfo.toJson()}")
            SdkLogger.debug(LogTag.payment(), "Starting receipt verification for item: ${receiptInfo.productId}")
            passPayment.verifyReceipt(receiptInfo, autoConsumeChecked).addOnCompleteListener{ task ->
                SdkLogger.debug(LogTag.payment(), "Receipt verification completed for item: ${receiptInfo.productId}")
                // Leaves the verifying set before branching, whether the verification succeeded or
                // failed.
                stackReceiptInfo.removeReceipt("gtVerifyReceipt", receiptInfo)
                if(task.isSuccessful){
                    SdkLogger.info(LogTag.payment(), "Receipt verification successful for item: ${receiptInfo.productId}")
                    CoroutineScope(Dispatchers.Main).launch {
                        mutableFlow.emitIfSubscribed(true)
                    }
                    // With a purchase token, the task completes only after consumption. Without
                    // one, it resolves right away with the receipt.
                    receiptInfo.purchaseToken?.let {
                        consumeReceipt(it,taskSource, receiptInfo, null)
                    }?: taskSource.setResult(receiptInfo)
                }
                else{
                    val e = task.exception ?: Exception("Fail")

                    val dbException = e as? ReceiptInfoError
                    if (dbException != null) {
                        val info = dbException.receiptInfo
                        if (info != null) {
                            // While retryCount is below the number of configured delays, the task
                            // fails and the receipt goes to the retrier, which later sends it back
                            // through RetryCollector. Example: with 3 delays, retryCount 2 retries
                            // and retryCount 3 consumes.
                            if(info.retryCount < RetryDelays.instance.getDelayCount()){
                                taskSource.setException(e)
                                SdkLogger.warn(LogTag.payment(), "Retrying receipt verification for item: ${info.productId}")
                                retryReceipt.updateReceipt(info, dbException.isClientError)
                            }else{
                                // Retries are used up, so the purchase is consumed anyway. Because
                                // an error is passed, the task still fails when that error has a
                                // non-blank message.
                                info.purchaseToken?.let {
                                    consumeReceipt(it, taskSource, info, Error(dbException.message))
                                }?: taskSource.setException(e)
                            }
                        } else {
                            // Without receipt info on the error, the original receipt's token is
                            // consumed in the same way.
                            receiptInfo.purchaseToken?.let {
                                consumeReceipt(it, taskSource, receiptInfo, Error(dbException.message))
                            }?: taskSource.setException(e)
                        }
                    } else {
                        taskSource.setException(e)
                    }
                    SdkLogger.error(LogTag.payment(), "Receipt verification failed for item: ${receiptInfo.productId}, error: ${e.message}", e)
                }
            }
        }
        else {
            // Another verification for this receipt is still registered, so this one is rejected
            // without calling the server.
            SdkLogger.warn(LogTag.payment(), "Receipt item ${receiptInfo.productId} already in verifying state: ${receiptInfo.toJson()}", null)
            receiptInfo.productId?.let{
                stackReceiptInfo.findReceiptById(it)?.let { rInfo ->
                    taskSource.setException(Exception(ErrorInfo(ErrorCode.ITEM_IS_VERIFYING_CODE,
                        details = arrayOf(ErrorArg(message = rInfo.timestamp.toString())))
                        .toMessage()))
                } ?: run {
                    taskSource.setException(Exception(ErrorInfo(ErrorCode.ITEM_IS_VERIFYING_CODE).toMessage()))
                }
            } ?: run {
                taskSource.setException(Exception(ErrorInfo(ErrorCode.ITEM_IS_VERIFYING_CODE).toMessage()))
            }
        }
        return taskSource.task
    }


    /**
     * Marks the receipt CONSUME and stores it under "gtPendingReceipt" before the billing call. If
     * the app stops partway, restorePurchase or startPayment can find it and consume it again. The
     * entry is removed only after a successful consume. Completions run on Main. A non-blank
     * message in e turns a successful consume into a failed task.
     */
    private fun consumeReceipt(purchaseToken: String, taskSource: TaskCompletionSource<ReceiptInfo>, info: ReceiptInfo, e: Error? = null){
        info.action = ReceiptAction.CONSUME
        stackReceiptInfo.addReceipt("gtPendingReceipt", info)
        val productID = info.productId
        googlePayment.consumePurchases(productID, purchaseToken).addOnSuccessListener {
            CoroutineScope(Dispatchers.Main).launch {
                // Records whether the message branch already failed the task, so it is not
                // completed twice.
                var isSetException: Unit? = null
                e?.message?.takeIf { msg -> msg.trim().isNotEmpty() }?.let{ msg ->
                    taskSource.setException(Exception(msg))
                    isSetException = Unit
                }
                if(isSetException == null) {
                    taskSource.setResult(info)
                }
                stackReceiptInfo.removeReceipt("gtPendingReceipt", info)
                SdkLogger.info(LogTag.payment(), "Receipt consumed successfully for item: ${info.productId}")
            }
        }.addOnFailureListener {
            CoroutineScope(Dispatchers.Main).launch {
                taskSource.setException(it)
                SdkLogger.error(LogTag.payment(), "Failed to consume receipt for item: ${info.productId}, error: ${it.message}", it)
            }
        }
    }


    /**
     * Branches on the first value of the result pair. Code 1 consumes the purchase and resolves
     * with the second value. Code -21 also consumes but rejects. Any other code rejects without
     * consuming. The second value is cast to String in every branch.
     */
    private fun redeemReward(info: RewardInfo, purchase: Purchase,taskSource: TaskCompletionSource<String>){
        passPayment.registerReward(info, purchase).addOnSuccessListener {
            when(it.first){
                1 -> {
                    bindAccountToken(null, purchase.purchaseToken)
                    taskSource.setResult(it.second as String?)
                }
                -21 -> {
                    bindAccountToken(null, purchase.purchaseToken)
                    taskSource.setException(RewardError(it.second as String, false))
                }
                else -> {
                    taskSource.setException(RewardError(it.second as String, false))
                }
            }
        }.addOnFailureListener {
            taskSource.setException(it)
        }
    }


    /**
     * Only consumes the purchase. Callers here ignore the returned task.
     */
    private fun bindAccountToken(productId: String?, purchaseToken: String): Task<Boolean>{
        return googlePayment.consumePurchases(productId, purchaseToken)
    }

    private fun queryProductDetails(paymentInfo: PaymentInfo): Task<ProductDetails>{
            // Product details are fetched only after the purchase queue check succeeds. A validation
            // failure skips the billing query and reaches the failure branch of startPayment.
            return passPayment.checkPurchaseQueue(paymentInfo).onSuccessTask {
                googlePayment.queryProductDetails(paymentInfo)
            }
    }


    private fun restorePurchase(item: Any?) {
        val purchase = item as? Purchase
        if (purchase != null) {
            val receiptInfo = stackReceiptInfo.getReceiptsForItems(purchase.products)
            var isPendingAction = false
            if(receiptInfo != null && receiptInfo.isNotEmpty()){
                receiptInfo.forEach {
                    if(it.action == ReceiptAction.CONSUME){
                        isPendingAction = true
                        val taskSource = newTaskSource<ReceiptInfo>()
                        consumeReceipt(purchase.purchaseToken, taskSource, it, null)
                    }
                    else if(it.action == ReceiptAction.VERIFYING || it.action == ReceiptAction.PENDING_VERIFY){
                        isPendingAction = true
                    }
                }
            }
            if(!isPendingAction) {
                if(purchase.accountIdentifiers?.obfuscatedProfileId == "client") {
                    purchase.products.forEach {
                        bindAccountToken(it, purchase.purchaseToken)
                    }
                }else {
                    buildReceipts(null, purchase, true)
                }
            }
        }
    }


    /**
     * Re-verifies each receipt in every emitted batch with autoConsumeChecked set to true, and
     * ignores the tasks it gets back.
     */
    private class RetryCollector(private val paymentManager: PaymentManager) : FlowCollector<List<ReceiptInfo>> {

        override suspend fun emit(value: List<ReceiptInfo>) {
            SdkLogger.debug(LogTag.payment(), "Retrying ${value.size} receipt(s): $value")
            value.forEach {
                paymentManager.createReceiptTask(it, true)
            }
        }
    }
}
