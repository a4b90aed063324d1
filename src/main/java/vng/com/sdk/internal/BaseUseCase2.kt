/*
 * Base class for SDK use cases: it turns an input into a request, runs it, and reports the outcome
 * as a cold Flow of Result2 values. Each collection of execute() emits Idle, builds the request
 * with validateParams, optionally sends a START analytics event, runs the request, and passes the
 * result through handleResult, which sends the END event before emitting it. Exceptions from those
 * steps are turned into Unavailable or NETWORK_ERROR_CODE Failure results and go through the same
 * handleResult path. Repositories passed to the constructor follow a Lifecycle through
 * setLifecycle and are detached by cancel.
 */
package vng.com.sdk.internal

import androidx.lifecycle.Lifecycle
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import vng.com.sdk.VGSDKAnalytics
import vng.com.sdk.internal.AnalyticsConstants.ActionType
import vng.com.sdk.internal.AnalyticsConstants.DataSourceType
import vng.com.sdk.internal.AnalyticsConstants.ResultStatus
import vng.com.sdk.internal.AnalyticsConstants.SdkEventName
import vng.com.sdk.internal.core.data.models.ModelInfoImpl
import vng.com.sdk.internal.core.domain.requests.ARequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.SdkLogger.LogCategory
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel
import vng.com.sdk.internal.core.helper.gson.GsonUtils

