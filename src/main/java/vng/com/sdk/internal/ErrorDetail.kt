package vng.com.sdk.internal

/**
 * ErrorArg is the same detail, under the name the Apollo code uses.
 */
typealias ErrorArg = ErrorDetail

/**
 * One detail of an ErrorInfo: the kind of parameter the error is about (type), or, for Apollo
 * errors, which part failed (errorType), which decides whether a request is retried.
 */
data class ErrorDetail(val type: ErrorParamType? = null, val errorType: ApiErrorType? = null)
