/*
 * Wraps purchase steps in Google Play Services Task objects. Each public method creates a
 * TaskCompletionSource. checkPurchaseQueue completes it at once from the ReceiptQueue.
 * createOrder, verifyReceipt and registerReward launch a use case's flow on an IO coroutine and
 * pass it to a private FlowCollector, which settles the task from each Result2 it receives.
 * Launched Jobs and created CancellationTokenSources are kept in two lists that onDestroy2 cancels
 * and empties. The verification and reward collectors hold a reference back to the handler so a
 * dialog button can start the same call again.
 */
package vng.com.sdk.internal

import androidx.lifecycle.Lifecycle
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import vng.com.sdk.R
import vng.com.sdk.core.data.models.PaymentInfo
import vng.com.sdk.core.data.models.RewardInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.ReceiptInfo
import vng.com.sdk.internal.core.domain.usecases.interfaces.CreateOrderUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.RewardRegistrationUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.VerifyReceiptInfoUseCaseParam
import vng.com.sdk.internal.core.helper.PassLifecycleListener
import vng.com.sdk.internal.core.helper.SdkLogger

/**
 * Handles all purchase operations including order creation, receipt verification, and reward distribution.
 *
 * @property receiptQueue Queue for managing pending receipts
 * @property verifyReceiptUseCase Use case for verifying purchase receipts
 * @property createOrderUseCase Use case for creating new orders
 * @property rewardRegistrationUseCase Use case for registering rewards
 * @property gameInfo Information about the current game
 */
