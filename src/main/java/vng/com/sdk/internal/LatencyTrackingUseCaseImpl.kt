/*
 * Turns latency-tracking params into a request and sends it through the repository's trackLatency,
 * logging each step. validateParams runs first and builds the request; execute then sends it and
 * returns the repository's result.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.requests.LatencyTrackingRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.LatencyTrackingUseCaseParam
import vng.com.sdk.internal.core.helper.SdkLogger

/**
 * Use case that builds a [LatencyTrackingRequest] from its params and
 * executes it through the injected repository, logging each step.
 */
internal class LatencyTrackingUseCaseImpl(private val repository: ConfigRequestHandler) :
    RepositoryUseCase(repository) {
    /**
     * Logs go to the Analytics category under the name LatencyTracking.
     */
    override fun getLogger(): SdkLogger.LogCategory = withName("LatencyTracking", SdkLogger.LogCategory.Analytics)

    override fun configure(component: SdkSubcomponent) {
        component.inject(this)
    }

    override suspend fun validateParams(param: LatencyTrackingUseCaseParam): LatencyTrackingRequest {
        log(SdkLogger.LogLevel.DEBUG,"🧩 Validating LatencyTracking params...")
        log(SdkLogger.LogLevel.DEBUG,"📦 Param[useCaseParam]: ${param.toJsonPretty()}")

        // The request is copied from the params field by field with no checks, so whatever they
        // hold is sent as is.
        val impl =  LatencyTrackingRequest(
            param.gameInfo,
            param.pingParserInfo,
            param.pingInfo
        )
        log(SdkLogger.LogLevel.INFO,"✅ Validation completed — using provided request: ${impl.toJsonPretty()}")
        return impl
    }

    override suspend fun execute(request: LatencyTrackingRequest): Result2<String> {
        log(SdkLogger.LogLevel.DEBUG,"🧩 Executing LatencyTracking request...")
        log(SdkLogger.LogLevel.DEBUG,"📦 Param[request]: ${request.toJsonPretty()}")

        val result = repository.trackLatency(request)

        if (result is Result2.Success) {
            val data = result.executeRequest()
            log(SdkLogger.LogLevel.INFO,"✅ Latency tracking executed successfully")

        }

        // Failure, Denied and Unavailable each log the same error line with their detail, while
        // Success logs only an info line.
        if (result is Result2.Failure) {
            log(SdkLogger.LogLevel.ERROR,"❌ Latency tracking execution failed: ${result.detail}")
        }

        if (result is Result2.Denied) {
            log(SdkLogger.LogLevel.ERROR,"❌ Latency tracking execution failed: ${result.detail}")
        }

        if (result is Result2.Unavailable) {
            log(SdkLogger.LogLevel.ERROR,"❌ Latency tracking execution failed: ${result.detail}")
        }

        log(SdkLogger.LogLevel.INFO,"🏁 Finished executing LatencyTracking with result: $result")
        // The repository's result is returned unchanged, whatever its state.
        return result
    }
}
