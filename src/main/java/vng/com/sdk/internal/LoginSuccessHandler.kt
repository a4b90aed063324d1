/*
 * Completes a login: it stamps the incoming user info, compares it with the stored last login,
 * saves it as the new last login and registers it with AppComponent. It then starts two background
 * flows, a tracking submission and a login log, and returns without waiting for them. Each flow
 * passes a retry rule to retryWithDelays that asks for another attempt on any result other than
 * Success, runs its upstream work on Dispatchers.IO, and only logs its outcome. validateParams
 * turns the parameter into the request that execute consumes, setLifecycle passes one lifecycle on
 * to both use cases, and configure fills the injected field.
 */
package vng.com.sdk.internal

import androidx.lifecycle.Lifecycle
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.UserConfig
import vng.com.sdk.internal.core.domain.requests.LogRequest
import vng.com.sdk.internal.core.domain.requests.LoginSuccessRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.LoginSuccessUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.SendLogUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.SubmitTrackingUseCaseParam
import vng.com.sdk.internal.core.helper.ActivityLifecycleTracker
import vng.com.sdk.internal.core.helper.SdkLogger.LogCategory
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel

internal class LoginSuccessHandler(
    private val gameInfo: GameInfo,
    private val userConfig: ConfigRepository<UserConfig>,
    private val submitTrackingUseCase: SubmitTrackingUseCase2,
    private val sendLogUseCase: AbstractLogSender,
    private val activityProvider: ActivityLifecycleTracker,
    private val gameConfig: ConfigRepository<GameConfig>
) : LoginSuccessTracker() {
    /**
     * lateinit is filled only by configure through component.inject(this), so reading it before
     * configure runs throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var apolloDiscoveryUseCase: ApolloDiscoveryUseCaseInterface

    /**
     * execute builds the scopes that collect both log flows from this dispatcher, so their onEach
     * logging runs on Main while flowOn moves the upstream calls to IO.
     */
    override fun getDispatcher(): MainCoroutineDispatcher {
        return Dispatchers.Main
    }

    override fun configure(component: SdkSubcomponent) {
        component.inject(this)
    }

    override fun getLogger(): LogCategory =
        logCategoryOf("LoginSuccess", LogCategory.base)

    /**
     * super runs first, then the same lifecycle goes to both use cases, so they follow this
     * handler's lifecycle.
     */
    override fun setLifecycle(lifecycle: Lifecycle) {
        super.setLifecycle(lifecycle)
        submitTrackingUseCase.setLifecycle(lifecycle)
        sendLogUseCase.setLifecycle(lifecycle)
    }

    /**
     * No field is checked here; the result is whatever param.toRequest() returns, logged before
     * and after.
     */
    override suspend fun validateParams(param: LoginSuccessUseCaseParam): LoginSuccessRequest {
        log(LogLevel.DEBUG, "🧩 Validating LoginSuccess params...")
        log(LogLevel.DEBUG, "📦 Param[useCaseParam]: ${param.toJsonPretty()}")

        val request = param.toRequest()

        log(
            LogLevel.INFO,
            "✅ Validation completed — using provided request: ${request.toJsonPretty()}"
        )

        return request
    }

    override suspend fun execute(request: LoginSuccessRequest): DataState<Boolean> {
        log(LogLevel.DEBUG, "🧩 Executing LoginSuccess request...")
        log(LogLevel.DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")

        // apply mutates request.userInfo in place, so the request passed in also carries the new
        // session time (epoch milliseconds) and default store.
        val userInfo =
            request
                .userInfo
                .apply {
                    lastUpdateSession = System.currentTimeMillis()
                    store = defaultStore
                }

        // This loaded object is mutated by setLastLogin below and then handed back to the store,
        // so both steps must act on the same instance.
        val userConfigData = userConfig.getDataStoreNonBlocking()
        val lastLoginInfo = userConfigData.lastLoginInfo

        // With no stored login, the left side is null, so the context is cleared unless the new
        // userId is also null; for example, a stored "A" and an incoming "B" clear it, while "A"
        // and "A" keep it.
        if (lastLoginInfo?.userId != userInfo.userId) {
            // Another account logged in: clear the stored game context
            val gameInfoInstance = AppComponent.instance
            gameInfoInstance.setGameContext2(null)
        }

        val localUserInfo =
            userConfigData
                .getUserInfo(
                    userInfo.loginType,
                )
        localUserInfo?.let(userInfo::copy)

        // This is keyed by loginType and stores the userInfo already stamped above, so the saved
        // record carries the new session time and store.
        userConfigData.setLastLogin(
            loginType = userInfo.loginType,
            userInfo = userInfo,
        )
        // The lambda returns the object modified just above, so the store receives the last login
        // set by setLastLogin.
        userConfig.updateDataStoreAsync {
            userConfigData
        }

        val gameInfoInstance = AppComponent.instance
        // Registration comes after the local save, with the same mutated userInfo instance.
        gameInfoInstance.registerUserInfoCallback(userInfo)

        // The scope is created on the spot, so execute returns without waiting on this flow, and
        // its result only reaches the log.
        submitTrackingLog(userInfo = userInfo)
            .onEach { result ->
                if (result is Result2.Success) {
                    val data = result.executeRequest()
                    log(LogLevel.INFO, "✅ Submit tracking log succeeded")
                }
                if (result is Result2.Failure) {
                    log(LogLevel.ERROR, "❌ Submit tracking log failed: ${result.detail}")
                }
                if (result is Result2.Denied) {
                    log(LogLevel.ERROR, "❌ Submit tracking log failed: ${result.detail}")
                }
                if (result is Result2.Unavailable) {
                    log(LogLevel.ERROR, "❌ Submit tracking log failed: ${result.detail}")
                }

                log(LogLevel.INFO, "🏁 Finished submitting tracking log with result: $result")
            }.launchIn(CoroutineScope(getDispatcher()))

        val extInfoList = userInfo.registerExtInfoList
        // The Boolean is true only for a non-null, non-empty list: null or an empty list gives
        // false, and a one-item list gives true.
        val registerExtInfoState =
            Result2.Success(
                1,
                "",
                !extInfoList.isNullOrEmpty(),
            )

        // The call omits the error fields, so they take the defaults declared in the overridden
        // method; like the tracking flow, this one is collected in its own fresh scope.
        sendLogLogin(isSuccess = true, isActiveAction = false)
            .onEach { result ->
                if (result is Result2.Success) {
                    val data = result.executeRequest()
                    log(LogLevel.INFO, "✅ Send login log succeeded")
                }
                if (result is Result2.Failure) {
                    log(LogLevel.ERROR, "❌ Send login log failed: ${result.detail}")
                }
                if (result is Result2.Denied) {
                    log(LogLevel.ERROR, "❌ Send login log failed: ${result.detail}")
                }
                if (result is Result2.Unavailable) {
                    log(LogLevel.ERROR, "❌ Send login log failed: ${result.detail}")
                }

                log(LogLevel.INFO, "🏁 Finished sending login log with result: $result")
            }.launchIn(CoroutineScope(getDispatcher()))

        if (registerExtInfoState is Result2.Success) {
            val hasNewUser = registerExtInfoState.executeRequest()
            log(LogLevel.INFO, "✅ Login success executed")
        }

        // The returned state reports only whether extended registration info was present, not the
        // outcome of either log flow, which may still be running.
        log(LogLevel.INFO, "🏁 Finished executing LoginSuccess with result: $registerExtInfoState")
        return registerExtInfoState
    }

    /**
     * This emits exactly one value, the state chosen after the retry rule stops asking for
     * attempts, and flowOn runs the use case call on IO.
     */
    private suspend fun submitTrackingLog(userInfo: UserInfo): Flow<DataState<String>> =
        flow {
            log(LogLevel.DEBUG, "🧩 Submitting tracking log...")
            log(LogLevel.DEBUG, "📦 Param[userInfo]: ${userInfo.userId}")

            emit(
                retryWithDelays(
                    shouldRetry = { it !is Result2.Success },
                ) {
                    // last() waits for the use case flow to complete and takes its final state; an
                    // empty flow throws NoSuchElementException.
                    submitTrackingUseCase
                        .execute(
                            SubmitTrackingUseCaseParam(userInfo = userInfo, gameInfo = gameInfo),
                        ).last()
                },
            )
        }.flowOn(Dispatchers.IO)

    /**
     * Every input is read inside the retried block, so each attempt rebuilds the LogRequest from
     * the current stored login, top activity and game config.
     */
    override suspend fun sendLogLogin(
        isSuccess: Boolean,
        sdkErrorCode: String?,
        sdkErrorMessage: String?,
        isActiveAction: Boolean?,
    ): Flow<DataState<String>> = flow {
        log(LogLevel.DEBUG, "🧩 Sending login log...")
        log(LogLevel.DEBUG, "📦 Param[isSuccess]: $isSuccess")
        log(LogLevel.DEBUG, "📦 Param[sdkErrorCode]: $sdkErrorCode")
        log(LogLevel.DEBUG, "📦 Param[sdkErrorMessage]: $sdkErrorMessage")
        log(LogLevel.DEBUG, "📦 Param[isActiveAction]: $isActiveAction")

        emit(
            retryWithDelays(
                shouldRetry = { it !is Result2.Success },
            ) {
                // Reading the store here, rather than receiving the user from execute, means the
                // log carries whatever last login is stored when the attempt runs.
                val userInfo = userConfig.getDataStoreNonBlocking().lastLoginInfo
                val topActivity = activityProvider.getTopActivity()
                // With no top activity this is null, and the request is sent without a resolution.
                val screenSizeText =
                    topActivity?.let(ScreenSizeResolver::getScreenSizeText)
                val gameConfigData = gameConfig.getDataStoreNonBlocking()
                val logRequest =
                    LogRequest(
                        userInfo = userInfo,
                        gameInfo = gameInfo,
                        errorCode = sdkErrorCode,
                        errorMessage = sdkErrorMessage,
                        resolution = screenSizeText,
                        active = isActiveAction,
                        success = isSuccess,
                        gameConfig = gameConfigData,
                    )
                sendLogUseCase.execute(SendLogUseCaseParam(logRequest)).last()
            },
        )
    }.catch {
        // Any exception raised upstream, including one from the retried block, is replaced by a
        // single Failure with NETWORK_ERROR_CODE, so collectors receive a value rather than the
        // exception.
        log(LogLevel.ERROR, "❌ Failed to send login log: ${it.message}")
        emit(
            Result2.Failure(
                SdkError(
                    ErrorCode.NETWORK_ERROR_CODE,
                    details = arrayOf(ErrorDetail(ErrorParamType.NetworkErrorType)),
                ),
            ),
        )
    }.flowOn(Dispatchers.IO)
}
