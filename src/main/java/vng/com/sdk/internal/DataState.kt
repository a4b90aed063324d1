package vng.com.sdk.internal

import vng.com.sdk.internal.core.helper.gson.GsonUtils

/**
 * DataState is the same result type, under the name its older callers use.
 */
typealias DataState<T> = Result2<T>

/**
 * States that hold no data are typed Nothing, so with the out variance they can stand in for any
 * Result2<T>.
 *
 * Failure is an error reported by the server (or a request that threw), Denied an error on the
 * client's side, Unavailable a request refused before it was sent (its detail says why), Loading
 * no network connection, and Message2 a request that was cancelled or not handled.
 */
sealed class Result2<out T> {
    override fun toString(): String = GsonUtils.toJsonPretty(this)

    data class Success<out T>(
        val code: Int,
        val message: String,
        val data: T
    ) : Result2<T>() {
        val payload: T get() = data
        val statusCode: Int get() = code
        val messageText: String get() = message
        fun requireData(): T = data
        fun extractData(): T = data

        // A data class or data object generates its own toString over the base one, so each
        // subclass overrides it again to keep the JSON output.
        override fun toString(): String = GsonUtils.toJsonPretty(this)
    }

    data object Loading : Result2<Nothing>() {
        override fun toString(): String = GsonUtils.toJsonPretty(this)
    }

    data object Idle : Result2<Nothing>() {
        override fun toString(): String = GsonUtils.toJsonPretty(this)
    }

    data class Denied(val detail: ErrorInfo) : Result2<Nothing>() {
        override fun toString(): String = GsonUtils.toJsonPretty(this)
    }

    data class Failure(val detail: ErrorInfo) : Result2<Nothing>() {
        override fun toString(): String = GsonUtils.toJsonPretty(this)
    }

    data class Message2(val message: String? = null) : Result2<Nothing>() {
        override fun toString(): String = GsonUtils.toJsonPretty(this)
    }

    data class Unavailable(val detail: ErrorInfo) : Result2<Nothing>() {
        override fun toString(): String = GsonUtils.toJsonPretty(this)
    }
}

/**
 * The data of a Success, as RequestExecutor.executeRequest returns it, typed for Kotlin callers.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Result2.Success<T>.executeRequest(): T = RequestExecutor.executeRequest(this) as T
