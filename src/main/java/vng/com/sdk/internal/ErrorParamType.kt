package vng.com.sdk.internal

/**
 * What part of a request an ErrorDetail points at: the server domain, the network, a retry, or
 * the verification of a purchase; Default points at none in particular.
 */
enum class ErrorParamType {
    Domain,
    NetworkErrorType,
    RetryErrorType,
    VerificationErrorType,
    Default
}
