/*
 * Runs a use case as a cold Flow that emits Idle first and then a single result per collection. It
 * keeps the last request and result so that an equal request can be answered from the cache
 * without calling execute(request) again. A Mutex together with the state field lets only one
 * execution run at a time. Any exception is caught and turned into a Failure result, and the work
 * runs on getDispatcher().
 */
package vng.com.sdk.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import vng.com.sdk.internal.AnalyticsConstants as SdkStatus
import vng.com.sdk.internal.core.data.models.ModelInfoImpl
import vng.com.sdk.internal.core.domain.requests.AMutexRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel

abstract class SuspendableUseCase<O : Any, P : Any, R : AMutexRequest<P>, I : UseCaseParam<R>>(
    vararg repositories: DataRepository
) : BaseUseCase<O, P, R, I>(*repositories) {

    /**
     * These three fields, together with result and state below, are shared by every collection of
     * this instance. Only a completed execution writes request and result.
     */
    private var request: R? = null
    private val mutex = Mutex()
    private var result: DataState<O> = Result2.Idle
    private var state: ExecutionState = ExecutionState.Idle

    override fun execute(input: @UnsafeVariance I): Flow<DataState<O>> = flow {
        flow = this
        log(LogLevel.DEBUG, "🚀 Execute started (ruid=$ruid)")

        emit(Result2.Idle)
        // This is read before the lock is taken. When another collection is mid-execution, this
        // one waits on the mutex and then emits that collection's result instead of executing
        // again.
        val isExecuting = state == ExecutionState.Executing
        val request = validateParams(input)
        request.timestamp = System.currentTimeMillis()
        log(LogLevel.DEBUG, "📦 Request built")

        if (hasTrackingEvent()) {
            if (isStartLogEnabled()) {
                log(LogLevel.DEBUG, "🟢 Sending START tracking log")
                sendLog2(createTrackingParams(SdkStatus.ActionType.START))
            }
        }

        // A cached success is reused only for an identical request.
        val hasCachedSuccess = result is Result2.Success<O> && request == this@SuspendableUseCase.request
        log(
            LogLevel.DEBUG,
            "🔍 Checking cache/execution status: isExecuting=$isExecuting, result: $result hasCachedSuccess=$hasCachedSuccess"
        )

        if (isExecuting || !hasCachedSuccess) {
            log(LogLevel.DEBUG, "🚀 Processing new request (no cache match)")

            mutex.withLock(state) {
                when (state) {
                    ExecutionState.Idle -> {
                        if (isExecuting) {
                            log(LogLevel.DEBUG, "⏳ Handling ongoing execution result")
                            handleResult(this, result)
                        } else {
                            log(LogLevel.DEBUG, "▶️ Starting new execution (acquired mutex)")
                            // Setting state to Executing before the call is what makes concurrent
                            // collectors see isExecuting as true. Both the result and the request
                            // are stored only after execute returns.
                            state = ExecutionState.Executing
                            request.timestamp = System.currentTimeMillis()
                            result = execute(request)
                            state = ExecutionState.Idle
                            this@SuspendableUseCase.request = request
                            log(LogLevel.DEBUG, "🔄 Execution completed, updating cache")
                            handleResult(this, result)
                        }
                    }

                    else -> log(LogLevel.DEBUG, "⏸️ Execution in progress, skipping (mutex locked)")
                }
            }
        } else {
            // The cached model's source is changed in place, so later reads of the same cached
            // object also see SERVER_CACHE.
            log(LogLevel.INFO, "📦 Using cached result for identical request")
            (result as? Result2.Success<O>)?.let { res ->
                (res.data as? ModelInfoImpl)?.source = SdkStatus.DataSourceType.SERVER_CACHE
            }
            handleResult(this, result)
            log(LogLevel.DEBUG, "✅ Flow completed (ruid=$ruid) - cached")
        }
    }.catch { e ->
        log(LogLevel.ERROR, "❌ Exception caught: ${e.message}")
        // state is reset here so that a thrown execution does not leave later calls thinking work
        // is still in progress.
        state = ExecutionState.Idle
        // An InAppMessageException is mapped by handleRequestException. Any other throwable
        // becomes a NETWORK_ERROR_CODE Failure carrying a NetworkErrorType detail.
        val res = when (e) {
            is InAppMessageException -> {
                log(LogLevel.WARN, "⚠️ Handling SDKRequestException")
                handleRequestException(e)
            }

            else -> {
                log(LogLevel.WARN, "🌐 Handling generic network error")
                Result2.Failure(
                    ApiError(
                        ErrorCode.NETWORK_ERROR_CODE,
                        details = arrayOf(ErrorDetail(ErrorParamType.NetworkErrorType))
                    )
                )
            }
        }
        handleResult(this, res)
    }.flowOn(getDispatcher())

    /**
     * state is cleared before the base cancel runs, so the next execute does not wait for a
     * previous run's result.
     */
    override fun cancel() {
        state = ExecutionState.Idle
        super.cancel()
    }
}