class PurchaseHandler @Inject constructor(
    private val receiptQueue: ReceiptQueue,
    private val verifyReceiptUseCase: VerifyReceiptUseCase,
    private val createOrderUseCase: CreateOrderUseCase,
    private val rewardRegistrationUseCase: RewardRegistrationUseCase,
    private val gameInfo: GameInfo,
) : PassLifecycleListener() {

    /**
     * One entry is added per createTaskSource call, and the list is emptied only by onDestroy2, so
     * entries stay for as long as the handler lives until then.
     */
    private val cancellationSources = mutableListOf<CancellationTokenSource>()
    /**
     * Holds every Job passed to trackJob. Cancelling one in onDestroy2 stops its flow collection,
     * so that job's collector sets nothing further on its task.
     */
    private val jobs = mutableListOf<Job>()

    /**
     * Creates a new task source and registers a cancellation token source for cleanup.
     *
     * @return A new TaskCompletionSource instance
     */
    private fun <T> createTaskSource(): TaskCompletionSource<T> {
        // The token source goes into cancellationSources, so onDestroy2 can cancel it along with
        // the others.
        val cancellationSource = CancellationTokenSource()
        val taskCompletionSource = TaskCompletionSource<T>()
        cancellationSources.add(cancellationSource)
        return taskCompletionSource
    }

    /**
     * Registers a lifecycle for all use cases.
     *
     * @param lifecycle The lifecycle to register
     */
    fun registerLifecycle(lifecycle: Lifecycle) {
        // Adds the inherited lifecycleObserver, then hands the same lifecycle to all three use
        // cases, so they share one owner with this handler.
        lifecycle.addObserver(lifecycleObserver)
        verifyReceiptUseCase.setLifecycle(lifecycle)
        createOrderUseCase.setLifecycle(lifecycle)
        rewardRegistrationUseCase.setLifecycle(lifecycle)
    }

    /**
     * Cleans up resources when the lifecycle is destroyed.
     */
    override fun onDestroy2() {
        // The parent runs first, then tokens and jobs are cancelled. Clearing both lists
        // afterwards means a repeated onDestroy2 call finds nothing left to cancel.
        super.onDestroy2()
        cancellationSources.forEach { it.cancel() }
        cancellationSources.clear()
        jobs.forEach { it.cancel() }
        jobs.clear()
    }

    /**
     * Checks if an item is in the purchase queue.
     *
     * @param paymentInfo The payment information to check
     * @return Task containing the check result
     */
    fun checkPurchaseQueue(paymentInfo: PaymentInfo): Task<Boolean> {
        SdkLogger.instance.debug(SdkLogger.LogCategory.payment, "Starting queue check for item: ${paymentInfo.itemID}")
        // Every path below settles this source before the method returns, so callers always get a
        // task that has already finished.
        val taskCompletionSource = createTaskSource<Boolean>()
        // A queued itemID never yields a success result. How it fails depends on whether the
        // stored receipt can be found and what its state is.
        if (receiptQueue.containsItem(paymentInfo.itemID)) {
            SdkLogger.instance.warn(SdkLogger.LogCategory.payment, "Item already in queue: ${paymentInfo.itemID}")
            // If containsItem is true but findReceiptById returns null, the elvis branch fails the
            // task with ITEM_IS_VERIFYING_CODE and no details.
            receiptQueue.findReceiptById(paymentInfo.itemID)?.let { receipt ->
                SdkLogger.instance.debug(SdkLogger.LogCategory.payment, "Queue check continuing for item: ${paymentInfo.itemID}, state: ${receipt.verifyState()}")

                // The error JSON carries ITEM_IS_VERIFYING_CODE with the stored receipt's own item
                // ID as its single detail message.
                val errorMessage = ErrorInfo(
                    ErrorCode.ITEM_IS_VERIFYING_CODE,
                    details = arrayOf(ErrorDetail(message = "${receipt.itemID()}"))
                ).convertToJson()

                // Only a receipt in CONSUME state is handed back inside a ReceiptInfoError with
                // flag false. Every other state gets a plain Exception holding the same JSON.
                if (receipt.verifyState() == VerifyState.CONSUME) {
                    taskCompletionSource.setException(ReceiptInfoError(errorMessage, false, receipt))
                } else {
                    taskCompletionSource.setException(Exception(errorMessage))
                }
            } ?: taskCompletionSource.setException(
                Exception(
                    ErrorInfo(ErrorCode.ITEM_IS_VERIFYING_CODE).convertToJson()
                )
            )
        } else {
            SdkLogger.instance.info(SdkLogger.LogCategory.payment, "Queue check completed successfully for item: ${paymentInfo.itemID}")
            // True is the only success value, and it is returned only when the item is absent from
            // the queue.
            taskCompletionSource.setResult(true)
        }
        return taskCompletionSource.task
    }

    /**
     * Creates a new order for the specified product.
     *
     * @param productDetails The product details from Google Play
     * @param paymentInfo The payment information
     * @return Task containing the creation result
     */
    fun createOrder(productDetails: ProductDetails, paymentInfo: PaymentInfo): Task<Long> {
        val taskCompletionSource = createTaskSource<Long>()
        // The scope is created fresh and is not bound to any lifecycle, so the Job passed to
        // trackJob is the handle onDestroy2 uses to stop it.
        val job = CoroutineScope(Dispatchers.IO).launch {
            // The use case parameter bundles the injected gameInfo with the caller's product
            // details and payment info. OrderResultCollector turns each emitted Result2 into the
            // task's outcome.
            createOrderUseCase.execute(
                CreateOrderUseCaseParam(
                    gameInfo,
                    productDetails,
                    paymentInfo
                )
            ).collect(OrderResultCollector(taskCompletionSource))
        }
        trackJob(job)
        return taskCompletionSource.task
    }

    /**
     * Verifies a purchase receipt with the server.
     *
     * @param receiptInfo The receipt information to verify
     * @param isRetry Whether this is a retry attempt
     */
    fun verifyReceipt(
        receiptInfo: ReceiptInfo,
        isRetry: Boolean = false,
    ): Task<Int> {
        val taskCompletionSource = createTaskSource<Int>()
        // The receipt data becomes the use case parameter. The collector gets the whole
        // receiptInfo so that errors can carry it back and a retry can resend it.
        receiptInfo.receiptData()?.let { signature ->
            val param = VerifyReceiptInfoUseCaseParam(signature)
            // isRetry is forwarded to the collector. A first call (false) may retry once through a
            // dialog, while a retried call (true) fails outright on Loading.
            val job = CoroutineScope(Dispatchers.IO).launch {
                verifyReceiptUseCase.execute(param)
                    .collect(VerificationResultCollector(receiptInfo, isRetry, taskCompletionSource, this@PurchaseHandler))
            }
            trackJob(job)
        }
        return taskCompletionSource.task
    }

    /**
     * Registers a reward for a completed purchase.
     *
     * @param rewardInfo The reward information
     * @param purchase The completed purchase
     * @return Task containing the registration result
     */
    fun registerReward(rewardInfo: RewardInfo, purchase: Purchase): Task<Pair<Int, String?>> {
        val taskCompletionSource = createTaskSource<Pair<Int, String?>>()
        // rewardInfo and purchase also go to the collector so its dialog can call registerReward
        // again with the same inputs.
        val job = CoroutineScope(Dispatchers.IO).launch {
            val param = RewardRegistrationUseCaseParam(rewardInfo, purchase, gameInfo)
            rewardRegistrationUseCase.execute(param)
                .collect(RewardResultCollector(this@PurchaseHandler, rewardInfo, purchase, taskCompletionSource))
        }
        trackJob(job)
        return taskCompletionSource.task
    }

    /**
     * Tracks a coroutine job for cancellation during cleanup.
     *
     * @param job The job to track
     */
    private fun trackJob(job: Job) {
        // Jobs are only appended here. Finished jobs remain in the list until onDestroy2 clears
        // it.
        jobs.add(job)
    }

    /**
     * Handles the result of order creation operations.
     */
    private class OrderResultCollector(private val taskCompletionSource: TaskCompletionSource<Long>) : FlowCollector<Result2<Long>> {
        /**
         * Called once for each value the flow emits, on the collecting IO coroutine.
         */
        override suspend fun emit(value: Result2<Long>) {
            handleOrderResult(value)
        }

        private fun handleOrderResult(result: Result2<Long>) {
            // Each branch sets the source's single outcome, and the Tasks API rejects a second
            // setResult or setException on the same source. Success passes through
            // RequestExecutor.executeRequest to become the Long result. Failure and Denied both
            // fail with the detail's JSON, and any other subtype is ignored.
            when (result) {
                is Result2.Loading -> {
                    // A Loading emission is turned into NETWORK_ERROR_CODE with a NetworkErrorType
                    // detail, so the caller sees a network failure.
                    taskCompletionSource.setException(
                        Exception(ErrorInfo(ErrorCode.NETWORK_ERROR_CODE, details = arrayOf(ErrorDetail(type = ErrorParamType.NetworkErrorType))).convertToJson())
                    )
                }

                is Result2.Success -> taskCompletionSource.setResult(RequestExecutor.executeRequest(result))

                is Result2.Failure -> {
                    taskCompletionSource.setException(
                        Exception(result.detail.convertToJson())
                    )
                }

                is Result2.Denied -> {
                    taskCompletionSource.setException(
                        Exception(result.detail.convertToJson())
                    )
                }

                else -> Unit
            }
        }
    }

    /**
     * Handles the result of reward registration operations.
     */
    private class RewardResultCollector(
        private val handler: PurchaseHandler,
        private val rewardInfo: RewardInfo,
        private val purchase: Purchase,
        private val taskCompletionSource: TaskCompletionSource<Pair<Int, String?>>
    ) : FlowCollector<Result2<String?>> {
        override suspend fun emit(value: Result2<String?>) {
            handleRewardResult(value)
        }

        private fun handleRewardResult(result: Result2<String?>) {
            // The OK button is built for every emitted result, but only the Loading branch puts it
            // in a dialog.
            val btn = RequestHelper.applyRequest(
                ButtonText(text = StringUtils.getString(R.string.ok)),
                -1,
                false,
                DialogOptions.DialogButton(0)
            ).setBackgroundRes(R.drawable.sdk_diablog_button)

            val sdkDialogButton = arrayOf(btn)
            // Failure and Denied both fail with the detail's JSON. Subtypes not listed are
            // ignored.
            when (result) {
                is Result2.Loading -> DialogHelper.show(sdkDialogButton) {
                    // Starts a separate registration with its own task and collector, reusing the
                    // same rewardInfo and purchase.
                    handler.registerReward(rewardInfo, purchase)
                }

                is Result2.Success -> {
                    val statusCode = result.statusCode
                    val message = result.messageText
                    val data = result.payload
                    // The result pairs the server status code with the nullable payload. No status
                    // code is rejected here, unlike in verification.
                    taskCompletionSource.setResult(Pair(statusCode, data))
                }

                is Result2.Failure -> taskCompletionSource.setException(Exception(result.detail.convertToJson()))

                is Result2.Denied -> taskCompletionSource.setException(Exception(result.detail.convertToJson()))

                else -> Unit
            }
        }
    }

    /**
     * Handles the result of receipt verification operations.
     */
    private class VerificationResultCollector(
        private val receiptInfo: ReceiptInfo,
        private val isRetry: Boolean,
        private val taskCompletionSource: TaskCompletionSource<Int>,
        private val handler: PurchaseHandler
    ) :
        FlowCollector<Result2<ReturnCodeResponse>> {
        override suspend fun emit(value: Result2<ReturnCodeResponse>) {
            handleVerificationResult(value)
        }

        private fun handleVerificationResult(result: Result2<ReturnCodeResponse>) {
            // The log line includes isRetry, so a first attempt and its dialog-driven retry can be
            // told apart.
            SdkLogger.instance.debug(SdkLogger.LogCategory.payment, "Verification result for item: ${receiptInfo.productId()}, status: $result, isRetry: $isRetry")
            when (result) {
                is Result2.Success -> {
                    val statusCode = result.statusCode
                    val message = result.messageText
                    val data = result.payload
                    // Only status code 1 counts as success, and the task's result is then that
                    // same 1. Any other code fails with a ReceiptInfoError carrying the server
                    // message, flag false and no receipt.
                    if (statusCode == 1) {
                        SdkLogger.instance.info(SdkLogger.LogCategory.payment, "Verification successful for item: ${receiptInfo.productId()}")
                        taskCompletionSource.setResult(statusCode)
                    } else {
                        SdkLogger.instance.error(SdkLogger.LogCategory.payment, "Verification failed for item: ${receiptInfo.productId()}, error: $message")
                        taskCompletionSource.setException(ReceiptInfoError(message, false, null))
                    }
                }

                is Result2.Denied -> {
                    // Denied is the only branch here that sets the ReceiptInfoError flag to true,
                    // and it always keeps the receipt.
                    val message = result.detail.convertToJson()
                    SdkLogger.instance.error(SdkLogger.LogCategory.payment, "Client error during verification for item: ${receiptInfo.productId()}, error: $message")
                    taskCompletionSource.setException(ReceiptInfoError(message, true, receiptInfo))
                }

                is Result2.Failure -> {
                    // Traced against the rule below: HTTP 500 with any code keeps the receipt,
                    // HTTP 200 with "-8" keeps it, and HTTP 200 with any other code attaches null.
                    val errorCode = result.detail.code
                    val errorJson = result.detail.convertToJson()
                    val httpCode = result.detail.statusCode
                    SdkLogger.instance.error(SdkLogger.LogCategory.payment, "Verification failed for item: ${receiptInfo.productId()}, error code: $errorCode, httpCode: $httpCode")
                    // The receipt is dropped only when the server answered with HTTP 200 and a code other than "-8"
                    taskCompletionSource.setException(ReceiptInfoError(
                        errorJson,
                        false,
                        if (errorCode != "-8" && httpCode == 200) null else receiptInfo
                    ))
                }

                is Result2.Loading -> {
                    // On a first attempt, pressing OK starts verifyReceipt again with isRetry
                    // true. That retry's outcome is copied into this task, so the original caller
                    // sees the retry's result.
                    if (!isRetry) {
                        val btnOK = RequestHelper.applyRequest(
                            ButtonText(text = StringUtils.getString(R.string.ok)),
                            -1,
                            false,
                            DialogOptions.DialogButton(0)
                        ).setBackgroundRes(R.drawable.sdk_diablog_button)

                        val sdkDialogButton = arrayOf(btnOK)
                        DialogHelper.show(sdkDialogButton) {
                            SdkLogger.instance.warn(SdkLogger.LogCategory.payment, "No internet during verification for item: ${receiptInfo.productId()}, retrying")
                            handler.verifyReceipt(receiptInfo, true)
                                .addOnCompleteListener { task ->
                                    if (task.isSuccessful) {
                                        SdkLogger.instance.info(SdkLogger.LogCategory.payment, "Retry verification successful for item: ${receiptInfo.productId()}")
                                        taskCompletionSource.setResult(task.result)
                                    } else {
                                        SdkLogger.instance.error(SdkLogger.LogCategory.payment, "Retry verification failed for item: ${receiptInfo.productId()}, error: ${task.exception?.message}")
                                        // A task that fails with no exception, such as a cancelled
                                        // one, falls back to NETWORK_ERROR_CODE with
                                        // RetryErrorType and the receipt attached.
                                        val e = task.exception ?: ReceiptInfoError(
                                            ErrorInfo(
                                                ErrorCode.NETWORK_ERROR_CODE,
                                                details = arrayOf(ErrorDetail(type = ErrorParamType.RetryErrorType))
                                            ).convertToJson(),
                                            false,
                                            receiptInfo
                                        )
                                        taskCompletionSource.setException(e)
                                    }
                                }
                        }
                    } else {
                        // Loading during a retry ends the chain with no second dialog. The task
                        // fails with VerificationErrorType and keeps the receipt.
                        SdkLogger.instance.error(SdkLogger.LogCategory.payment, "Verification failed for item: ${receiptInfo.productId()}, no internet and retry limit reached")
                        taskCompletionSource.setException(
                            ReceiptInfoError(
                                ErrorInfo(
                                    ErrorCode.NETWORK_ERROR_CODE,
                                    details = arrayOf(ErrorDetail(type = ErrorParamType.VerificationErrorType))
                                ).convertToJson(),
                                false,
                                receiptInfo
                            )
                        )
                    }
                }

                else -> Unit
            }
        }
    }
}
