package vng.com.sdk.internal

/**
 * One detail of an error, under the name the discovery tracking reads the failing part by.
 */
typealias ErrorCause = ErrorDetail
