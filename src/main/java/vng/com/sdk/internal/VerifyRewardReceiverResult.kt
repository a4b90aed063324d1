package vng.com.sdk.internal

/**
 * Result object to hold the verification result of a reward
 * @property isSuccess Indicates whether the reward verification was successful
 * @property errorMessage Optional error message if the verification failed
 * @property isRetry Indicates whether the verification can be retried
 */
data class VerifyRewardReceiverResult(
    val isSuccess: Boolean = false,
    val errorMessage: String? = null,
    val isRetry: Boolean = false,
): ResultHolder<Boolean>(isSuccess, errorMessage)
