/*
 * Sends a log request through the injected LogUseCase and logs each stage of the work.
 * validateParams logs the param and returns the request inside it unchanged. execute sends that
 * request and logs the result by kind. The log category starts as auth and turns to core when an
 * open-app request is validated; nothing sets it back, so later calls on the same instance also
 * log under core.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.requests.ALogRequest
import vng.com.sdk.internal.core.domain.requests.LogOpenAppRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.SendLogUseCaseParam
import vng.com.sdk.internal.core.helper.SdkLogger

class SendLogUseCase(sendLogRepository: LogUseCase) :
    AbstractLogSender(sendLogRepository) {
    private val repository: LogUseCase = sendLogRepository
    private var logTag: SdkLogger.LogCategory = SdkLogger.LogCategory.auth

    override fun getLogger(): SdkLogger.LogCategory {
        // The named category is built from the current logTag, so it follows the switch made in
        // validateParams.
        return withName("SendLog", logTag)
    }

    override fun configure(component: SdkSubcomponent) {
        component.inject(this)
    }

    override suspend fun validateParams(param: SendLogUseCaseParam): ALogRequest {
        if(param.logRequest is LogOpenAppRequest){
            logTag = SdkLogger.LogCategory.core
        }
        log(SdkLogger.LogLevel.DEBUG, "🧩 Validating SendLog params...")
        log(SdkLogger.LogLevel.DEBUG,"📦 Param[useCaseParam]: ${param.toJsonPretty()}")
        return param.logRequest.also {
            log(SdkLogger.LogLevel.INFO,
                "✅ Validation completed — using provided request: ${it.toJsonPretty()}")
        }
    }

    override suspend fun execute(request: ALogRequest): DataState<String> {
        log(SdkLogger.LogLevel.DEBUG, "🧩 Executing SendLog...")
        log(SdkLogger.LogLevel.DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")
        return repository.sendLog(request).also {
            // Only Success is unpacked. Denied, Failure and Unavailable log their detail as
            // errors, and any other result gets only the closing log line.
            if (it is Result2.Success<String>) {
                DataMapper.extractData(it)
                log(
                    SdkLogger.LogLevel.INFO,
                    "✅ Send log executed successfully"
                )
            } else {
                when(it){
                    is Result2.Denied -> log(SdkLogger.LogLevel.ERROR, "❌ Send log execution failed: ${it.detail}")
                    is Result2.Failure -> log(SdkLogger.LogLevel.ERROR, "❌ Send log execution failed: ${it.detail}")
                    is Result2.Unavailable -> log(SdkLogger.LogLevel.ERROR, "❌ Send log execution failed: ${it.detail}")
                    else -> Unit
                }
            }
            log(SdkLogger.LogLevel.INFO, "🏁 Finished executing SendLog with result: $it")
        }
    }
}
