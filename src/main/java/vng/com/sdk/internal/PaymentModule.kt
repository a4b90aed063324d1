package vng.com.sdk.internal

import dagger.Module
import dagger.Provides

/**
 * The payment pieces that share the stored receipts: the Play billing client and the retrier of
 * receipts whose verification is pending.
 */
@Module
class PaymentModule {

    @Provides
    fun provideBillingManager(receiptStore: ReceiptStore): BillingManager = GooglePlayBilling(receiptStore)

    @Provides
    fun providePendingReceiptRetrier(receiptStore: ReceiptStore): PendingReceiptRetrier =
        PendingReceiptRetrier(receiptStore)
}
