/*
 * Serves a request from a local cache instead of the network. execute hands the use case to
 * runCached, which clears executed and asks loadCached for a stored value. A non-null value
 * becomes a success; otherwise the network-error failure is kept. If executed is true once loading
 * ends, the result becomes a cancel message. Each step is added to one log message, written under
 * the local category.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.requests.ARequest
import vng.com.sdk.internal.core.helper.SdkLogger as DebugLogger
import vng.com.sdk.internal.core.helper.gson.GsonUtils

abstract class CachedRequestUseCase<O,I:ARequest<HashMap<String,Any>>> : BaseRequestHandler<O,I>() {

    companion object {
        suspend fun <O,I:ARequest<HashMap<String,Any>>> runCached(e: CachedRequestUseCase<O,I>, request: I): DataState<O> {
            e.executed = false
            var message = "\nStart local request ----\n"

            // Reported as a network error unless a cached value is found
            var result: DataState<O> = Result2.Failure(
                ApiError(
                    errorCode = ErrorCode.NETWORK_ERROR_CODE,
                    details = arrayOf(ErrorArg(ErrorParamType.NetworkErrorType))
                )
            )

            e.loadCached()?.let {
                message += "\t\tcached: ${GsonUtils.toJson(it)}\n"
                result = Result2.Success(1, "", it)
            }

            if (e.executed) {
                message += "\t\tCANCEL\n"
                result = Result2.Message2()
            }

            message += "---- End local request"

            DebugLogger.logMessage(DebugLogger.LogCategory.local, message)
            return result
        }
    }

    /**
     * The path is the runtime class's simple name, so each subclass gets its own path without
     * overriding this.
     */
    override fun getPath(): String =
        this::class.java.simpleName

    abstract suspend fun loadCached(): O?

    abstract suspend fun saveCached(data: O)

    override suspend fun execute(request: I): DataState<O> {
        return runCached(this, request)
    }
}
