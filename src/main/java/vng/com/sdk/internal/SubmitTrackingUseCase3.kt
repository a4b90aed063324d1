/*
 * Submits a tracking request through the repository and logs each step. validateParams builds the
 * request from the param's user and game info plus the stored game config. execute sends that
 * request, logs the outcome by result type and returns the repository result as is. gameConfig is
 * field-injected in configure, so configure must run before validateParams reads it.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.domain.requests.SubmitTrackingRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.SubmitTrackingUseCaseParam
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel
import vng.com.sdk.internal.core.helper.SdkLogger.LogCategory as LoggerTag

internal class SubmitTrackingUseCase3(
    private val submitTrackingRepository: TrackingRepository
) : SubmitTrackingUseCase2(submitTrackingRepository) {

    /**
     * This is lateinit, so reading it before configure has injected it throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var gameConfig: ConfigRepository<GameConfig>

    override fun configure(component: SdkSubcomponent) {
        component.inject(this)
    }

    override fun getLogger(): LoggerTag =
        withName("SubmitTracking", LoggerTag.root())

    override suspend fun validateParams(param: SubmitTrackingUseCaseParam): SubmitTrackingRequest {
        log(LogLevel.DEBUG, "🧩 Validating SubmitTracking params...")
        log(LogLevel.DEBUG, "📦 Param[useCaseParam]: ${param.toJsonPretty()}")

        val userInfo = param.userInfo
        val gameInfo = param.gameInfo
        // Reads the stored GameConfig through the non-blocking accessor. From here on, the local
        // name shadows the injected field.
        val gameConfig = gameConfig.getDataStoreNonBlocking()
        val result = SubmitTrackingRequest(userInfo, gameInfo, gameConfig)

        log(LogLevel.INFO, "✅ Validation completed — using provided request: ${result.toJsonPretty()}")
        return result
    }

    override suspend fun execute(request: SubmitTrackingRequest): DataState<String> {
        log(LogLevel.DEBUG, "🧩 Executing SubmitTracking...")
        log(LogLevel.DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")

        val result = submitTrackingRepository.submitTracking(request)

        if (result is Result2.Success) {
            DataMapper.map(result)
            log(LogLevel.INFO, "✅ Submit tracking executed successfully")
        }

        // Failure, Denied and Unavailable each log their detail at ERROR with the same message.
        // Any other result type reaches only the final INFO line.
        if (result is Result2.Failure) {
            val detail = result.detail
            log(
                LogLevel.ERROR,
                "❌ Submit tracking execution failed: $detail"
            )
        }

        if (result is Result2.Denied) {
            val detail = result.detail
            log(
                LogLevel.ERROR,
                "❌ Submit tracking execution failed: $detail"
            )
        }

        if (result is Result2.Unavailable) {
            val detail = result.detail
            log(
                LogLevel.ERROR,
                "❌ Submit tracking execution failed: $detail"
            )
        }

        log(LogLevel.INFO, "🏁 Finished executing SubmitTracking with result: $result")
        return result
    }
}
