package vng.com.sdk.internal

/** PaymentManager's name for the verify state of a receipt. */
typealias ReceiptAction = VerifyState
