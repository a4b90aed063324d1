/*
 * Base for handlers that send one Retrofit call per request and turn the reply into a DataState.
 * execute runs performRequest, which builds a client through createClient and a Retrofit instance
 * from the request, creates the subclass's service, and calls sendRequest. It then converts the
 * body with toResult and maps it to Success, Failure or Denied, using toErrorResponse and
 * parseResponse for errors. The latest client is kept so markExecuted can cancel its calls and
 * release can drop it. Each call builds one log block, which is printed only when isLoggingEnabled
 * returns true.
 */
package vng.com.sdk.internal

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import vng.com.sdk.internal.core.data.models.ModelInfoImpl
import vng.com.sdk.internal.core.domain.remote.responses.BaseResponse
import vng.com.sdk.internal.core.domain.remote.responses.ErrorResult
import vng.com.sdk.internal.core.domain.requests.ARequest
import vng.com.sdk.internal.core.helper.SdkLogger as DebugLogger
import vng.com.sdk.internal.core.helper.gson.GsonUtils

abstract class NetworkCaller<
        S : Listener,
        O,
        R : ApiResult<O>,
        P,
        I : ARequest<P>> : BaseRequestHandler<O, I>() {
    /**
     * Replaced on every request, so it always refers to the client of the most recent call; it is
     * null before the first call and after release.
     */
    var client: OkHttpClient? = null
    /**
     * Built anew for each request because the base URL, timeouts and interceptor all come from the
     * request.
     */
    private fun createRetrofit(request: I): Retrofit {
        return Retrofit.Builder()
            .addConverterFactory(
                JsonConverterFactory.create(
                    GsonUtils.gson()
                )
            )
            .baseUrl(getBaseUrl(request))
            .let {
                // Stored before it is attached, so markExecuted can reach it while the call is
                // running.
                client = createClient(request)
                it.client(client!!)
            }.build()
    }

    override suspend fun execute(request: I): DataState<O> {
        return performRequest(request)
    }

    override fun getPath(): String {
        // The runtime subclass's simple name, used as the header of each log block.
        return this::class.java.simpleName
    }

    open fun getBaseUrl(request: I): String {
        return request.baseUrl()
    }

    /**
     * Passed to findResponse when an error body is parsed.
     */
    open fun getDefaultSource(): ServerType = ServerType.UNKNOWN

    /**
     * The request's timeout, in seconds, is used for both the connect and write timeouts; the read
     * timeout stays at OkHttp's default.
     */
    open fun createClient(request: I): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(request.timeout(), TimeUnit.SECONDS)
        .writeTimeout(request.timeout(), TimeUnit.SECONDS)
        .addInterceptor(request.interceptor())
        .let {
            // The classExists check lets the client build when the logging library is absent at
            // runtime. Catching Throwable means a failure while creating the interceptors is only
            // logged, and the client is built without them.
            if (AppComponent.getInstance().isDeviceSupported &&
                ReflectionUtils.classExists("okhttp3.logging.HttpLoggingInterceptor") &&
                isLoggingEnabled()
            )
            {
                try {
                    val level = HttpLoggingInterceptor()
                    level.level = HttpLoggingInterceptor.Level.BODY
                    val header = HttpLoggingInterceptor()
                    header.level = HttpLoggingInterceptor.Level.HEADERS

                    it.addInterceptor(level).addInterceptor(header)
                } catch (exception: Throwable) {
                    logThrowable(exception = exception)
                }
            }
            it
        }
        .build()

    override fun release() {
        super.release()
        client = null
    }

    open fun isLoggingEnabled() = true

    abstract suspend fun sendRequest(service: S, headers: HashMap<String, Any>, params: P): Response<String?>

    abstract fun buildParams(request: ARequest<P>): P

    abstract fun toResult(response: String?): R

    abstract fun getServiceClass(): Class<S>

    private suspend fun performRequest(request: I): DataState<O> {
        // Reset first, so a cancel flag left from an earlier run cannot turn this result into
        // Message2.
        executed = false
        // When offline, the method returns Loading without building a client or sending anything.
        if (!isNetworkConnected()) {
            return Result2.Loading
        }

        // Log lines are collected here and printed once, at the end.
        var logString = "\nStart request ----\n"

        return createRetrofit(request)
            .create(getServiceClass())
            .let { service ->
                val headers = request.headers()
                // Headers, params, the client and the service are all built outside the try, so
                // exceptions thrown while building them leave performRequest unmapped.
                val params = buildParams(request)

                try {
                    sendRequest(service, headers, params)
                        .let { r ->
                            val body = r.body()
                                .also {
                                    logString += "\t\turl: ${r.raw().request.url}\n"
                                    logString += "\t\theaders: ${GsonUtils.toJson(headers)}\n"
                                    logString += "\t\tparameters: ${GsonUtils.toJson(params)}\n"
                                    // A null or blank body is logged as "Empty".
                                    logString += "\t\tresponse: ${it?.takeIf { text -> text.trim().isNotEmpty() } ?: "Empty"}\n"
                                }

                            // The body may be null for a non-2xx reply, because Retrofit then puts
                            // the payload in errorBody.
                            val result = toResult(body)

                            // Both checks must pass. For example, HTTP 200 with a result whose
                            // isSuccessful is false takes the error branch, where the body is
                            // parsed for an error.
                            if (r.isSuccessful && result?.isSuccessful() == true) {
                                logString += "\t\tsuccess - ${result.javaClass.name}: ${GsonUtils.toJson(result)?.takeIf { it.trim().isNotEmpty() } ?: "Empty"}\n"

                                val data = result.getData()
                                if (data is ModelInfoImpl) {
                                    data.source = AnalyticsConstants.DataSourceType.SERVER
                                }

                                // Apollo replies carry no message, which Gson then leaves null.
                                Result2.Success(code = result.code, message = result.message.orEmpty(), data = data)
                            } else {
                                // ServerError becomes Failure; ClientError and GenericError become
                                // Denied.
                                val errorResult = toErrorResponse(r)
                                logString += "\t\terror: $errorResult\n"
                                when (errorResult) {
                                    is ErrorResult.ServerError -> {
                                        Result2.Failure(errorResult.errorDetail)
                                    }
                                    else -> {
                                        Result2.Denied(errorResult.errorDetail)
                                    }
                                }
                            }
                        }
                } catch (throwable: Throwable) {
                    logString += "\t\tthrowable: $throwable\n"
                    // The mapping is the reverse of the response branch. A thrown IOException with
                    // no HttpException gives the default ClientError, so the result is Denied.
                    when (val errorResponse = toErrorResponse(throwable = throwable)) {
                        is ErrorResult.ClientError -> {
                            logString += "\t\terror client: $errorResponse\n"
                            Result2.Denied(errorResponse.errorDetail)
                        }
                        else -> {
                            logString += "\t\terror: $errorResponse\n"
                            Result2.Failure(errorResponse.errorDetail)
                        }
                    }
                }
            }.let {
                // If executed is set by the time the call returns, the result is replaced with
                // Message2 whatever its outcome.
                if (executed) {
                    logString += "\t\tCANCEL\n"
                    Result2.Message2()
                } else {
                    it
                }
            }.also {
                logString += "---- End request"

                (if (isLoggingEnabled()) {
                    DebugLogger
                } else {
                    null
                })?.verbose(DebugLogger.Tag.network(), "${getPath()}\n\t$logString")
            }
    }

    // Parses the error body; otherwise retries with the response carried by an HttpException,
    // and falls back to a generic network error.
    private fun toErrorResponse(
        response: Response<String?>? = null,
        throwable: Throwable? = null): ErrorResult {
        // Returned when neither the body nor an HttpException yields a usable error.
        val default: ErrorResult = ErrorResult.ClientError(
            ApiError(
                ErrorCode.NETWORK_ERROR_CODE,
                details = arrayOf(ErrorArg(ErrorParamType.NetworkErrorType))
            )
        )
        // The error body is read as a string, which consumes OkHttp's one-shot stream.
        val body = response?.body()
            ?: response?.errorBody()?.string()
        // With no response, the code is 0.
        val code = response?.code() ?: 0
        // A parsed error is kept only if it is a GenericError or a ServerError. A ClientError or a
        // null parse falls through to the HttpException path.
        return body
            ?.takeIf { it.trim().isNotEmpty() }
            ?.let { b ->
                parseResponse(b, code)?.takeIf { it is ErrorResult.GenericError || it is ErrorResult.ServerError }
            }
            ?: (if (throwable is HttpException) {
                // The nested call gets a plain Exception, not an HttpException, so the recursion
                // goes at most one level deep. An exception thrown during it yields null, and then
                // the default.
                try {
                    toErrorResponse(
                        throwable.response() as? Response<String?>,
                        Exception(
                            throwable.message
                        )
                    )
                } catch (exception: Exception) {
                    logThrowable(exception = exception)
                    null
                }
            } else {
                null
            })
            ?: default
    }

    /**
     * Returns null when Gson yields no BaseResponse. Otherwise the HTTP code is set on the parsed
     * object before findResponse picks the error using the default source.
     */
    open fun parseResponse(response: String, code: Int): ErrorResult? {
        return GsonUtils
            .fromJson(response, BaseResponse::class.java)
            ?.let {
                it.httpCode = code
                it.findResponse(getDefaultSource())
            }
    }

    /**
     * Cancels queued calls, then running calls, on the most recent client. Nothing happens when
     * client is null.
     */
    override fun markExecuted() {
        super.markExecuted()
        client?.let {
            it.dispatcher.queuedCalls().forEach { call ->
                DebugLogger.warn(DebugLogger.Tag.network(), "Canceling queued call, url: ${call.request().url}")
                call.cancel()
            }

            it.dispatcher.runningCalls().forEach { call ->
                DebugLogger.warn(DebugLogger.Tag.network(), "Canceling running call, url: ${call.request().url}")
                call.cancel()
            }
        }
    }
}
