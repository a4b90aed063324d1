package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.RetryDelays
import vng.com.sdk.internal.VerifyState
import vng.com.sdk.internal.core.helper.gson.GsonUtils

/**
 * A Play purchase waiting for the payment server to verify it: the signed verify request of one
 * product (productID, purchaseToken, receipt, receiptSign, sig, ...), its verify state and its
 * retry schedule. Two receipts are the same when they are for the same product.
 */
class ReceiptInfo(
    @SerializedName("request")
    private val request: HashMap<String, Any?> = hashMapOf(),
    @SerializedName("verifyState")
    private var verifyState: VerifyState = VerifyState.UNKNOWN,
    @SerializedName("retryCount")
    var retryCount: Int = 0,
    /** When the next verify try is due, in seconds. */
    @SerializedName("retryAt")
    var retryAt: Long = 0L
) {

    val productId: String? get() = request["productID"] as? String

    val id: String? get() = productId

    val purchaseToken: String? get() = request["purchaseToken"] as? String

    /** When the receipt was built ("ts" of its request, milliseconds as text). */
    val timestamp: String? get() = request["ts"] as? String

    fun productId(): String? = productId

    fun getItemId(): String? = productId

    fun itemID(): String? = productId

    /** The verify request, sent as it was signed. */
    @Suppress("UNCHECKED_CAST")
    fun receiptData(): HashMap<String, Any>? = request as HashMap<String, Any>

    var action: VerifyState
        get() = verifyState
        set(value) {
            verifyState = value
        }

    fun verifyState(): VerifyState = verifyState

    fun getVerifyState(): VerifyState = verifyState

    fun setVerifyState(state: VerifyState) {
        verifyState = state
    }

    /**
     * When [save], schedules the next try after the delay of the current retry count and counts
     * the try.
     */
    fun setSaved(save: Boolean) {
        if (save) {
            retryAt = System.currentTimeMillis() / 1000L + RetryDelays.instance.getRetryDelay(retryCount)
            retryCount++
        }
    }

    /** Receipts are retried earliest first. */
    fun getSortOrder(): Long = retryAt

    /** True once the receipt's retry time has come. */
    fun isCompleted(): Boolean = retryAt <= System.currentTimeMillis() / 1000L

    fun toJson(): String = GsonUtils.toJson(this)

    override fun equals(other: Any?): Boolean = other is ReceiptInfo && other.productId == productId

    override fun hashCode(): Int = productId.hashCode()
}
