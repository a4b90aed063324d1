package vng.com.sdk.internal

/**
 * ErrorOption is the same detail as ErrorDetail, and ErrorOptionType the same kind as
 * ErrorParamType, under the names the Apple login screen uses.
 */
typealias ErrorOption = ErrorDetail
typealias ErrorOptionType = ErrorParamType
