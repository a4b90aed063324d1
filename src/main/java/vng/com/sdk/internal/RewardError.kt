package vng.com.sdk.internal

/**
 * Exception thrown when reward operations fail, encapsulating error message and retry capability.
 *
 * @property message Human-readable error message describing the failure.
 * @property isRetry Indicates whether the operation should be retried.
 */
data class RewardError(
    override var message: String?,
    val isRetry: Boolean,
): Exception(message)
