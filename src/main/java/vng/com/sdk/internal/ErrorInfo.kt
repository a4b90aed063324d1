package vng.com.sdk.internal

import vng.com.sdk.internal.core.helper.gson.GsonUtils

/**
 * ApiError, ParcelableError and SdkError are the same error type, under the names the network,
 * billing, login and ads code uses.
 */
typealias ApiError = ErrorInfo
typealias ParcelableError = ErrorInfo
typealias SdkError = ErrorInfo

/**
 * An error as results carry it. The SDK's own errors give errorCode, an optional suggest text to
 * show, details and args (the values its message names, e.g. the login type of a cancelled
 * login); a server's error (create) gives the server's code and message, the server that
 * answered and the HTTP status.
 */
data class ErrorInfo(
    val errorCode: ErrorCode = ErrorCode.NOCODE,
    val suggest: String? = null,
    val details: Array<ErrorDetail> = emptyArray(),
    val serverCode: String? = null,
    val serverType: ServerType = ServerType.UNKNOWN,
    val statusCode: Int = 0,
    val args: Array<String> = emptyArray()
) {
    /** The server's code when there is one, else the name of errorCode. */
    val code: String get() = serverCode ?: errorCode.code

    /** The text to show: the server's message or the suggest text, else errorCode's text ("" when it has none). */
    val message: String get() = suggest ?: errorCode.messageId.takeIf { it != 0 }?.let { getStringRes(it) }.orEmpty()

    fun getCodeStr(): String = code

    /** The text to show for this error, as message. */
    fun toMessage(): String = message

    /** The whole error as JSON, as payment failures carry it in their exception message. */
    fun convertToJson(): String = GsonUtils.toJson(this)

    companion object {
        /**
         * A server's error: code and message as the reply gave them, e.g. "-5", from server with
         * HTTP status httpCode.
         */
        fun create(code: String, message: String, server: ServerType, httpCode: Int): ErrorInfo =
            ErrorInfo(suggest = message, serverCode = code, serverType = server, statusCode = httpCode)
    }
}