abstract class BaseUseCase<O, P, R : ARequest<P>, I : UseCaseParam<R>>(
    vararg repositories: LifecycleBinder
) {
    /**
     * Filled only when the subclass's configure injects from the subcomponent; reading it before
     * that throws.
     */
    @Inject
    lateinit var logFlowRUID: LogFlowRuid

    /**
     * Reassigned to the current collector at the start of every execute run, so it only points at
     * the latest run; reading it before any run throws because it is lateinit.
     */
    protected lateinit var flow: FlowCollector<Result2<O>>

    var source: DataSourceType? = null

    open var repositories: Array<out LifecycleBinder> = repositories

    init {
        // Let the subclass inject its dependencies from the SDK component
        configure(SdkCore.getInstance().sdkComponent.useCaseComponentBuilder().build())
    }

    /**
     * Declared after the init block, so it is still unassigned while configure runs; it stays the
     * same for every execute on this instance.
     */
    val ruid = UUID.randomUUID().toString()

    /**
     * Called with null for the START event and with the result for the END event; the default null
     * means both events carry only what this class adds.
     */
    open fun trackingParams(result: Result2<O>? = null): Map<String, Any?>? {
        return null
    }

    abstract fun configure(subcomponent: SdkSubcomponent)

    abstract fun getLogger(): LogCategory

    open fun getDispatcher(): CoroutineDispatcher = Dispatchers.IO

    open fun getTrackingEventName(): SdkEventName? = null

    fun hasTrackingEvent(): Boolean = getTrackingEventName() != null

    /**
     * A START event is sent only when this returns true and a tracking event name exists.
     */
    open fun isStartLogEnabled() = false

    /**
     * The subclass category is combined with the use case category for every level; the error is
     * forwarded only for ERROR and WARN, and NONE logs nothing.
     */
    fun log(logLevel: LogLevel, message: String, error: Throwable? = null) {
        when (logLevel) {
            LogLevel.NONE -> Unit

            LogLevel.DEBUG -> SdkLogger.debug(
                getLogger().combineWith(LogCategory.useCase),
                message
            )

            LogLevel.ERROR -> SdkLogger.error(
                getLogger().combineWith(LogCategory.useCase),
                message,
                error
            )

            LogLevel.INFO -> SdkLogger.info(
                getLogger().combineWith(LogCategory.useCase),
                message
            )

            LogLevel.VERBOSE -> SdkLogger.verbose(
                getLogger().combineWith(LogCategory.useCase),
                message
            )

            LogLevel.WARN -> SdkLogger.warn(
                getLogger().combineWith(LogCategory.useCase),
                message,
                error
            )
        }
    }

    /**
     * Only detaches the repositories; it does not cancel the coroutine collecting the Flow.
     */
    open fun cancel() {
        log(LogLevel.DEBUG, "🛑 Cancel UseCase (ruid=$ruid)")
        repositories.forEach {
            it.detach()
        }
    }

    open fun setLifecycle(lifecycle: Lifecycle) {
        log(LogLevel.DEBUG, "🔄 setLifeCycle($lifecycle)")
        repositories.forEach {
            it.attach(lifecycle)
        }
    }

    /**
     * Result2.Idle is emitted before validateParams, so collectors always see Idle first, even when
     * building the request throws.
     */
    open fun execute(input: I): Flow<Result2<O>> =
        flow {
            flow = this
            log(LogLevel.DEBUG, "🚀 Execute started (ruid=$ruid)")
            emit(Result2.Idle)
            // If this throws, Idle has already been emitted and the catch below supplies the final
            // result.
            val request = validateParams(input)
            log(LogLevel.DEBUG, "📦 Request built")
            if (hasTrackingEvent() && isStartLogEnabled()) {
                log(LogLevel.DEBUG, "🟢 Sending START tracking log")
                sendLog2(createTrackingParams(ActionType.START))
            }
            // Resolves to the abstract suspend overload because the argument is an R, not an I.
            val result = execute(request)
            handleResult(this, result)
        }.catch {
            log(LogLevel.ERROR, "❌ Exception caught: ${it.message}")
            logThrowable(it)
            when (it) {
                is InAppMessageException -> {
                    log(LogLevel.WARN, "⚠️ Handling SDKRequestException")
                    // The mapped result still goes through handleResult, so the END event is sent
                    // for request exceptions too.
                    handleRequestException(it).also {
                        handleResult(this, it)
                    }
                }

                else -> {
                    // Any other exception, whatever its cause, is reported as a network error
                    // Failure.
                    log(LogLevel.WARN, "🌐 Handling generic network error")
                    handleResult(
                        this,
                        Result2.Failure(
                            ErrorInfo(
                                errorCode = ErrorCode.NETWORK_ERROR_CODE,
                                details = arrayOf(
                                    ErrorDetail(
                                        type = ErrorParamType.NetworkErrorType
                                    )
                                )
                            )
                        )
                    )
                }
            }
        }.onCompletion {
            // Runs after success, after a handled exception, or on cancellation; flowOn below
            // moves the block, catch and onCompletion onto getDispatcher().
            log(LogLevel.DEBUG, "✅ Flow completed (ruid=$ruid)")
        }.flowOn(getDispatcher())

    abstract suspend fun execute(request: R): Result2<O>

    @Throws(InAppMessageException::class)
    abstract suspend fun validateParams(input: I): R

    /**
     * Builds response_info from the result type. For example, a Failure gives status FAILED,
     * remote "" and its code string. A Success whose value is a ModelInfoImpl with a source gives
     * SUCCESS plus that source label, and otherwise has no remote key. Idle matches no branch, so
     * response_info is "{}".
     */
    open suspend fun handleResult(
        collector: FlowCollector<Result2<O>>,
        result: Result2<O>,
    ) {
        log(LogLevel.DEBUG, "🧩 Handling result...")
        log(LogLevel.DEBUG, "📦 Param[result]: $result")
        val trackingParams = if (hasTrackingEvent()) {
            // The END params are built with the result, so trackingParams can derive fields from
            // it. The outcome also goes into response_info.
            createTrackingParams(action = ActionType.END, result = result)
        } else {
            hashMapOf<String, Any>()
        }
        val map = hashMapOf<String, Any>()
        if (result is Result2.Success) {
            val value = result.executeRequest()
            map["status"] = ResultStatus.SUCCESS.label
            // Narrows the value to ModelInfoImpl, or null, so only such models add a remote field.
            val success = {
                when (value) {
                    is ModelInfoImpl -> value
                    else -> null
                }
            }
            success()?.let { source ->
                source.source?.let {
                    map["remote"] = it.label
                }
            }
            map["error_code"] = ""
        }

        if (result is Result2.Failure) {
            val errorInfo = result.detail
            errorInfo.suggest
            val errorCode = errorInfo.getCodeStr()
            map["status"] = ResultStatus.FAILED.label
            map["remote"] = ""
            map["error_code"] = errorCode
        }

        if (result is Result2.Denied) {
            val errorInfo = result.detail
            errorInfo.suggest
            val errorCode = errorInfo.getCodeStr()
            map["status"] = ResultStatus.FAILED.label
            map["remote"] = ""
            map["error_code"] = errorCode
        }

        if (result is Result2.Unavailable) {
            val errorInfo = result.detail
            errorInfo.suggest
            val errorCode = errorInfo.getCodeStr()
            map["status"] = ResultStatus.FAILED.label
            map["remote"] = ""
            map["error_code"] = errorCode
        }

        if (result is Result2.Message2) {
            result.message
            map["status"] = ResultStatus.CANCELED.label
            map["remote"] = ""
            map["error_code"] = ""
        }

        // Loading is reported as a failure with the network error code.
        if (result is Result2.Loading) {
            map["status"] = ResultStatus.FAILED.label
            map["remote"] = ""
            map["error_code"] = ErrorCode.NETWORK_ERROR_CODE.code
        }
        // Overwrites any response_info key the subclass put in trackingParams; when there is no
        // tracking event this goes into an empty map that sendLog2 then skips.
        trackingParams["response_info"] = GsonUtils.toJson(map)
        sendLog2(params = trackingParams)
        log(LogLevel.INFO, "🏁 Finished handling result")
        // Emits only after the END event has been sent, to the collector passed in, not the flow
        // field.
        collector.emit(result)
    }

    /**
     * Checks hasTrackingEvent again, so callers can pass params even when tracking is off.
     */
    fun sendLog2(params: HashMap<String, Any>) {
        if (hasTrackingEvent()) {
            val eventName = getTrackingEventName()
            log(LogLevel.DEBUG, "📡 sendLog() -> ${eventName?.name}")
            VGSDKAnalytics.customEvent(getTrackingEventName(), params)
        } else {
            log(LogLevel.VERBOSE, "📡 sendLog() skipped (no trackingEventName)")
        }
    }

    /**
     * The default maps the exception to Unavailable with NOCODE and uses its message as the
     * suggestion.
     */
    open suspend fun handleRequestException(nc: InAppMessageException): Result2<O> {
        log(LogLevel.ERROR, "⚠️ handleSDKRequestException(${nc.message})")
        return Result2.Unavailable(
            ErrorInfo(
                errorCode = ErrorCode.NOCODE,
                suggest = nc.message
            )
        )
    }

    /**
     * Returns a new map on every call, so handleResult can add response_info without changing the
     * subclass's map. The unchecked cast lets null values from trackingParams into a map typed as
     * non-null.
     */
    open fun createTrackingParams(
        action: ActionType,
        result: Result2<O>? = null,
    ): HashMap<String, Any> {
        log(LogLevel.VERBOSE, "🧩 createTrackingParams($action)")
        val trackingInfo = hashMapOf<String, Any>()
        @Suppress("UNCHECKED_CAST")
        trackingParams(result)?.let { trackingInfo.putAll(it as Map<String, Any>) }
        return trackingInfo
    }
}
