/*
 * Runs the forgot-password-by-email use case. validateParams builds a request from the caller's
 * game info and email plus the stored game config, and throws an InAppMessageException when the
 * request reports an email error. execute passes that request to the repository, logs the outcome
 * by result variant and returns the repository result unchanged. gameConfig is injected in
 * configure, so configure must run before validateParams reads it.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.data.models.EmailForgotPassword
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.domain.requests.EmailForgotPasswordRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.EmailForgotPasswordUseCaseParam
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel.DEBUG
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel.ERROR
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel.INFO
import vng.com.sdk.internal.core.helper.SdkLogger.LogCategory

internal class EmailForgotPasswordInteractor(
    private val repository: EmailForgotPasswordUseCase2
) : EmailForgotPasswordUseCase3(repository) {

    @Inject
    lateinit var gameConfig: ConfigRepository<GameConfig>


    override fun getLogger(): LogCategory {
        // Tags this use case's log lines with its own name under the use-case category.
        return "EmailForgotPassword".withName(LogCategory.useCase())
    }

    override fun configure(component: SdkSubcomponent) {
        component.inject(this)
    }

    override suspend fun validateParams(useCaseParam: EmailForgotPasswordUseCaseParam): EmailForgotPasswordRequest {
        log(DEBUG, "🧩 Validating EmailForgotPassword params...")
        log(DEBUG, "📦 Param[useCaseParam]: ${useCaseParam.toJsonPretty()}")

        // The game config is read through getDataStoreNonBlocking from the injected repository.
        val request = EmailForgotPasswordRequest(
            gameInfo = useCaseParam.gameInfo,
            gameConfig = getDataStoreNonBlocking(gameConfig),
            email = useCaseParam.email
        )

        // A non-blank value here is the validation error message
        request.emailError?.takeIf { it.trim().isNotEmpty() }?.let {
            // Throwing here stops the flow before execute. A null or whitespace-only error lets
            // the request through.
            log(ERROR, "❌ Invalid input: $it")
            throw InAppMessageException(it)
        }

        log(INFO, "✅ Validation completed — using provided request: ${request.toJsonPretty()}")
        return request
    }

    override suspend fun execute(request: EmailForgotPasswordRequest): DataState<EmailForgotPassword> {
        log(DEBUG, "🧩 Executing EmailForgotPassword...")
        log(DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")

        val result = repository.requestEmailForgotPassword(request)

        // This branch only logs. Failure, Denied and Unavailable each log their detail the same
        // way, and any other variant logs nothing.
        when (result) {
            is Result2.Success -> {
                val mappedResult = DataMapper.map(result)
                log(INFO, "✅ Forgot password succeeded — email=${request.email}")
            }

            is Result2.Failure -> {
                log(ERROR, "❌ Forgot password failed: ${result.detail}")
            }

            is Result2.Denied -> {
                log(ERROR, "❌ Forgot password failed: ${result.detail}")
            }

            is Result2.Unavailable -> {
                log(ERROR, "❌ Forgot password failed: ${result.detail}")
            }

            else -> {}
        }

        log(INFO, "🏁 Finished executing EmailForgotPassword with result: $result")
        // The caller receives the repository's result as is, whether or not it succeeded.
        return result
    }
}
