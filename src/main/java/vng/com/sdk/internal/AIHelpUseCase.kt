package vng.com.sdk.internal

import javax.inject.Inject
import net.aihelp.init.AIHelpSupport
import vng.com.sdk.core.data.models.AIHelpUserInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.requests.AIHelpApiConfigRequest
import vng.com.sdk.internal.core.domain.requests.AIHelpRequest
import vng.com.sdk.internal.core.domain.requests.AIHelpUserRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.AIHelpUseCaseParam
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel

/**
 * Use case responsible for handling AIHelp-related operations such as updating user info
 * and displaying the AIHelp configuration UI.
 *
 * This use case validates the input parameters and logs every step of execution.
 */
internal class AIHelpUseCase @Inject constructor(
    private val gameInfo: GameInfo
) : AiHelpHandler() {

    /**
     * Routes this use case's log output to the aiHelp category.
     */
    override fun getLogger(): SdkLogger.LogCategory = SdkLogger.LogCategory.aiHelp

    override fun configure(component: SdkSubcomponent) {
        component.inject(this)
    }

    /**
     * Validates the input parameter for AIHelp operations.
     *
     * @param param The wrapped use case parameter.
     * @return The extracted [AIHelpRequest].
     * @throws InAppMessageException if validation fails.
     */
    @Throws(InAppMessageException::class)
    override suspend fun validateParams(param: AIHelpUseCaseParam<AIHelpRequest>): AIHelpRequest {
        log(LogLevel.DEBUG, "🧩 Validating AIHelpUseCase params...")
        log(LogLevel.DEBUG, "📦 Param[useCaseParam]: ${param.toJsonPretty()}")

        // Validation checks the injected gameInfo, not the request; a null or whitespace-only
        // message counts as a pass.
        val errorMessage = AIHelpUserInfo.Builder.validateData(gameInfo)
        if (errorMessage != null && errorMessage.trim().isNotEmpty()) {
            log(LogLevel.ERROR, "❌ Validation failed: $errorMessage")
            throw InAppMessageException(errorMessage)
        }

        // The request is returned unchanged; nothing in it is checked here.
        val request = param.request
        log(LogLevel.DEBUG, "✅ Validation passed — using provided request: ${request.toJsonPretty()}")
        return request
    }

    /**
     * Executes the AIHelp request.
     * Supports both [AIHelpUserRequest] (user info update) and
     * [AIHelpApiConfigRequest] (UI configuration display).
     *
     * @param request The validated [AIHelpRequest].
     * @return A [Result2]<[String]> representing success or failure with metadata.
     */
    override suspend fun execute(request: AIHelpRequest): Result2<String> {
        log(LogLevel.INFO, "🚀 Executing AIHelpUseCase request...")
        log(LogLevel.DEBUG, "📦 Request params: ${request.toJsonPretty()}}")

        // Any throwable from the handlers or the AIHelp SDK calls becomes a Failure with
        // ErrorCode.NOCODE carrying the throwable's message, so execute never throws.
        return try {
            val result = when (request) {
                is AIHelpUserRequest -> {
                    log(LogLevel.DEBUG, "👤 Handling AIHelpUserRequest")
                    updateUserInfo(request)
                }

                is AIHelpApiConfigRequest -> {
                    log(LogLevel.DEBUG, "⚙️ Handling AIHelpApiConfigRequest")
                    showConfigUi(request)
                }

                else -> {
                    // Request subtypes other than the two handled here fail with NOCODE instead of
                    // throwing.
                    log(LogLevel.WARN, "⚠️ Unknown AIHelp request type: ${request::class.simpleName}")
                    Result2.Failure(ParcelableError(ErrorCode.NOCODE))
                }
            }
            log(LogLevel.INFO, "🏁 Finished executing with result: $result")
            result
        } catch (throwable: Throwable) {
            log(LogLevel.ERROR, "🔥 Exception during AIHelp execution: ${throwable.message}", throwable)
            Result2.Failure(ParcelableError(ErrorCode.NOCODE, throwable.message))
        }
    }

    /**
     * Updates the user information for AIHelp.
     *
     * @param request The AIHelp user request containing user details.
     * @return [Result2.Success] if successfully updated.
     */
    private fun updateUserInfo(request: AIHelpUserRequest): Result2<String> {
        log(LogLevel.DEBUG, "📡 Setting AIHelp user info...")
        log(LogLevel.DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")

        // When gameInfo has no aiHelp section, the app key falls back to an empty string; no check
        // here stops the update.
        AIHelpSupport.updateUserInfo(
            request.userInfo.getUserConfig(gameInfo.aiHelp?.appKey ?: "")
        )

        log(LogLevel.INFO, "✅ AIHelp user info updated successfully")
        // Same fixed success value as showConfigUi, with an empty string as data; it only signals
        // that the call returned.
        return Result2.Success(1, "", "")
    }

    /**
     * Displays the AIHelp configuration UI.
     *
     * @param request The AIHelp API configuration request.
     * @return [Result2.Success] after opening the UI.
     */
    private fun showConfigUi(request: AIHelpApiConfigRequest): Result2<String> {
        log(LogLevel.DEBUG, "🧭 Opening AIHelp UI with provided config...")
        log(LogLevel.DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")

        // Success is reported as soon as show returns; nothing here waits for or checks the UI.
        AIHelpSupport.show(request.userInfo.apiConfig)

        log(LogLevel.INFO, "✅ AIHelp UI displayed successfully")
        return Result2.Success(1, "", "")
    }
}
