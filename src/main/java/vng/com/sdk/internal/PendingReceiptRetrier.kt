/*
 * Schedules retries for pending receipts kept in the ReceiptStore under "gtPendingReceipt".
 * startRetry counts down to the earliest receipt's retryAt. When the countdown finishes, the
 * receipts under that key are drained and emitted on retryFlow, and the next countdown is
 * scheduled. updateReceipt stores a receipt that qualifies and then reschedules. The lifecycle's
 * onDestroy2 stops the pending countdown.
 */
package vng.com.sdk.internal

import android.os.CountDownTimer
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import vng.com.sdk.internal.core.data.models.ReceiptInfo
import vng.com.sdk.internal.core.helper.PassLifecycleListener
import vng.com.sdk.internal.core.helper.SdkLogger

class PendingReceiptRetrier @Inject constructor(private val stackReceiptInfo: ReceiptStore) : PassLifecycleListener() {

    private val retryEvents = MutableSharedFlow<List<ReceiptInfo>>()
    private val retryFlow = retryEvents.asSharedFlow()

    private var retryTimer: CountDownTimer? = null
    private var elapsedMillis: Long = 0

    private fun cancelTimer() {
        retryTimer?.cancel()
    }

    override fun onDestroy2() {
        super.onDestroy2()
        cancelTimer()
    }

    fun getRetryFlow(): SharedFlow<List<ReceiptInfo>> = retryFlow


    /**
     * Synchronized because updateReceipt and the main-thread coroutine in onFinish can both call
     * it. Cancelling first keeps at most one timer referenced.
     */
    @Synchronized
    fun startRetry() {
        cancelTimer()
        stackReceiptInfo.findEarliestReceipt("gtPendingReceipt")?.let { item ->
            SdkLogger.debug(SdkLogger.Category.CATEGORY_PAYMENT, "Starting retry for receipt verification")
            // Both values are in seconds. For example, retryAt 1000 with a current time of 970
            // gives a delta of 30, so createTimer runs for 30000 ms.
            val delta = item.retryAt - currentTimestampSeconds().toLong()
            SdkLogger.debug(SdkLogger.Category.CATEGORY_PAYMENT, "Starting countdown with delta time: $delta")
            val timer = createTimer(delta)
            timer.start()
            retryTimer = timer
        }
    }

    fun updateReceipt(receiptInfo: ReceiptInfo, save: Boolean) {
        // A receipt is stored only if it is not already in the store and has retries left. With
        // three configured delays, retryCount values 0 to 2 qualify.
        val shouldSave = !stackReceiptInfo.isStoredReceipt(receiptInfo) &&
            receiptInfo.retryCount < RetryDelays.instance.getDelayCount()
        SdkLogger.debug(SdkLogger.Category.CATEGORY_PAYMENT, "Updating receipt item ${receiptInfo.id}, save: $shouldSave, details: ${receiptInfo.toJson()}")
        // The saved flag is set from the caller's argument whether or not the receipt is stored.
        receiptInfo.setSaved(save)
        SdkLogger.debug(SdkLogger.Category.CATEGORY_PAYMENT, "Updated receipt item ${receiptInfo.id}, save: $shouldSave, details: ${receiptInfo.toJson()}")
        if (shouldSave) {
            receiptInfo.setVerifyState(VerifyState.PENDING_VERIFY)
            stackReceiptInfo.addReceipt("gtPendingReceipt", receiptInfo)
        }
        // Rescheduling is needed because a newly added receipt may now be the earliest one.
        startRetry()
    }

    private fun createTimer(retryTime: Long) = object : CountDownTimer(retryTime * 1000, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            elapsedMillis += millisUntilFinished
            val secondsLeft = millisUntilFinished / 1000
            // Log only on every tenth second
            if (secondsLeft % 10 == 0L) {
                SdkLogger.debug(SdkLogger.Category.CATEGORY_PAYMENT, "Counting down, $secondsLeft seconds left")
            }
        }

        override fun onFinish() {
            val list = stackReceiptInfo.drainReceipts("gtPendingReceipt")
            SdkLogger.debug(SdkLogger.Category.CATEGORY_PAYMENT, "Finished countdown, retrying ${list.size} receipts")
            CoroutineScope(Dispatchers.Main).launch {
                // This runs after the drain, so it schedules only from whatever the store still
                // holds under the key.
                startRetry()
                retryEvents.emitIfSubscribed(list)
            }
        }
    }


}
