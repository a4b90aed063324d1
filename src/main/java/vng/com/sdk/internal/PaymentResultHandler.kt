package vng.com.sdk.internal

import android.content.Context
import vng.com.sdk.core.interfaces.PaymentListener

/**
 * Passes a payment result to the registered listener; with no listener set, nothing happens.
 */
class PaymentResultHandler(key: String) : BaseResultHandler<ResultData<*>>(key) {

    var paymentListener: PaymentListener? = null

    override fun onHandle(context: Context, data: ResultData<*>) {
        val label = data.label
        paymentListener?.run {
            // A non-blank label means failure, reported with that label; a null or whitespace-only
            // label means success.
            if(label != null && label.trim().isNotEmpty())  onFail(label) else onSuccess()
        }
    }
}
