/*
 * Checks the email and password of a guest-recovery request, then runs the recovery through the
 * repository and logs how it ended. validateParams throws an InAppMessageException on the first
 * non-blank error. Otherwise it builds a RecoveryGuestRequest that also carries the stored game
 * config. execute passes that request to repository.recoverGuest and returns its Result2
 * unchanged. gameConfig is filled in by configure, so configure must run before validateParams
 * reads it.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.RecoveryGuest
import vng.com.sdk.internal.core.domain.requests.RecoveryGuestRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.RecoveryGuestUseCaseParam
import vng.com.sdk.internal.core.helper.SdkLogger

class RecoveryGuestUseCase2(private val repository: RecoveryGuestUseCase) :
    BaseUseCase4(repository) {
    override fun getLogger(): SdkLogger.LogCategory =
        withName("RecoveryGuest", SdkLogger.LogCategory.root)

    @Inject
    lateinit var gameConfig: EncryptedDataStoreSerializer<GameConfig>

    override fun configure(component: SdkSubcomponent) {
        component.inject(this)
    }

    override suspend fun validateParams(param: RecoveryGuestUseCaseParam): RecoveryGuestRequest {
        log(
            SdkLogger.LogLevel.DEBUG,
            "\uD83E\uDDE9 Validating RecoveryGuest params..."
        )

        // A blank email error falls through to the password check
        val validationError = StringUtils.validateEmail(param.email)?.takeUnless { it.isBlank() }
            ?: StringUtils.validatePassword(param.pass)

        // An error is raised only when it is non-blank. If the email check gives "" and the
        // password check gives null, validation passes.
        if (!validationError.isNullOrBlank()) {
            log(
                SdkLogger.LogLevel.ERROR,
                "❌ RecoveryGuest validation failed: $validationError"
            )
            throw InAppMessageException(validationError)
        }
        // gameConfig is lateinit, so reading it before configure has injected it throws
        // UninitializedPropertyAccessException.
        val newRequest = RecoveryGuestRequest(param.gameInfo, param.email, param.pass, gameConfig.getDataStoreNonBlocking())
        log(
            SdkLogger.LogLevel.INFO,
            "✅ Validation completed — using provided request"
        )
        return newRequest
    }

    override suspend fun execute(request: RecoveryGuestRequest): Result2<RecoveryGuest> {
        log(
            SdkLogger.LogLevel.DEBUG,
            "\uD83E\uDDE9 Executing RecoveryGuest request..."
        )

        val result = repository.recoverGuest(request)
        if (result is Result2.Success) {
            // RequestExecutor.executeRequest runs only for a Success result, and the result
            // returned by this method stays the same.
            val data = RequestExecutor.executeRequest(result)
            log(
                SdkLogger.LogLevel.INFO,
                "✅ Recovery guest executed successfully"
            )
        }
        // Failure, Denied and Unavailable each log the same message with the result's detail, and
        // none of them throws.
        if (result is Result2.Failure) {
            log(
                SdkLogger.LogLevel.ERROR,
                "❌ Recovery guest execution failed: ${result.detail}"
            )
        }
        if (result is Result2.Denied) {
            log(
                SdkLogger.LogLevel.ERROR,
                "❌ Recovery guest execution failed: ${result.detail}"
            )
        }
        if (result is Result2.Unavailable) {
            log(
                SdkLogger.LogLevel.ERROR,
                "❌ Recovery guest execution failed: ${result.detail}"
            )
        }
        log(
            SdkLogger.LogLevel.INFO,
            "\uD83C\uDFC1 Finished executing RecoveryGuest with result: $result"
        )
        // Every outcome is handed back to the caller, including the failing ones.
        return result
    }
}
