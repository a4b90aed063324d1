/*
 * Carries a message string and an optional ErrorInfo reason, which only the secondary constructor
 * sets.
 */
package vng.com.sdk.internal

import androidx.annotation.Keep

@Keep
class InAppMessageException(message: String) : Throwable(message) {
    private val text: String = message

    @Keep
    var reason: ErrorInfo? = null
        private set

    constructor(reason: ErrorInfo? = null, message: String) : this(message) {
        this.reason = reason
    }

    override val message: String
        get() = text
}
