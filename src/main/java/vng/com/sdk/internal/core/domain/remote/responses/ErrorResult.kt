/*
 * Classifies a failed remote call into one of four kinds: generic, server, client or undefined.
 * Each kind carries the same ErrorInfo detail, so callers can branch on the kind with when and
 * still read the detail through the base property.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import vng.com.sdk.internal.ErrorInfo

/**
 * Being sealed, all four subclasses are listed here, so a when over ErrorResult needs no else
 * branch.
 */
sealed class ErrorResult(open val errorDetail: ErrorInfo) {
    /**
     * General error.
     *
     * @param errorDetail information of ErrorResult
     */
    data class GenericError(override val errorDetail: ErrorInfo) : ErrorResult(errorDetail) {
        override fun toString(): String = "GENERIC(errorDetail=$errorDetail)"
    }

    /**
     * Problem occurs on the server side.
     */
    data class ServerError(override val errorDetail: ErrorInfo) : ErrorResult(errorDetail) {
        override fun toString(): String = "SERVER(errorDetail=$errorDetail)"
    }

    /**
     * Error from client's behaviour.
     */
    data class ClientError(override val errorDetail: ErrorInfo) : ErrorResult(errorDetail) {
        override fun toString(): String = "CLIENT(errorDetail=$errorDetail)"
    }

    /**
     * Undefined error
     */
    data class UndefinedError(override val errorDetail: ErrorInfo) : ErrorResult(errorDetail) {
        override fun toString(): String = "UNDEFINED(errorDetail=$errorDetail)"
    }
}
