/*
 * Updates the user's profile after a social login through the update-user repository and reports
 * the outcome as a login-flow analytics event. validateParams records the incoming login type and
 * user info and builds the request that execute sends. On success, execute merges the returned
 * user and persists it to the user config. trackingParams reads the userInfo, loginType and
 * flowStep fields those two calls leave behind, so it describes the most recent run.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.UserConfig
import vng.com.sdk.internal.core.domain.requests.UpdateUserRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.UpdateUserFromSocialUseCaseParam
import vng.com.sdk.internal.core.helper.gson.GsonUtils
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel
import vng.com.sdk.internal.core.helper.SdkLogger.LogCategory as Logger

class UpdateUserFromSocialUseCase(
    private val repository: UpdateUserUseCase,
) : SdkTracker(repository) {

    @Inject
    lateinit var gameConfig: EncryptedDataStoreSerializer<GameConfig>

    @Inject
    lateinit var userConfig: EncryptedDataStoreSerializer<UserConfig>

    private var userInfo: UserInfo? = null

    private var loginType: LoginType? = null

    override fun getTrackingEventName(): AnalyticsConstants.SdkEventName =
        AnalyticsConstants.SdkEventName.SDK_LOGIN_FLOW

    private var flowStep: AnalyticsConstants.FlowStep = AnalyticsConstants.FlowStep.START_PLATFORM

    /**
     * Fills the lateinit gameConfig and userConfig fields; reading either before this runs throws
     * UninitializedPropertyAccessException.
     */
    override fun configure(component: SdkSubcomponent) {
        component.inject(this)
    }

    override fun isStartLogEnabled(): Boolean = true

    override suspend fun validateParams(useCaseParam: UpdateUserFromSocialUseCaseParam): UpdateUserRequest {
        log(LogLevel.DEBUG, "🧩 Validating UpdateUserFromSocial params...")
        log(LogLevel.DEBUG, "📦 Param[useCaseParam]: ${useCaseParam.toJsonPretty()}")
        // Resets the step so a reused instance does not report END_PLATFORM from an earlier run.
        flowStep = AnalyticsConstants.FlowStep.START_PLATFORM
        loginType = useCaseParam.userInfo.loginType
        this.userInfo = useCaseParam.userInfo
        // Pairs the caller's game info with the stored game config, read without blocking, and the
        // submitted user info.
        val request = UpdateUserRequest(useCaseParam.gameInfo, gameConfig.getDataStoreNonBlocking(), useCaseParam.userInfo)
        log(
            LogLevel.INFO,
            "✅ Validation completed — using provided request: ${request.toJsonPretty()}",
        )
        return request
    }

    override suspend fun execute(request: UpdateUserRequest): Result2<UserInfo> {
        log(LogLevel.DEBUG, "🧩 Executing UpdateUserFromSocial...")
        log(LogLevel.DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")
        val result = repository.updateUser(request)
        // Set before the outcome is checked, so tracking reports the end step for failures as well
        // as successes.
        flowStep = AnalyticsConstants.FlowStep.END_PLATFORM
        when (result) {
            is Result2.Success -> {
                val userInfo = result.executeRequest()
                flowStep = AnalyticsConstants.FlowStep.END_PLATFORM
                // When the returned user has an UNKNOWN login type, it takes the login type of the
                // request instead.
                if (userInfo.loginType == LoginType.UNKNOWN) {
                    userInfo.loginType = request.loginType
                }
                userInfo.copy(request.userInfo)
                this.userInfo = userInfo
                // The lambda reads the field rather than the local, which were made equal on the
                // previous line.
                userConfig.updateDataStoreAsync { it.setUserInfo(this@UpdateUserFromSocialUseCase.userInfo) }
                log(LogLevel.INFO, "✅ Updated user info and config successfully")
            }

            is Result2.Failure -> {
                // Failure, Denied and Unavailable only log, leaving userInfo as the submitted one,
                // so tracking still reports the input ids.
                val exception = result.detail
                log(LogLevel.ERROR, "❌ Update user from social failed: $exception")
            }

            is Result2.Denied -> {
                val exception = result.detail
                log(LogLevel.ERROR, "❌ Update user from social failed: $exception")
            }

            is Result2.Unavailable -> {
                val exception = result.detail
                log(LogLevel.ERROR, "❌ Update user from social failed: $exception")
            }

            else -> {
                // no-op
            }
        }
        log(
            LogLevel.INFO,
            "🏁 Finished executing UpdateUserFromSocial with result: $result",
        )
        // The repository result is returned unchanged in every branch.
        return result
    }

    override fun getLogger(): Logger {
        return withName("UpdateUserFromSocial", Logger.defaultLogger())
    }

    override fun trackingParams(result: Result2<UserInfo>?): HashMap<String, Any?> {
        // Missing ids and a missing country code become empty strings; this map is sent as one
        // JSON string under "user_info".
        val params =
            hashMapOf(
                "user_id" to userInfo?.userId.orEmpty(),
                "social_id" to userInfo?.socialID.orEmpty(),
                "country_code" to SdkCore.getInstance().gameConfig.getDataStoreBlocking().ipInfo?.countryCode.orEmpty()
            )
        val body = hashMapOf<String, Any?>(
            "step" to flowStep.label,
        )
        // putAll overwrites any key already present, including "step", if createParams returns it.
        body.putAll(
            logFlowRUID.createParams(
                loginType,
                flowStep,
            ),
        )
        body.putAll(hashMapOf("user_info" to GsonUtils.toJson(params)))
        return body
    }

}
