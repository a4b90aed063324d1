/*
 * Registers a reward through RemoteOrderApi in two steps. validateParams copies the reward info,
 * purchase and game info from the use-case param into a RewardRegistrationRequest. execute then
 * sends that request with registerReward and returns the repository's Result2 unchanged. Apart
 * from building the request, the class only logs, and which log line it writes depends on the
 * result variant.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.requests.RewardRegistrationRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.RewardRegistrationUseCaseParam
import vng.com.sdk.internal.core.helper.SdkLogger.LogCategory
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel

class RewardRegistrationUseCaseImpl(
    private val repository: RemoteOrderApi
) : RewardRegistrationUseCase(repository) {

    /**
     * Log lines from this class go under the Payment category with the name RewardRegistration.
     */
    override fun getLogger(): LogCategory = "RewardRegistration".withName(LogCategory.Payment)

    override fun configure(component: SdkSubcomponent) {
        component.inject(this)
    }

    /**
     * Validate và convert từ UseCaseParam -> RewardRegistrationRequest
     */
    override suspend fun validateParams(param: RewardRegistrationUseCaseParam): RewardRegistrationRequest {
        log(LogLevel.DEBUG, "🧩 Validating RewardRegistration params...")
        log(LogLevel.DEBUG, "📦 Param[useCaseParam]: ${(param).toJsonPretty()}")

        // No field is checked here, so whatever values the param holds go to the repository as
        // they are.
        val request = param.run {
            RewardRegistrationRequest(
                rewardInfo = rewardInfo,
                purchase = purchase,
                game = gameInfo
            )
        }

        log(LogLevel.INFO, "✅ Validation completed — using provided request: ${request.toJsonPretty()}")
        return request
    }

    /**
     * Execute request và trả về kết quả từ repository
     */
    override suspend fun execute(request: RewardRegistrationRequest): DataState<String> {
        log(LogLevel.DEBUG, "🧩 Executing RewardRegistration request...")
        log(LogLevel.DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")

        val result = repository.registerReward(request)

        // Success, Failure, Denied and Unavailable each get their own log line; any other variant
        // only shows up in the final summary log.
        if (result is Result2.Success<*>) {
            val mapped = RequestExecutor.executeRequest(result) as String?
            log(LogLevel.INFO, "✅ Reward registration executed successfully")
        }

        if (result is Result2.Failure)
            log(LogLevel.ERROR, "❌ Reward registration execution failed: ${result.detail}")

        if (result is Result2.Denied)
            log(LogLevel.ERROR, "❌ Reward registration execution failed: ${result.detail}")

        if (result is Result2.Unavailable)
            log(LogLevel.ERROR, "❌ Reward registration execution failed: ${result.detail}")

        log(LogLevel.INFO, "🏁 Finished executing RewardRegistration with result: $result")
        // The result is returned as it was received, so a failed registration reaches the caller
        // as a DataState value rather than as a thrown exception.
        return result
    }
}
