/*
 * Fetches Apollo discovery data for the signed-in user and, when the boot config allows it, opens
 * a realtime socket whose in-app messages are queued into a store. validateParams checks that the
 * request's user is the current SdkCore user and may refresh the access token through updateUser.
 * execute sends the request and turns every non-success result into a Failure. It checks the user
 * again, emits the success on flow, then suspends until a socket listener error or cancellation
 * ends the call. configure(gameContext) moves the role channel subscription, and start, stop and
 * cancel tear the socket and scope down; apolloSocket and scope are the state all these methods
 * share.
 */
package vng.com.sdk.internal

import io.github.centrifugal.centrifuge.ErrorEvent
import io.github.centrifugal.centrifuge.TokenError
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import vng.com.sdk.R
import vng.com.sdk.core.data.models.VGSDKGameContext
import vng.com.sdk.internal.core.data.models.ApolloDiscoveryData
import vng.com.sdk.internal.core.data.models.InAppMessageModel
import vng.com.sdk.internal.core.domain.requests.ApolloDiscoveryRequest
import vng.com.sdk.internal.core.domain.requests.UpdateUserRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloDiscoveryUseCaseParam
import vng.com.sdk.internal.core.helper.SdkLogger

/**
 * Passes both constructor dependencies to the base use case as well; repository is used only by
 * execute, and updateUserFromSocialRepository only by validateParams to refresh the token.
 */
