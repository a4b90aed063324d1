package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName

/**
 * The stored receipts (file paymentConfig.pb): those waiting for a retry of their verification
 * (local) and those being verified.
 */
data class PaymentConfig(
    @SerializedName("localReceipts")
    private var localReceipts: ArrayList<ReceiptInfo> = arrayListOf(),

    @SerializedName("verifyReceipts")
    private var verifyReceipts: ArrayList<ReceiptInfo> = arrayListOf()
) : DataStoreConfig<PaymentConfig>() {

    fun getLocalReceipts(): ArrayList<ReceiptInfo> = localReceipts

    fun setLocalReceipts(receipts: ArrayList<ReceiptInfo>?) {
        localReceipts = receipts ?: arrayListOf()
    }

    fun getVerifyReceipts(): ArrayList<ReceiptInfo> = verifyReceipts

    fun setVerifyReceipts(receipts: ArrayList<ReceiptInfo>?) {
        verifyReceipts = receipts ?: arrayListOf()
    }

    override fun getModelClass(): Class<PaymentConfig> = PaymentConfig::class.java
}
