/*
 * Checks the email, password and confirmation for a guest mapping, and requires a logged-in user.
 * It then builds a MappingGuestRequest that also carries the value read from the injected
 * gameConfig store, passes it to repository.fetchMappingGuest and logs the outcome. validateParams
 * runs first and throws InAppMessageException with either the first failing message or the
 * login-required string, so execute only ever receives a complete request. configure fills
 * gameConfig through component.inject, and that must happen before validateParams reads it.
 * execute does not alter the result: every Result2 variant is logged and returned as is.
 */
package vng.com.sdk.internal

import javax.inject.Inject

import vng.com.sdk.R
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.MappingGuest
import vng.com.sdk.internal.core.domain.requests.MappingGuestRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.MappingGuestUseCaseParam
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel.DEBUG
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel.ERROR
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel.INFO

class MappingGuestUseCase2(private val repository: MappingGuestUseCase): BaseUseCase<MappingGuest, HashMap<String, Any?>, MappingGuestRequest, MappingGuestUseCaseParam>(repository) {
    /**
     * This field is lateinit, so reading it before configure has injected it throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var gameConfig: EncryptedDataStoreSerializer<GameConfig>

    override fun getLogger(): SdkLogger.LogCategory {
        return createLogCategory("MappingGuest", SdkLogger.LogCategory.defaultCategory())
    }

    override fun configure(component: SdkSubcomponent) {
        component.inject(this)
        return
    }
    override suspend fun validateParams(param: MappingGuestUseCaseParam): MappingGuestRequest {
        // DEBUG LOG: Trước khi bắt đầu validate
        log(DEBUG, "🧩 Validating MappingGuest params...")
        log(DEBUG, "📦 Param[useCaseParam]: email=${param.email}")

        val email = param.email
        val pass = param.pass
        val confirmPass = param.confirmPass
        val game = param.gameInfo
        val user = param.userInfo

        // 2) Validate each piece (trả lỗi lần lượt)
        val validEmail = validateEmail(email)?.takeIf { it.trim().isNotEmpty() }
        // Errors short-circuit: once validEmail holds a message, the elvis carries it forward and
        // the later checks are skipped. A blank message counts as no error, so if validateEmail
        // returns "   ", takeIf turns it into null and validatePassword decides instead.
        val validPass = validEmail ?: validatePassword(pass)?.takeIf { it.trim().isNotEmpty() }
        // The confirm check has no blank filter here; the takeIf in the following statement drops
        // a blank result.
        val validConfirm = validPass ?: validateConfirmPassword(confirmPass, pass)

        // Nếu có lỗi validate -> log + throw
        validConfirm?.takeIf { it.trim().isNotEmpty() }?.let { errMsg ->
            log(ERROR, "❌ MappingGuest validation failed: $errMsg")
            throw InAppMessageException(errMsg)
        }

        // 3) Build request nếu user đã login, không thì null
        val requestToUse: MappingGuestRequest? = when {
            // A missing userInfo gives null here, which the check below turns into the
            // needLoginToUseFeatureMessage error; the game config is only read when a user is
            // present.
            user != null -> {
                val gm = getDataStoreNonBlocking(gameConfig)
                MappingGuestRequest(
                    email,
                    pass,
                    game,
                    user,
                    gm)
            }

            else -> null
        }

        // 4) Nếu vẫn null -> nghĩa là user chưa login
        if (requestToUse == null) {
            log(ERROR, "❌ MappingGuest validation failed: user not logged in")
            val msg = getString(R.string.needLoginToUseFeatureMessage)
            throw InAppMessageException(msg)
        }

        // 5) Log kết quả cuối cùng
        log(INFO, "✅ Validation completed — using provided request for email=$email")

        return requestToUse
    }
    override suspend fun execute(request: MappingGuestRequest): Result2<MappingGuest> {
        log(DEBUG, "🧩 Executing MappingGuest...")

        val rs = repository.fetchMappingGuest(request)
        /*
        * Trường hợp thành công
        */
        if (rs is Result2.Success) {
            val userData = rs.executeRequest()
            log(INFO, message = "✅ Mapping guest executed successfully")
        }
        /*
         * Trường hợp thất bại
         */
        if (rs is Result2.Failure) {
            val exception = rs.detail
            log(ERROR, "❌ Mapping guest execution failed: $exception")
        }
        /*
         * Trường hợp thất bại
         */
        if (rs is Result2.Denied) {
            val exception = rs.detail
            log(ERROR, "❌ Mapping guest execution failed: $exception")
        }
        /*
         * Trường hợp thất bại
         */
        if (rs is Result2.Unavailable) {
            val exception = rs.detail
            log(ERROR, "❌ Mapping guest execution failed: $exception")
        }
        // Log sau khi kết thúc với kết quả cuối cùng
        log(INFO, "🏁 Finished executing MappingGuest with result: $rs")
        // The branches above only log, so callers receive the repository result unchanged.
        return rs
    }
}
