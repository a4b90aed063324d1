/*
 * Initializes a secure account through the repository given at construction and logs each stage.
 * validateParams builds the request from the parameter's game and user info without further
 * checks. execute passes that request to repository.initSecureAccount and returns its result
 * unchanged. Success is logged at info level with what executeRequest returns, while Failure,
 * Denied and Unavailable each log their detail at error level. Any other result appears only in
 * the final summary line.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.SecureInfo
import vng.com.sdk.internal.core.domain.requests.InitSecureAccountRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.InitSecureAccountUseCaseParam
import vng.com.sdk.internal.core.helper.SdkLogger as DebugLogger

class InitSecureAccountUseCase2(private val repository: SecureAccountUseCase) :
    InitSecureAccountUseCase(repository) {
    override fun configure(component: SdkSubcomponent) {
        component.inject(this)
    }

    /**
     * Names are nested: "SecureAccount" is applied to the use-case category first, and "Init" to
     * that result.
     */
    override fun getLogger(): DebugLogger.LogCategory =
        "Init".withName("SecureAccount".withName(DebugLogger.LogCategory.useCase))

    override suspend fun validateParams(param: InitSecureAccountUseCaseParam): vng.com.sdk.internal.core.domain.requests.InitSecureAccountRequest {
        log(DebugLogger.LogLevel.DEBUG, "🧩 Validating InitSecureAccount params...")
        log(DebugLogger.LogLevel.DEBUG, "📦 Param[useCaseParam]: ${param.toJsonPretty()}")

        val request = InitSecureAccountRequest(param.gameInfo, param.userInfo)

        log(DebugLogger.LogLevel.INFO, "✅ Validation completed — using provided request: ${request.toJsonPretty()}")
        return request
    }

    override suspend fun execute(request: vng.com.sdk.internal.core.domain.requests.InitSecureAccountRequest): DataState<SecureInfo> {
        log(DebugLogger.LogLevel.DEBUG, "🧩 Executing InitSecureAccount request...")
        log(DebugLogger.LogLevel.DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")

        val result = repository.initSecureAccount(request)

        // The checks are independent ifs rather than a when, so a result that matches none of
        // these types falls through to the summary log alone.
        if (result is Result2.Success) log(DebugLogger.LogLevel.INFO, "✅ Init secure account succeeded: ${result.executeRequest().toJsonPretty()}")
        if (result is Result2.Failure) log(DebugLogger.LogLevel.ERROR, "❌ Init secure account failed: ${result.detail}")
        if (result is Result2.Denied) log(DebugLogger.LogLevel.ERROR, "❌ Init secure account failed: ${result.detail}")
        if (result is Result2.Unavailable) log(DebugLogger.LogLevel.ERROR, "❌ Init secure account failed: ${result.detail}")

        log(DebugLogger.LogLevel.INFO, "🏁 Finished executing InitSecureAccount with result: $result")
        return result
    }
}
