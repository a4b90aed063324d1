/*
 * Turns the Play Billing connection callback into a one-shot coroutine result. GooglePlayBilling's
 * connectBillingClient suspends on the continuation it passes in and starts the connection with
 * this listener. The first onBillingSetupFinished resumes that continuation: with the owner's
 * billingClient on OK, or with a not-signed-in error for any other code. A disconnect is only
 * logged and never touches the continuation.
 */
package vng.com.sdk.internal

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import vng.com.sdk.internal.core.helper.SdkLogger

/**
 * Listener for billing setup completion that handles connection results
 * and delegates the result back to the continuation.
 */
class BillingSetupListener(
    private val continuation: Continuation<BillingClient>,
    private val client: GooglePlayBilling
) : BillingClientStateListener {
    // Flag to track if setup operation is completed
    var setupFinished: Boolean = false

    override fun onBillingServiceDisconnected() {
        SdkLogger.instance.warn(
            SdkLogger.LogCategory.payment,
            "Billing service disconnected"
        )
    }

    override fun onBillingSetupFinished(result: BillingResult) {
        SdkLogger.instance.debug(
            SdkLogger.LogCategory.payment,
            "Billing setup finished: $result"
        )
        // Resume the continuation only once
        if (!this.setupFinished) {
            // This is set before resuming because a Kotlin continuation throws
            // IllegalStateException if it is resumed twice. A repeated setup callback therefore
            // only logs.
            this.setupFinished = true
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                SdkLogger.instance.error(
                    SdkLogger.LogCategory.payment,
                    "Billing setup failed, error code: ${result.responseCode}"
                )
                continuation.resumeWithException(
                    Exception(ApiError(ErrorCode.NOT_SIGN_IN_GOOGLE_PLAY_CODE).toMessage())
                )
            } else {
                continuation.resume(client.billingClient)
            }
        }
    }
}
