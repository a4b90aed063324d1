package vng.com.sdk.internal

/**
 * One detail of an ErrorInfo: the kind of parameter the error is about.
 */
data class ErrorDetail(val type: ErrorParamType)
