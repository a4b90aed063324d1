/*
 * Restarts discovery for a user by cancelling the running discovery use case and waiting 200 ms.
 * It then hands retryWithDelays three attempts, delays of 2000, 8000 and 32000 ms, and a
 * DiscoveryRetryAction for this user and boot info. shouldRetry judges each result.
 */
package vng.com.sdk.internal

import kotlinx.coroutines.delay
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.BootInfo
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.SdkLogger.LogCategory

internal suspend  fun retryCoroutine(sdk: SdkCore, userInfo: UserInfo, bootInfo: BootInfo){
    sdk.apolloDiscoveryUseCase.cancel()
    delay(200)
    retryWithDelays(
        attempts = 3,
        shouldRetry =  { result -> shouldRetry(sdk, userInfo,  result)},
        delays = listOf(2000L, 8000L, 32000L),
        delay = { DiscoveryRetryAction(sdk, userInfo, bootInfo)(it) }
    )
}

/**
 * Any result that is not a Failure has a null detail, so it never retries.
 */
private fun shouldRetry(sdk : SdkCore, userInfo: UserInfo, result: Result2<*>): Boolean {
    val currentUser = sdk.getUserInfo()
    val detail = (result as? Result2.Failure)?.detail
    val code = detail?.statusCode
    // Only the last error detail decides the error type; anything else counts as unknown
    val errorType = detail?.details?.filterIsInstance<ErrorDetail>()?.lastOrNull()?.errorType
        ?: ApiErrorType.UnknownError
    // A retry needs a Failure whose code is not NOCODE and whose type is not AuthError. Its status
    // must not be 403 or 503, and the signed-in user must still be the one the retry began for.
    // For example, status 500 for the same user retries, but the same failure after a user switch
    // stops.
    val shouldRetry =
        detail != null &&
                detail.errorCode != ErrorCode.NOCODE &&
                errorType != ApiErrorType.AuthError &&
                currentUser?.userId == userInfo.userId &&
                code != 403 && code != 503

    SdkLogger.debug(
        LogCategory.apolloInAppMessage,
        "🧩 Evaluating retry predicate..."
    )
    SdkLogger.debug(LogCategory.apolloInAppMessage, "📦 Param[shouldRetry]: $shouldRetry")
    return shouldRetry
}
