/*
 * Turns event-button parameters into an EventButtonRequest and runs it through the given
 * repository, logging each stage. validateParams builds the request from the param's first two
 * destructured values without checking them. execute sends that request, logs success data or
 * failure detail according to the result type, and returns the repository's result unchanged.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.EventButtonData
import vng.com.sdk.internal.core.domain.requests.EventButtonRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.EventButtonDataUseCaseParam
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel

internal class EventButtonExecutor(
    private val repository: EventButtonUseCase
) : BaseEventButtonUseCase(repository) {

    override fun getLogger(): SdkLogger.LogCategory =
        "EventButton".withName(SdkLogger.LogCategory.root())

    override fun configure(component: SdkSubcomponent) {
        component.inject(this)
    }

    override suspend fun validateParams(param: EventButtonDataUseCaseParam): EventButtonRequest {
        log(LogLevel.DEBUG, "🧩 Validating EventButtonData params...")
        log(LogLevel.DEBUG, "📦 Param[useCaseParam]: ${param.toJsonPretty()}")

        // Positional component1 and component2 calls mean that reordering the param's constructor
        // properties silently changes which values fill the request.
        val validRequest =  EventButtonRequest(param.component1(), param.component2())

        log(LogLevel.INFO, "✅ Validation completed — using provided request: ${validRequest.toJsonPretty()}")

        return validRequest
    }

    override suspend fun execute(request: EventButtonRequest): DataState<EventButtonData> {
        log(LogLevel.DEBUG, "🧩 Executing EventButtonData request...")
        log(LogLevel.DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")

        val result = repository.request(request)

        // Any other result type reaches the empty else branch and is logged only by the final
        // summary line.
        when (result) {
            is Result2.Success    -> {
                // The cast runs only for the success log; if the returned value is not
                // EventButtonData, it throws ClassCastException before execute returns.
                val data = RequestExecutor.executeRequest(result) as EventButtonData
                log(LogLevel.INFO, "✅ EventButtonData request succeeded — data: ${data.toJsonPretty()}")
            }
            is Result2.Failure -> log(LogLevel.ERROR, "❌ EventButtonData request failed: ${result.detail}")
            is Result2.Denied-> log(LogLevel.ERROR, "❌ EventButtonData request failed: ${result.detail}")
            is Result2.Unavailable     -> log(LogLevel.ERROR, "❌ EventButtonData request failed: ${result.detail}")
            else -> {}
        }

        log(LogLevel.INFO, "🏁 Finished executing EventButtonData with result: $result")
        return result
    }
}
