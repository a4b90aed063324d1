package vng.com.sdk.internal

import vng.com.sdk.internal.core.helper.gson.GsonUtils

/**
 * States that hold no data are typed Nothing, so with the out variance they can stand in for any
 * DataState<T>.
 */
sealed class DataState<out T> {
    override fun toString(): String = GsonUtils.toJsonPretty(this)

    data class SuccessResult<out T>(
        val code: Int,
        val message: String?,
        val data: T
    ) : DataState<T>() {
        // A data class or data object generates its own toString over the base one, so each
        // subclass overrides it again to keep the JSON output.
        override fun toString(): String = GsonUtils.toJsonPretty(this)
    }

    data object Loading : DataState<Nothing>() {
        override fun toString(): String = GsonUtils.toJsonPretty(this)
    }

    data object Idle : DataState<Nothing>() {
        override fun toString(): String = GsonUtils.toJsonPretty(this)
    }

    data class ClientErrorResult(val errorDetail: ApiError) : DataState<Nothing>() {
        override fun toString(): String = GsonUtils.toJsonPretty(this)
    }

    data class ServerErrorResult(val errorDetail: ApiError) : DataState<Nothing>() {
        override fun toString(): String = GsonUtils.toJsonPretty(this)
    }

    data class Message2(val message: String? = null) : DataState<Nothing>() {
        override fun toString(): String = GsonUtils.toJsonPretty(this)
    }

    data class Unavailable(val errorDetail: ApiError) : DataState<Nothing>() {
        override fun toString(): String = GsonUtils.toJsonPretty(this)
    }
}
