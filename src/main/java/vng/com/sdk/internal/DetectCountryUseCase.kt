/*
 * Detects the user's country through the country repository, and its steps share mutable state.
 * validateParams reads the init flag and builds a CountryRequest from the game info. execute
 * fetches the result and logs it, and trackingParams turns a success into a country field. Because
 * validateParams sets fallback and trackingEvent, the logger category and the tracking event name
 * follow the most recently validated param, so validateParams has to run first on each call.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.data.models.IPInfo
import vng.com.sdk.internal.core.domain.requests.CountryRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.CountryUseCaseParam
import vng.com.sdk.internal.core.helper.SdkLogger as DebugLogger

internal class DetectCountryUseCase @Inject constructor(
   private val countryRepository: CountryRepository2
) : CountryRepositoryHolder(countryRepository) {

    /**
     * Set from param.isInit in validateParams. When true, it removes the tracking event name and
     * moves logging to the config category.
     */
    private var fallback = false
    private var trackingEvent = DebugLogger.LogCategory.auth
    /**
     * Combines the current category with country: auth plus country for a normal lookup, or config
     * plus country after an init lookup.
     */
    override fun getLogger(): DebugLogger.LogCategory =
        trackingEvent + DebugLogger.LogCategory.country

    override fun configure(component: SdkSubcomponent) {
        component.inject(this)
    }

    /**
     * Lookups made during init get no tracking event name. All other lookups report the
     * detect-country event.
     */
    override fun getTrackingEventName(): AnalyticsConstants.SdkEventName? =
        if (fallback) null
        else AnalyticsConstants.SdkEventName.SDK_API_DETECT_COUNTRY

    override suspend fun validateParams(param: CountryUseCaseParam): CountryRequest {
        log(DebugLogger.LogLevel.DEBUG, "🧩 Validating Country params...")
        log(DebugLogger.LogLevel.DEBUG, "📦 Param[useCaseParam]: ${param.toJsonPretty()}")

        // Lookups made during init are not tracked and log under the config category
        fallback = param.isInit
        trackingEvent = if (fallback) DebugLogger.LogCategory.config else DebugLogger.LogCategory.auth

        val request = CountryRequest(gameInfo = param.gameInfo)
        log(DebugLogger.LogLevel.INFO, "✅ Validation completed — using provided request: ${request.toJsonPretty()}")
        return request
    }

    override suspend fun execute(request: CountryRequest): DataState<IPInfo> {
        log(DebugLogger.LogLevel.DEBUG, "🧩 Executing Country request...")
        log(DebugLogger.LogLevel.DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")

        // The repository result is returned unchanged. The checks below only log each outcome.
        val result = countryRepository.fetchCountry(request)

        if (result is Result2.Success) {
            // The converted IPInfo is used only for the debug log.
            val userInfo = RequestExecutor.executeRequest(result) as IPInfo
            log(DebugLogger.LogLevel.DEBUG, "🌍 Received Country result: ${userInfo.toJsonPretty()}")
        }
        if (result is Result2.Failure) {
            log(DebugLogger.LogLevel.ERROR, "❌ Country execution failed: ${result.detail}")
        }
        if (result is Result2.Denied) {
            log(DebugLogger.LogLevel.ERROR, "❌ Country execution failed: ${result.detail}")
        }
        if (result is Result2.Unavailable) {
            log(DebugLogger.LogLevel.ERROR, "❌ Country execution failed: ${result.detail}")
        }
        log(DebugLogger.LogLevel.INFO, "🏁 Finished executing with result: $result")
        return result
    }

    override fun trackingParams(result: DataState<IPInfo>?): HashMap<String, Any>? {
        log(DebugLogger.LogLevel.DEBUG, "🧩 Building tracking params for Country...")
        log(DebugLogger.LogLevel.DEBUG, "📦 Param[result]: $result")

        // Only a Success yields params. A null result or any other outcome, such as Denied,
        // returns null, so no country field is tracked.
        val trackParams = (result as? Result2.Success)?.let {
            hashMapOf<String, Any>("country" to it.payload.country)
        }

        log(DebugLogger.LogLevel.INFO, "🏁 Finished executing with result: ${trackParams.toJsonPretty()}")
        return trackParams
    }
}
