package vng.com.sdk.internal

import dagger.Module
import dagger.Provides

/** Google Play billing, and the retry of receipts left pending, both over the stored receipts. */
@Module
class PaymentModule {
    @Provides
    fun provideBillingManager(receiptStore: ReceiptStore): BillingManager = GooglePlayBilling(receiptStore)

    @Provides
    fun providePendingReceiptRetrier(receiptStore: ReceiptStore): PendingReceiptRetrier = PendingReceiptRetrier(receiptStore)
}
