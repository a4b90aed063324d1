/*
 * Defines a closed set of API error kinds, each a singleton passing a fixed priority and false to
 * PrioritizedItem and carrying a lowercase message key, while toString returns a short uppercase
 * label instead of that key.
 */
package vng.com.sdk.internal

/**
 * Each object gets its own priority from 1 to 5, so a new subtype needs an unused value.
 */
public sealed class ApiErrorType(priority: Int, val message: String) : PrioritizedItem(priority, false) {
    data object AuthError : ApiErrorType(1, "auth_error") {
        override fun toString(): String {
            return "AUTH"
        }
    }

    data object ApolloError : ApiErrorType(2, "apollo_error") {
        override fun toString(): String {
            return "APOLLO"
        }
    }

    data object NetworkError : ApiErrorType(3, "network_error") {
        override fun toString(): String {
            return "NETWORK"
        }
    }

    data object UnknownError : ApiErrorType(4, "unknown_error") {
        override fun toString(): String {
            return "UNKNOWN"
        }
    }

    data object CentrifugoError : ApiErrorType(5, "centrifugo_error") {
        override fun toString(): String {
            return "CENTRIFUGO"
        }
    }

}
