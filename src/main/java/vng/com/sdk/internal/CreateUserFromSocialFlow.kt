/*
 * Turns social login data into a create-user request, runs it and produces analytics for the step
 * it ran. validateParams records the login type, sets the start step and picks one request class
 * per login type, rejecting it on a non-blank validation error. execute sends that request through
 * the repository, sets the end step and, on success, patches the returned user and stores it.
 * trackingParams then reads the fields those two methods left behind, so values it reports come
 * from the latest validateParams and execute calls on this instance.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.AnalyticsConstants.FlowStep
import vng.com.sdk.internal.AnalyticsConstants.SdkEventName
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.UserConfig
import vng.com.sdk.internal.core.domain.requests.CreateAppleUserRequest
import vng.com.sdk.internal.core.domain.requests.CreateGuestUserRequest
import vng.com.sdk.internal.core.domain.requests.CreateUserEmailRequest
import vng.com.sdk.internal.core.domain.requests.CreateUserRequest
import vng.com.sdk.internal.core.domain.requests.CreateZingUserRequest
import vng.com.sdk.internal.core.domain.requests.ICreateUserRequest
import vng.com.sdk.internal.core.domain.requests.LoginEmailUserRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.CreateUserFromSocialUseCaseParam
import vng.com.sdk.internal.core.helper.SdkLogger.LogCategory
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel
import vng.com.sdk.internal.core.helper.gson.GsonUtils

internal class CreateUserFromSocialFlow(
    private val repository: CreateUserUseCase,
) : CreateUserFromSocialUseCase(
    repository
) {
    /**
     * Set by validateParams and read by trackingParams to label analytics, so it holds the login
     * type of the last validated request.
     */
    private var loginType: LoginType? = null

    override fun getLogger(): LogCategory = withName("CreateUserFromSocial", LogCategory.defaultCategory())

    override fun getTrackingEventName(): SdkEventName = SdkEventName.SDK_LOGIN_FLOW

    /**
     * Filled only when execute succeeds; null after a failure, so tracking then falls back to
     * socialUserInfo.
     */
    private var userInfo: UserInfo? = null
    private var socialUserInfo: SocialUserInfo? = null

    @Inject
    lateinit var gameConfig: EncryptedDataStoreSerializer<GameConfig>

    @Inject
    lateinit var userConfig: EncryptedDataStoreSerializer<UserConfig>

    /**
     * Moves from a start step set in validateParams to an end step set in execute, so tracking
     * reports how far the flow got.
     */
    private var loginStep: FlowStep = FlowStep.START_PLATFORM

    override fun configure(component: SdkSubcomponent) {
        // Must run before validateParams or execute, because gameConfig and userConfig are
        // lateinit and reading them before injection throws UninitializedPropertyAccessException.
        component.inject(this@CreateUserFromSocialFlow)
    }

    /**
     * Builds the create-user request matching the social login type and validates it.
     * */
    override suspend fun validateParams(param: CreateUserFromSocialUseCaseParam): ICreateUserRequest {
        log(LogLevel.DEBUG, "🧩 Validating CreateUserFromSocial params...")
        log(LogLevel.DEBUG, "📦 Param[useCaseParam]: ${param.socialUserInfo.loginType}")
        loginType = param.socialUserInfo.loginType
        // Only ZINGID_SIGN_UP gets the registration start step; every other type, including null,
        // uses START_PLATFORM.
        loginStep = when (loginType) {
            LoginType.ZINGID_SIGN_UP -> {
                FlowStep.ZINGID_START_REG
            }
            else -> FlowStep.START_PLATFORM
        }
        socialUserInfo = param.socialUserInfo
        val gameConfig = getDataStoreNonBlocking(this.gameConfig)

        // ZINGID and ZINGID_SIGN_UP share CreateZingUserRequest; any type not listed, including
        // null, falls back to the generic CreateUserRequest.
        val request: ICreateUserRequest = when (loginType) {
            LoginType.ZINGID_SIGN_UP, LoginType.ZINGID -> {
                CreateZingUserRequest(
                    gameInfo = param.gameInfo,
                    gameConfig = gameConfig,
                    socialUserInfo = param.socialUserInfo
                )
            }
            LoginType.EMAIL -> {
                LoginEmailUserRequest(
                    gameInfo = param.gameInfo,
                    gameConfig = gameConfig,
                    socialUserInfo = param.socialUserInfo
                )

            }
            LoginType.REGISTER -> {
                CreateUserEmailRequest(
                    gameInfo = param.gameInfo,
                    gameConfig = gameConfig,
                    socialUserInfo = param.socialUserInfo
                )
            }
            LoginType.APPLE -> {
                CreateAppleUserRequest(
                    gameInfo = param.gameInfo,
                    gameConfig = gameConfig,
                    socialUserInfo = param.socialUserInfo
                )
            }
            LoginType.GUEST -> {
                CreateGuestUserRequest(
                    gameInfo = param.gameInfo,
                    gameConfig = gameConfig,
                    socialUserInfo = param.socialUserInfo
                )
            }
            else -> {
                CreateUserRequest(
                    gameInfo = param.gameInfo,
                    gameConfig = gameConfig,
                    socialUserInfo = param.socialUserInfo
                )
            }
        }

        val errorMessage = request.validationError
        // Null or whitespace-only messages pass, e.g. "  " trims to empty and no exception is
        // thrown.
        if (errorMessage?.trim()?.isNotEmpty() == true) {
            log(LogLevel.ERROR, "❌ Invalid input: $errorMessage")
            throw InAppMessageException(errorMessage)
        }

        log(LogLevel.INFO, "✅ Validation completed — using provided request: ${request::class.simpleName}")
        return request
    }

    /**
     * Runs the create user operation and updates stored user info.
     */
    override suspend fun execute(request: ICreateUserRequest): Result2<UserInfo> {
        log(LogLevel.DEBUG, "🧩 Executing CreateUserFromSocial...")
        log(LogLevel.DEBUG, "📦 Param[request]: ${request::class.simpleName}")
        // The repository result is returned unchanged whatever its outcome; the branches below
        // only add side effects.
        val ac = repository.createUser(request)
        val createUserType = request.socialUserInfo.loginType
        // Set before the outcome is checked, so a failed call still reports the end step.
        loginStep = when (createUserType) {
            LoginType.ZINGID_SIGN_UP -> {
                FlowStep.ZINGID_END_REG
            }
            else -> FlowStep.END_PLATFORM
        }
        if (ac is Result2.Success) {
            val result = RequestExecutor.executeRequest(ac)
            log(LogLevel.DEBUG, "🧠 Processing CreateUserFromSocial result...")
            result.apply {
                // The explicit receiver targets the result's property, not this flow's private
                // loginType field.
                this.loginType =
                    if (createUserType == LoginType.ZINGID_SIGN_UP) LoginType.ZINGID else createUserType
                tokenForBusiness = request.socialUserInfo.tokenForBusiness
                // Blank or null tokens and names keep whatever the result already had; email,
                // unlike these, is always overwritten, even with null.
                request.socialUserInfo.userToken?.takeIf { it.isNotBlank() }?.let { oauthen = it }
                request.socialUserInfo.name?.takeIf { it.isNotBlank() }?.let { displayName = it }
                emailInternal = request.socialUserInfo.email
            }
            userInfo = result
            // The stored copy is written through updateDataStoreAsync, while the in-memory
            // userInfo set just before is what trackingParams reads.
            updateDataStoreAsync(userConfig) { userConfig ->
                userConfig.setUserInfo(userInfo = userInfo)
            }
            log(LogLevel.DEBUG, "💾 User info updated to DataStore successfully")
        }
        // Failure, Denied and Unavailable are only logged, not thrown; the caller sees them in the
        // returned value.
        if (ac is Result2.Failure) {
            log(LogLevel.ERROR, "❌ CreateUserFromSocial execution failed: ${ac.detail}")
        }
        if (ac is Result2.Denied) {
            log(LogLevel.ERROR, "❌ CreateUserFromSocial execution failed: ${ac.detail}")
        }
        if (ac is Result2.Unavailable) {
            log(LogLevel.ERROR, "❌ CreateUserFromSocial execution failed: ${ac.detail}")
        }
        log(LogLevel.INFO, "🏁 Finished executing with result: $ac")
        return ac
    }

    /**
     * Delivers analytics payload with the latest user identifiers.
     */
    override fun trackingParams(ac: Result2<UserInfo>?): HashMap<String, Any?> {
        log(LogLevel.DEBUG, "🧩 Building tracking params for CreateUserFromSocial...")
        log(LogLevel.DEBUG, "📦 Param[result]: $ac")
        // Reads the game config through the SdkCore singleton with a blocking call, since this
        // method is not suspending.
        val gameConfig = SdkCore.getInstance().gameConfig.getDataStoreBlocking()
        val socialInfo = gameConfig.ipInfo
        val tracking = hashMapOf(
            "user_id" to (userInfo?.userId ?: ""),
            "social_id" to (userInfo?.socialID ?: socialUserInfo?.userID ?: ""),
            "country_code" to socialInfo?.countryCode.orEmpty()
        )
        val result = hashMapOf<String, Any?>()
        result.putAll(logFlowRUID.createParams(loginType, loginStep))
        // The user fields are nested as one JSON string rather than flattened alongside the flow
        // parameters.
        result["user_info"] = GsonUtils.toJson(tracking)
        log(LogLevel.INFO, "🏁 Finished executing with result: ${result.toPrettyJson()}")
        return result
    }

    /**
     * Enables default start logging before flow execution.
     */
    override fun isStartLogEnabled(): Boolean = true
}
