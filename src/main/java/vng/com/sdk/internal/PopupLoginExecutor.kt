package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.PopupLogin
import vng.com.sdk.internal.core.domain.requests.PopupLoginRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.PopupLoginUseCaseParam
import vng.com.sdk.internal.core.helper.SdkLogger

/**
 * Executor to handle the logic of performing a popup login request.
 *
 * @property popupLoginRepository Repository used to execute the popup login request.
 */
class PopupLoginExecutor(private val popupLoginRepository: PopupLoginUseCase) :
    BasePopupLoginUseCase(popupLoginRepository) {

    /**
     * Logger for this use case.
     *
     * Extends base logger [SdkLogger.LogCategory.USE_CASE] with the use case name `PopupLogin`.
     */
    override fun getLogger(): SdkLogger.LogCategory {
        return withName("PopupLogin", SdkLogger.LogCategory.USE_CASE)
    }

    /**
     * Injects dependencies into this use case from the given Dagger component.
     *
     * @param component The SDK's subcomponent.
     */
    override fun configure(component: SdkSubcomponent) {
        // Fills the @Inject fields, gameConfig among them; this must run before validateParams,
        // which reads gameConfig.
        component.inject(this)
    }

    /**
     * Reading this lateinit property before configure has injected it throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var gameConfig: EncryptedDataStoreSerializer<GameConfig>

    /**
     * Builds the [PopupLoginRequest] from the stored game config and the
     * user and game info of the given use case param.
     *
     * @param useCaseParam Original parameter from the client.
     * @return A validated [PopupLoginRequest] instance.
     */
    override suspend fun validateParams(useCaseParam: PopupLoginUseCaseParam): PopupLoginRequest {
        log(SdkLogger.LogLevel.DEBUG, "🧩 Validating PopupLogin params...")
        log(SdkLogger.LogLevel.DEBUG, "📦 Param[useCaseParam]: ${useCaseParam.toJsonPretty()}")

        // The game config comes from local storage, not from the client param, and is read again
        // on every validation.
        val gameConfigInter= gameConfig.getDataStoreNonBlocking()

        // Nothing is checked or rejected here: user and game are passed through exactly as the
        // client gave them.
        val paramImpl = PopupLoginRequest(
            gameConfigInter,
            useCaseParam.userInfo,
            useCaseParam.gameInfo,
        )

        log(SdkLogger.LogLevel.INFO, "✅ Validation completed — using provided request: ${paramImpl.toJsonPretty()}")
        return paramImpl
    }

    /**
     * Executes the [PopupLoginRequest] via the repository layer.
     *
     * Logs every major step, including success, failure, and denial scenarios.
     *
     * @param request Validated popup login request.
     * @return The result returned by the repository.
     */
    override suspend fun execute(request: PopupLoginRequest): Result2<PopupLogin> {
        log(SdkLogger.LogLevel.DEBUG, "🧩 Executing PopupLogin request...")
        log(SdkLogger.LogLevel.DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")

        // Every branch returns the repository result unchanged; only the log line differs.
        // Failure, Denied and Unavailable log the same message, so only detail tells them apart.
        return when (val result = popupLoginRepository.requestPopupLogin(request)) {
            is Result2.Success -> {
                val resultdata =  RequestExecutor.executeRequest(result)
                log(SdkLogger.LogLevel.INFO, "✅ Popup login executed successfully")
                result
            }
            is Result2.Failure -> {
                 log(SdkLogger.LogLevel.ERROR, "❌ Popup login execution failed: ${result.detail}")
                result
            }
            is Result2.Denied -> {
                log(SdkLogger.LogLevel.ERROR, "❌ Popup login execution failed: ${result.detail}")
                result
            }
            is Result2.Unavailable -> {
                log(SdkLogger.LogLevel.ERROR, "❌ Popup login execution failed: ${result.detail}")
                result
            }
            else -> result
        }.also {
            // Runs after whichever branch matched, including else, so every call ends with one
            // finish log.
            log(SdkLogger.LogLevel.INFO, "🏁 Finished executing PopupLogin with result: $it")
        }
    }
}
