package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.data.models.EmailForgotPassword
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.domain.requests.GuestForgotPasswordRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.GuestForgotPasswordUseCaseParam
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel.DEBUG
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel.ERROR
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel.INFO

/**
 * Executes a password recovery request for a **guest account**.
 *
 * This use case extends [ForgotPasswordUseCase] to provide guest-specific validation
 * and request execution logic. It builds the request from the game info, the stored game config
 * and the email before calling the underlying recovery API.
 *
 * @property repository The repository that sends the forgot-password request.
 */
class GuestForgotPasswordUseCase(
    private val repository: ForgotPasswordUseCase
) : ForgotPasswordUseCase2(repository) {
    /**
     * Filled by configure(); reading it before injection throws
     * UninitializedPropertyAccessException, since it is lateinit.
     */
    @Inject
    lateinit var gameConfig: ConfigRepository<GameConfig>

    /**
     * A getter, so the named log category is rebuilt on every access rather than stored once.
     */
    override fun getLogger(): SdkLogger.LogCategory =
        HelperUtils.withName("GuestForgotPassword", SdkLogger.LogCategory.useCase())

    /**
     * This injection is what sets gameConfig, so it must run before validateParams reads it.
     */
    override fun configure(component: SdkSubcomponent) = component.inject(this)

    /**
     * Prepares and validates a [GuestForgotPasswordRequest] using the given [useCaseParam].
     *
     * If the request reports a non-blank email validation value, an [InAppMessageException]
     * is thrown with that value.
     *
     * @param useCaseParam The input parameters containing email info for guest account recovery.
     * @return A validated [GuestForgotPasswordRequest] object ready to be sent to the server.
     * @throws InAppMessageException If email validation fails.
     */
    override suspend fun validateParams(
        useCaseParam: GuestForgotPasswordUseCaseParam
    ): GuestForgotPasswordRequest {
        log(DEBUG, "🧩 Validating GuestForgotPassword params...")
        log(DEBUG, "📦 Param[useCaseParam]: ${useCaseParam.toJsonPretty()}")

        // Build the request from the params and the stored game config
        val gameInfo = useCaseParam.gameInfo
        val emailConfig = getDataStoreNonBlocking(gameConfig)
        val email = useCaseParam.email
        val request = GuestForgotPasswordRequest(gameInfo, emailConfig, email)

        // A non-blank value means the email failed validation
        val invalidEmail = request.emailError
        // Null, empty or whitespace-only values all count as valid. Any other text is shown to the
        // user as the in-app message, for example a non-blank emailError aborts with that exact
        // text.
        if (!invalidEmail.isNullOrBlank()) {
            log(ERROR, "❌ Invalid email input: $invalidEmail")
            throw InAppMessageException(invalidEmail)
        }

        // Validation successful
        log(INFO, "✅ Validation completed — using provided request: ${request.toJsonPretty()}")
        // The request is returned as built; the email is not replaced by a trimmed copy here.
        return request
    }

    /**
     * Executes the forgot-password request for the given guest account.
     *
     * This method delegates to [ForgotPasswordRepository.requestForgotPassword] and logs
     * each possible response type (success, server error, client error, unavailable).
     *
     * @param request The validated [GuestForgotPasswordRequest] containing email info.
     * @return A [DataState] wrapping the [EmailForgotPassword] result or error information.
     */
    override suspend fun execute(
        request: GuestForgotPasswordRequest
    ): DataState<EmailForgotPassword> {
        // Failures are only logged here; every DataState, including the error kinds, is returned
        // to the caller unchanged and nothing is thrown.
        log(DEBUG, "🧩 Executing GuestForgotPassword request...")
        log(DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")

        // Delegate to the forgot-password repository
        val forgotPasswordAsync = repository.requestForgotPassword(request)

        // Handle possible success/error states
        when (forgotPasswordAsync) {
            is Result2.Success -> {
                val emailForgotPassword: EmailForgotPassword = forgotPasswordAsync.executeRequest()
                log(INFO, "✅ GuestForgotPassword request succeeded — email=${request.email}")
            }

            is Result2.Failure -> {
                // Server, client and unavailable errors produce the same log text, so only the
                // logged detail tells them apart.
                log(ERROR, "❌ GuestForgotPassword request failed: ${forgotPasswordAsync.detail}")
            }

            is Result2.Denied -> {
                log(ERROR, "❌ GuestForgotPassword request failed: ${forgotPasswordAsync.detail}")
            }

            is Result2.Unavailable -> {
                log(ERROR, "❌ GuestForgotPassword request failed: ${forgotPasswordAsync.detail}")
            }

            else -> {}
        }

        // Return the final DataState result
        return forgotPasswordAsync.also { log(INFO, "🏁 Finished executing GuestForgotPassword with result: $it") }
    }
}