class ApolloDiscoveryHandler2(
    private val repository: ApolloDiscoveryService2,
    private val updateUserFromSocialRepository: UpdateUserUseCase
) : ApolloDiscoveryBaseUseCase(repository, updateUserFromSocialRepository) {

    /**
     * Filled by configure(component); if a socket message arrives before injection, reading this
     * lateinit field throws UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var inAppMessageStore: InAppMessageQueue

    /**
     * Injected with inAppMessageStore; validateParams calls saveUser on it, so injection must
     * happen before validateParams runs.
     */
    @Inject
    internal lateinit var platform: OfflineUserRepository

    /**
     * Set only in execute after connect is called, and cleared by start(); configure(gameContext)
     * and the listener's retry use safe calls, so they do nothing while it is null.
     */
    private var apolloSocket: ApolloSocketManager? = null
    /**
     * Runs message storage, error handling and retries for the listeners; cancel() cancels it and
     * validateParams replaces it, so launches on a cancelled scope never run until validateParams
     * runs again.
     */
    private var scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    /** Cung cấp tên logger riêng cho use case này */
    override fun getLogger(): SdkLogger.LogCategory =
        withName("ApolloDiscovery", SdkLogger.LogCategory.defaultCategory())

    /**
     * Ngắt kết nối WebSocket hiện tại (nếu có) và xóa reference.
     */
    override fun start() {
        log(logLevel = SdkLogger.LogLevel.DEBUG, message = "🧩 Executing ApolloDiscovery disconnect...")
        // Disconnects without an argument, unlike the listener's disconnect(false); the field is
        // cleared next so a later configure or retry cannot reach the old socket.
        apolloSocket?.disconnect()
        apolloSocket = null
        log(logLevel = SdkLogger.LogLevel.INFO, message = "🏁 Finished executing disconnect")
    }


    override fun configure(component: SdkSubcomponent) {
        // Injects inAppMessageStore and platform into this instance.
        component.inject(this)
    }

    /**
     * Dừng cơ chế WebSocket:
     * - Xóa game context hiện tại.
     * - Ngắt kết nối nếu có instance đang tồn tại.
     * - Xóa reference để giải phóng bộ nhớ.
     */
    override fun stop() {
        // Clears the stored context before cancel(), so a later configure with any non-null
        // context counts as new and subscribes again.
        SdkCore.getInstance().setGameContext2(null)
        cancel()
    }

    override fun configure(gameContext: VGSDKGameContext) {
        // Compares with equals against the stored context; an equal context skips both the
        // unsubscribe and the subscribe.
        if (gameContext == SdkCore.getInstance().gameContext) {
            return
        }
        val logLevel = SdkLogger.LogLevel.DEBUG
        log(logLevel = logLevel, message = "🧩 Executing ApolloDiscovery subscribe...")
        log(logLevel = logLevel, message = "📦 Param[gameContext]: ${gameContext.toJsonPretty()}")
        val gameInfo = SdkCore.getInstance().gameInfoLazy.get()
        val gameName = gameInfo.gameId.lowercase()
        val userId = SdkCore.getInstance().getUserInfo()?.userId
        // Channel prefix, e.g. gameId "MyGame" and userId "123" give "role:mygame:123"; with no
        // current user the template writes the text null in place of the id.
        val rolePrefix = "role:${gameName}:${userId}"

        // 🔁 Nếu có context cũ → unsubscribe trước
        SdkCore.getInstance().gameContext?.let { oldContext ->
            log(
                logLevel = logLevel,
                message = "📤 Unsubscribing old context: roleId=${oldContext.roleId}, serverId=${oldContext.serverId}"
            )
            // Must run before setGameContext2, because the old role and server ids are read from
            // SdkCore; the prefix uses the current user, not the user of the old subscription.
            apolloSocket?.unsubscribe2(
                "$rolePrefix:${oldContext.roleId}:${oldContext.serverId}"
            )
        }
        // Stored even when no socket exists yet; execute later reads this context to build
        // ApolloSocketManager.
        SdkCore.getInstance().setGameContext2(gameContext)
        // 🔔 Subscribe context mới gọi SDK method
        log(
            logLevel = logLevel,
            message = "📡 Subscribing new context: roleId=${gameContext.roleId}, serverId=${gameContext.serverId}"
        )
        // Full channel, e.g. roleId "r1", serverId "s2" give "role:mygame:123:r1:s2".
        apolloSocket?.subscribe(
            "$rolePrefix:${gameContext.roleId}:${gameContext.serverId}"
        )
        log(logLevel = SdkLogger.LogLevel.INFO, message = "🏁 Finished executing subscribe")
    }


    override suspend fun validateParams(param: ApolloDiscoveryUseCaseParam): ApolloDiscoveryRequest {
        val logLevel = SdkLogger.LogLevel.DEBUG
        log(logLevel = logLevel, message = "🧩 Validating ApolloDiscovery params...")
        log(logLevel = logLevel, message = "📦 Param[useCaseParam]: ${param.toJsonPretty()}")

        val currentUser = SdkCore.getInstance().getUserInfo()
        val requestUser = param.userInfo
        log(
            logLevel = logLevel,
            message = "🔍 Current userId = ${currentUser?.userId}, Request userId = ${requestUser.userId}"
        )
        // Recreates the scope so that listener launches can run again after an earlier cancel().
        scope = CoroutineScope(Dispatchers.IO)
        // A missing current user also counts as a mismatch, since null never equals the request's
        // userId; the thrown message comes from a string resource.
        if (currentUser?.userId != requestUser.userId) {
            log(logLevel = logLevel, message = "❌ User mismatch — throwing SDKRequestException")
            val reason = StringUtils.getStringResource(R.string.needLoginToUseFeatureMessage)
            throw InAppMessageException(reason)
        }
        val request = param.createRequest()
        log(logLevel = logLevel, message = "✅ User match — using provided request: ${request.toJsonPretty()}")

        // 🔁 Kiểm tra access token, làm mới nếu đã hết hạn
        val saveResult = platform.saveUser(requestUser)
        // A true result from saveUser takes the token refresh path; false keeps the token from
        // createRequest.
        if (saveResult) {
            log(logLevel = logLevel, message = "🔄 Access token expired — refreshing token...")
            val gameInfo = SdkCore.getInstance().gameInfoLazy.get()
            val gameConfig = getDataStoreNonBlocking(SdkCore.getInstance().gameConfig)
            val updateUserRequest = UpdateUserRequest(gameInfo, gameConfig, requestUser, true)
            // Success replaces the request's accessToken with the new sessionId. Failure, Denied
            // and Unavailable each throw the same endpoint error tagged AuthError, with the server
            // message and code. Any other result leaves the token as it was.
            when (val result = updateUserFromSocialRepository.updateUser(updateUserRequest)) {
                is Result2.Success -> {
                    val updatedUser = result.executeRequest()
                    log(logLevel = logLevel, message = "✅ Token refresh success — new sessionId: ${updatedUser.sessionId}")
                    request.accessToken = updatedUser.sessionId
                }
                is Result2.Failure -> {
                    log(logLevel = logLevel, message = "❌ Token refresh failed — throwing SDKRequestException")
                    val reason = result.detail.message
                    val code = result.detail.code
                    throw InAppMessageException(
                        ApiError(
                            ErrorCode.IN_APP_MESSAGE_GET_ENDPOINT_FAILED,
                            suggest = reason,
                            serverCode = code,
                            details = arrayOf(
                                ErrorArg(errorType = ApiErrorType.AuthError)
                            )
                        ),
                        reason
                    )
                }
                is Result2.Denied -> {
                    log(logLevel = logLevel, message = "❌ Token refresh failed — throwing SDKRequestException")
                    val reason = result.detail.message
                    val code = result.detail.code
                    throw InAppMessageException(
                        ApiError(
                            ErrorCode.IN_APP_MESSAGE_GET_ENDPOINT_FAILED,
                            suggest = reason,
                            serverCode = code,
                            details = arrayOf(
                                ErrorArg(errorType = ApiErrorType.AuthError)
                            )
                        ),
                        reason
                    )
                }
                is Result2.Unavailable -> {
                    log(logLevel = logLevel, message = "❌ Token refresh failed — throwing SDKRequestException")
                    val reason = result.detail.message
                    val code = result.detail.code
                    throw InAppMessageException(
                        ApiError(
                            ErrorCode.IN_APP_MESSAGE_GET_ENDPOINT_FAILED,
                            suggest = reason,
                            serverCode = code,
                            details = arrayOf(
                                ErrorArg(errorType = ApiErrorType.AuthError)
                            )
                        ),
                        reason
                    )
                }
                else -> Unit
            }
        } else {
            log(logLevel = logLevel, message = "✅ Access token valid — no refresh needed")
        }

        log(
            logLevel = logLevel,
            message = "🔑 Final accessToken: ${if (request.accessToken.isNullOrEmpty()) "<empty>" else "***"}"
        )
        log(logLevel = SdkLogger.LogLevel.INFO, message = "✅ Validation completed — using provided request: ${request.toJsonPretty()}")
        return request
    }

    /**
     * Gửi yêu cầu Apollo Discovery + kiểm tra userId:
     *
     * - Gửi yêu cầu `request()` đến API Apollo.
     * - Nếu thành công:
     *     - Kiểm tra xem `currentUser.userId == request.userId` có khớp không:
     *         - Nếu **không khớp** → trả về `Error` (không khởi tạo WebSocket).
     *         - Nếu **khớp** và cấu hình cho phép hiển thị In-App Message → emit kết quả `Success`,
     *           khởi tạo `ApolloSocketManager()` và `connect()`.
     * - Các message nhận từ `onInAppMessage` được lưu vào `inAppMessageStore`.
     *
     * Ngược lại, nếu request thất bại → trả về `Result.Error` mà không khởi tạo socket.
     */
    override suspend fun execute(tokenModel: ApolloDiscoveryRequest): Result2<ApolloDiscoveryData> {
        val logLevel = SdkLogger.LogLevel.DEBUG
        log(logLevel = logLevel, message = "🧩 Executing ApolloDiscovery request...")
        log(logLevel = logLevel, message = "📦 Param[request]: ${tokenModel.toJsonPretty()}")

        // Result2 results other than Success are mapped in the when below; each branch returns, so
        // only a success or any other subtype reaches the payload step.
        val result = repository.request(tokenModel)
        when (result) {
            is Result2.Failure -> {
                val apiError = result.detail
                log(logLevel = SdkLogger.LogLevel.ERROR, message = "❌ ApolloDiscovery failed — $apiError")
                log(logLevel = SdkLogger.LogLevel.INFO, message = "🏁 Finished executing ApolloDiscovery with result: $apiError")
                // Keeps the server error's other fields, replaces its code and appends an
                // ApolloError entry; e.g. details [X] become [X, ApolloError].
                return Result2.Failure(
                    apiError.copy(errorCode = ErrorCode.IN_APP_MESSAGE_GET_ENDPOINT_FAILED, details = apiError.details.toMutableList().apply {
                        add(
                            ErrorArg(errorType = ApiErrorType.ApolloError)
                        )
                    }.toTypedArray())
                )
            }
            is Result2.Denied -> {
                val apiError = result.detail
                log(logLevel = SdkLogger.LogLevel.ERROR, message = "❌ ApolloDiscovery failed — $apiError")
                log(logLevel = SdkLogger.LogLevel.INFO, message = "🏁 Finished executing ApolloDiscovery with result: $apiError")
                return Result2.Failure(
                    apiError.copy(errorCode = ErrorCode.IN_APP_MESSAGE_GET_ENDPOINT_FAILED, details = apiError.details.toMutableList().apply {
                        add(
                            ErrorArg(errorType = ApiErrorType.ApolloError)
                        )
                    }.toTypedArray())
                )
            }
            is Result2.Unavailable -> {
                val apiError = result.detail
                log(logLevel = SdkLogger.LogLevel.ERROR, message = "❌ ApolloDiscovery failed — $apiError")
                log(logLevel = SdkLogger.LogLevel.INFO, message = "🏁 Finished executing ApolloDiscovery with result: $apiError")
                return Result2.Failure(
                    apiError.copy(errorCode = ErrorCode.IN_APP_MESSAGE_GET_ENDPOINT_FAILED, details = apiError.details.toMutableList().apply {
                        add(
                            ErrorArg(errorType = ApiErrorType.ApolloError)
                        )
                    }.toTypedArray())
                )
            }
            is Result2.Loading -> {
                // A Loading result is reported as a failed endpoint call with a NetworkError
                // detail, not passed through.
                return Result2.Failure(
                    ApiError(
                        errorCode = ErrorCode.IN_APP_MESSAGE_GET_ENDPOINT_FAILED,
                        details = arrayOf(
                            ErrorArg(errorType = ApiErrorType.NetworkError)
                        )
                    )
                )
            }
            else -> Unit
        }

        // A Success with a null payload, or any unmatched result, is returned unchanged without a
        // socket.
        val data = (result as? Result2.Success<ApolloDiscoveryData>)?.payload
            ?: return result
        log(logLevel = logLevel, message = "✅ ApolloDiscovery succeeded — received ${data.items?.size ?: 0} servers")
        val currentUser = SdkCore.getInstance().getUserInfo()
        log(logLevel = logLevel, message = "🔍 Checking user consistency...")
        log(logLevel = logLevel, message = "📦 Param[request.userId]: ${tokenModel.userId}")
        log(logLevel = logLevel, message = "📦 Param[currentUser.userId]: ${currentUser?.userId}")

        // The current user is read again after the suspending request; if it no longer matches,
        // the call fails with AuthError and no socket is created.
        if (tokenModel.userId != currentUser?.userId) {
            log(logLevel = SdkLogger.LogLevel.WARN, message = "⚠️ User mismatch — skip ApolloSocket initialization")
            log(logLevel = SdkLogger.LogLevel.INFO, message = "🏁 Finished executing ApolloDiscovery with result: $result")
            return Result2.Failure(
                ApiError(
                    errorCode = ErrorCode.IN_APP_MESSAGE_GET_ENDPOINT_FAILED,
                    details = arrayOf(
                        ErrorArg(errorType = ApiErrorType.AuthError)
                    )
                )
            )
        }

        val gameConfig = getDataStoreNonBlocking(SdkCore.getInstance().gameConfig)
        val bootInfo = gameConfig.bootInfo
        // A null bootInfo, or enableInitUnity being false or null, returns the success without
        // emitting it on flow and without opening a socket.
        if (bootInfo?.enableInitUnity != true) {
            log(logLevel = SdkLogger.LogLevel.DEBUG, message = "⚠️ No Show In App Message")
            return result
        }
        // Emitted before suspending, so collectors get the discovery data while execute stays
        // suspended on the socket.
        flow.emit(result)
        log(logLevel = logLevel, message = "✅ User verified — initializing ApolloSocket...")
        val gameContext = SdkCore.getInstance().gameContext
        // Built with the context stored by configure(gameContext), which may be null if none was
        // set.
        val socketManager = ApolloSocketManager(data, gameContext)
        // One flag is shared by every listener made for this call, including retry listeners, so
        // the continuation is resumed at most once.
        val resumedFlag = AtomicBoolean(false)
        // Only listener error branches resume this continuation, and every resume passes a
        // Failure. A call that returns normally therefore always yields a Failure; otherwise it
        // ends by cancellation.
        val finalResult = suspendCancellableCoroutine<Result2<ApolloDiscoveryData>> { cont ->
            cont.invokeOnCancellation {
                // Setting the flag makes later compareAndSet calls fail, so callbacks arriving
                // after cancellation skip resume.
                resumedFlag.set(true)
                log(logLevel = SdkLogger.LogLevel.WARN, message = "⚠️ Continuation cancelled — future ApolloSocket callbacks will be ignored")
            }
            log(logLevel = logLevel, message = "🔌 Connecting ApolloSocket...")

            socketManager.connect(sdkListener = createSocketListener(cont, resumedFlag))
            apolloSocket = socketManager
        }
        log(logLevel = SdkLogger.LogLevel.INFO, message = "🏁 Finished executing with result: $finalResult")
        return finalResult
    }

    override suspend fun handleRequestException(nc: InAppMessageException): Result2<ApolloDiscoveryData> {
        val reason = nc.reason
        // A reason carried by the exception becomes the Failure directly; otherwise the base class
        // builds the result.
        if (reason != null) return Result2.Failure(reason)
        return super.handleRequestException(nc)
    }

    override fun cancel() {
        log(logLevel = SdkLogger.LogLevel.DEBUG, message = "🧩 Executing ApolloDiscovery cancel...")
        // Disconnects and clears the socket first, then cancels the scope so pending storage and
        // retry launches stop, then runs the base cancel.
        start()
        scope.cancel()
        super.cancel()
        log(logLevel = SdkLogger.LogLevel.INFO, message = "🏁 Finished executing cancel")
    }

    /**
     * Tạo listener xử lý logic kết quả trả về từ WebSocket:
     *
     * - Khi có message từ WS, lưu vào `inAppMessageStore`.
     * - Nếu gặp lỗi:
     *     - Nếu là TokenError → trả về `Result.Error` từ coroutine.
     *     - Nếu là sự kiện Disconnect → trả về `Result.Error(NOCODE)` từ coroutine.
     *     - Nếu là lỗi khác → retry bằng cách gọi lại `apolloSocket.connect(...)`.
     */
    fun createSocketListener(
        cont: CancellableContinuation<Result2<ApolloDiscoveryData>>,
        resumed: AtomicBoolean,
    ): RealtimeListener = object : RealtimeListener {
        override fun onInAppMessage(inAppMessageModel: InAppMessageModel) {
            SdkLogger.logEvent("iam_data_received", "3 of 5 steps")
            log(
                logLevel = SdkLogger.LogLevel.DEBUG,
                message = "📩 Received in-app message: ${inAppMessageModel.toJsonPretty()}"
            )
            // Stored on scope; if the scope was cancelled, the message is dropped without being
            // stored.
            scope.launch {
                inAppMessageStore.addMessage(inAppMessageModel)
                log(logLevel = SdkLogger.LogLevel.DEBUG, message = "💾 Message stored in inAppMessageStore")
            }
        }

        override fun onError(event: ErrorEvent) {
            log(logLevel = SdkLogger.LogLevel.ERROR, message = "💥 ApolloSocket error: ${event.error}")
            // Every error branch first disconnects the current socket, before deciding whether to
            // finish or retry.
            apolloSocket?.disconnect(false)

            when {
                // TokenError ends the call with a WS connection failure; a missing HTTP code is
                // sent as statusCode 0.
                event.error is TokenError -> {
                    log(logLevel = SdkLogger.LogLevel.WARN, message = "⚠️ Detected TokenError — finishing with IN_APP_MESSAGE_WS_CONNECTION_FAILED $cont")
                    scope.launch {
                        // The resume is launched on scope, so it never happens if the scope was
                        // cancelled first; the flag stops a second error from resuming again.
                        if (resumed.compareAndSet(false, true)) {
                            cont.resume(
                                Result2.Failure(
                                    ApiError(
                                        errorCode = ErrorCode.IN_APP_MESSAGE_WS_CONNECTION_FAILED,
                                        statusCode = event.httpResponseCode ?: 0,
                                        details = arrayOf(
                                            ErrorArg(errorType = ApiErrorType.CentrifugoError)
                                        )
                                    )
                                )
                            )
                        } else {
                            log(logLevel = SdkLogger.LogLevel.WARN, message = "⚠️ Continuation already resumed — ignoring duplicate WS error callback")
                        }
                    }
                }

                // Matches only the exact message text Disconnect; the call then ends with NOCODE
                // and no error details.
                event.error?.message == "Disconnect" -> {
                    log(logLevel = SdkLogger.LogLevel.WARN, message = "⚠️ Detected Disconnect event — resuming with Result.Error(NOCODE) $cont")
                    scope.launch {
                        if (resumed.compareAndSet(false, true)) {
                            cont.resume(
                                Result2.Failure(
                                    ApiError(
                                        errorCode = ErrorCode.NOCODE,
                                        statusCode = event.httpResponseCode ?: 0
                                    )
                                )
                            )
                        } else {
                            log(logLevel = SdkLogger.LogLevel.WARN, message = "⚠️ Continuation already resumed — ignoring duplicate WS error callback")
                        }
                    }
                }

                else -> {
                    // Any other error schedules a reconnect after 200 ms; each further such error
                    // schedules another, with no retry count in this code.
                    log(logLevel = SdkLogger.LogLevel.DEBUG, message = "🔌 Disconnected current ApolloSocket, waiting 200ms before reconnecting...")
                    scope.launch {
                        delay(200)
                        log(logLevel = SdkLogger.LogLevel.DEBUG, message = "🔁 Retrying ApolloSocket.connect()...")
                        // Reconnects with a new listener that shares the same continuation and
                        // flag; a cleared socket counts as a failed connect.
                        val connected = apolloSocket?.connect(createSocketListener(cont, resumed)) ?: false
                        if (connected) {
                            log(logLevel = SdkLogger.LogLevel.INFO, message = "✅ ApolloSocket reconnect succeeded")
                        } else {
                            log(logLevel = SdkLogger.LogLevel.ERROR, message = "❌ ApolloSocket reconnect failed.")
                            // A failed reconnect ends the call with a WS connection failure,
                            // unless it was already resumed or cancelled.
                            if (resumed.compareAndSet(false, true)) cont.resume(
                                Result2.Failure(
                                    ApiError(
                                        errorCode = ErrorCode.IN_APP_MESSAGE_WS_CONNECTION_FAILED,
                                        statusCode = event.httpResponseCode ?: 0,
                                        details = arrayOf(
                                            ErrorArg(errorType = ApiErrorType.CentrifugoError)
                                        )
                                    )
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
