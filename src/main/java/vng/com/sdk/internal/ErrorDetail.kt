package vng.com.sdk.internal

/**
 * ErrorArg is the same detail, under the name the Apollo code uses.
 */
typealias ErrorArg = ErrorDetail

/** ErrorParam is the same detail, under the name the billing and offline user code uses. */
typealias ErrorParam = ErrorDetail

/**
 * One detail of an ErrorInfo: the kind of parameter the error is about (type), or, for Apollo
 * errors, which part failed (errorType), which decides whether a request is retried; message
 * names what it is about (the item being verified, the domain or the store call that failed).
 */
data class ErrorDetail(
    val type: ErrorParamType? = null,
    val errorType: ApiErrorType? = null,
    val message: String? = null
) {
    /** The server domain whose request failed. */
    constructor(domain: ErrorDomain) : this(ErrorParamType.Domain, message = domain.name)

    /** The store call that failed on the network. */
    constructor(arg: NetWorkErrorArg) : this(ErrorParamType.NetworkErrorType, message = arg.name)
}
