/*
 * Use case that invalidates a secure account session. validateParams copies the param's game info,
 * user info, secure session ID and init flag into a request. execute sends that request to the
 * repository, logs the outcome for each Result2 kind, and returns the result unchanged. Its logs
 * go under the category Invalidate, nested in SecureAccount under root, and configure has the
 * component inject its dependencies.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.requests.InvalidateSecureAccountRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.InvalidateSecureAccountUseCaseParam
import vng.com.sdk.internal.core.helper.SdkLogger.LogCategory
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel

internal class InvalidateSecureAccountUseCase3(
    private val repository: InvalidateSecureAccountHandler
) : SessionService(repository) {

    /**
     * The inner withName is applied first, so SecureAccount sits directly under root and
     * Invalidate sits under SecureAccount.
     */
    override fun getLogger(): LogCategory =
        withName("Invalidate", withName("SecureAccount", LogCategory.root()))

    override fun configure(component: SdkSubcomponent) {
        component.inject(this)
    }

    /**
     * No field is checked here, so every param maps to a request.
     */
    override suspend fun validateParams(param: InvalidateSecureAccountUseCaseParam): InvalidateSecureAccountRequest {
        log(LogLevel.DEBUG, "🧩 Validating InvalidateSecureAccount params...")
        log(LogLevel.DEBUG, "📦 Param[useCaseParam]: ${param.toJsonPretty()}")

        val request = InvalidateSecureAccountRequest(
            param.gameInfo,
            param.userInfo,
            param.secureSessionID,
            param.isCallFromInitSecureAccount,
        )

        log(LogLevel.INFO, "✅ Validation completed — using provided request: ${request.toJsonPretty()}")
        return request
    }

    override suspend fun execute(request: InvalidateSecureAccountRequest): Result2<String> {
        log(LogLevel.DEBUG, "🧩 Executing InvalidateSecureAccount request...")
        log(LogLevel.DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")

        val result = repository.invalidateSecureAccount(request)

        // Result2 kinds other than the four listed are not logged in this block; they appear only
        // in the final log line.
        when (result) {
            is Result2.Success -> {
                val data: String = result.executeRequest()
                log(LogLevel.INFO, "✅ Invalidate secure account succeeded")
            }
            is Result2.Failure -> log(LogLevel.ERROR, "❌ Invalidate secure account failed: ${result.detail}")
            is Result2.Denied -> log(LogLevel.ERROR, "❌ Invalidate secure account failed: ${result.detail}")
            is Result2.Unavailable -> log(LogLevel.ERROR, "❌ Invalidate secure account failed: ${result.detail}")
            else -> Unit
        }

        log(LogLevel.INFO, "🏁 Finished executing InvalidateSecureAccount with result: $result")
        // The repository's result is returned whatever its kind, so callers must handle failures
        // themselves.
        return result
    }

}
