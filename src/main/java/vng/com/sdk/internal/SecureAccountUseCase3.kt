/*
 * Turns a secure-account parameter into a request, then runs it through the repository and logs
 * the outcome. validateParams builds a ZingSecureRequest or EmailSecureRequest from the input's
 * action. It throws when the action matches neither type or the built request reports a validation
 * error. execute sends the validated request to repository.fetchUser and returns its Result2
 * unchanged. The constructor's repository also goes to SecureAccountUseCase2.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.Result2.Denied
import vng.com.sdk.internal.Result2.Failure
import vng.com.sdk.internal.Result2.Success
import vng.com.sdk.internal.Result2.Unavailable
import vng.com.sdk.internal.core.domain.requests.EmailSecureRequest
import vng.com.sdk.internal.core.domain.requests.SecureRequest
import vng.com.sdk.internal.core.domain.requests.ZingSecureRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.SecureAccountUseCaseParam
import vng.com.sdk.internal.core.helper.SdkLogger.LogCategory
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel

internal class SecureAccountUseCase3 (private val repository: UserRepository2): SecureAccountUseCase2(repository) {

    override fun getLogger(): LogCategory =
        withName("SecureAccount", LogCategory.auth)

    override fun configure(component: SdkSubcomponent) {
        component.inject(this)
    }

    @Throws(InAppMessageException::class)
    override suspend fun validateParams(param: SecureAccountUseCaseParam): SecureRequest {
        log(LogLevel.DEBUG, "🧩 Validating SecureAccount params...")
        log(LogLevel.DEBUG, "📦 Param[useCaseParam]: action=${param.secureInput?.action}")

        // A null secureInput or a null action takes the else branch, so a request is only built
        // for a known action.
        val request = when (param.secureInput?.action) {
            SecureAccountAction.ZING_SECURE_ACCOUNT -> {
                ZingSecureRequest(
                    param.gameInfo,
                    param.secureInput,
                    param.userInfo)
            }

            SecureAccountAction.EMAIL_SECURE_ACCOUNT -> {
                EmailSecureRequest(
                    param.gameInfo,
                    param.secureInput,
                    param.userInfo,)
            }

            else -> {
                // Unknown actions fail here, before any request-level validation runs.
                throw PassException.create(InitStage.CREATE_SECURE_ACCOUNT_TYPE)
            }
        }

        val validationError = request.validationError
        // Only a non-null, non-blank message counts as a failure, so null, empty or
        // whitespace-only text lets the request through.
        if (!validationError.isNullOrBlank()) {
            log(LogLevel.ERROR, "❌ SecureAccount validation failed: $validationError")
            throw InAppMessageException(validationError)
        }

        log(LogLevel.INFO, "✅ Validation completed — using provided request: ${request::class.simpleName}")

        return request
    }

    override suspend fun execute(request: SecureRequest): DataState<LoginResponse> {
        log(LogLevel.DEBUG, "🧩 Executing SecureAccount request...")
        log(LogLevel.DEBUG, "📦 Param[request]: ${request::class.simpleName}")
        // The checks below only log; the repository's result is returned exactly as received.
        val result = repository.fetchUser(request)

        if (result is Success) {
            val data = DataMapper.map(result)
            log(LogLevel.INFO, "✅ Secure account executed successfully")
        }

        // Failure, Denied and Unavailable each log their ErrorInfo at ERROR level, while Loading,
        // Idle and Message2 get only the final log line.
        if (result is Failure) {
            val error = result.detail
            log(LogLevel.ERROR, "❌ Secure account execution failed: $error")
        }

        if (result is Denied) {
            val error = result.detail
            log(LogLevel.ERROR, "❌ Secure account execution failed: $error")
        }

        if (result is Unavailable) {
            val error = result.detail
            log(LogLevel.ERROR, "❌ Secure account execution failed: $error")
        }

        // Result2 overrides toString to pretty-printed JSON from GsonUtils, so the whole result,
        // data included, goes into this log.
        log(LogLevel.INFO, "🏁 Finished executing SecureAccount with result: ${result.toString()}")

        return result
    }
}
