/*
 * Runs the latency-config use case: it builds a config-time request from the caller's game info,
 * sends it through the injected ConfigRequestHandler, and returns the result unchanged. Each step
 * is logged under the "LatencyConfig" config category. validateParams always produces a request,
 * since it performs no checks beyond copying the game info.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.remote.responses.ConfigTimeResponse
import vng.com.sdk.internal.core.domain.requests.ConfigTimeRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.LatencyConfigUseCaseParam
import vng.com.sdk.internal.core.helper.SdkLogger as DebugLogger
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel

internal class LatencyConfigUseCase(private val repository: ConfigRequestHandler) :
    LatencyConfigTask(repository) {

    override fun getLogger() = HelperUtils.withName("LatencyConfig", DebugLogger.LogCategory.config)

    override fun configure(component: SdkSubcomponent) = component.inject(this)

    /**
     * Only gameInfo is carried from the parameter into the request; any other parameter fields are
     * ignored.
     */
    override suspend fun validateParams(useCaseParam: LatencyConfigUseCaseParam): ConfigTimeRequest {
        log(LogLevel.DEBUG, "🧩 Validating LatencyConfig params...")
        log(LogLevel.DEBUG, "📦 Param[useCaseParam]: ${useCaseParam.toJsonPretty()}")
        val request = ConfigTimeRequest(
            game = useCaseParam.gameInfo
        )
        log(
            LogLevel.INFO,
            "✅ Validation completed — using provided request: ${request.toJsonPretty()}"
        )
        return request
    }

    override suspend fun execute(request: ConfigTimeRequest): DataState<ConfigTimeResponse> {
        log(LogLevel.DEBUG, "🧩 Executing LatencyConfig request...")
        log(LogLevel.DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")
        // The repository result is returned as-is whatever its outcome; the when block below only
        // chooses what to log.
        val result = repository.getConfigTime(request)

        when (result) {
            is Result2.Success -> {
                result.payload
                log(LogLevel.INFO, "✅ Latency config executed successfully")
            }
            is Result2.Failure -> {
                log(LogLevel.ERROR, "❌ Latency config execution failed: ${result.detail}")
            }
            is Result2.Denied -> {
                log(LogLevel.ERROR, "❌ Latency config execution failed: ${result.detail}")
            }
            is Result2.Unavailable -> {
                log(LogLevel.ERROR, "❌ Latency config execution failed: ${result.detail}")
            }
            else -> {}
        }
        log(LogLevel.INFO, "🏁 Finished executing LatencyConfig with result: $result")
        // Failures are not thrown, so callers must inspect the returned result to tell success
        // from Failure, Denied or Unavailable.
        return result
    }
}
