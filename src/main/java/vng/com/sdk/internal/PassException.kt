/*
 * Runtime exception built through create, which packs several parts into one message framed by
 * [PassException] marker lines: the init stage name, an optional message, the SDK frames of the
 * calling stack and the full stack trace of the cause. The private constructor then runs that text
 * through messageFor, which appends the cause's own message, and it keeps the throwable as the
 * exception's cause.
 */
package vng.com.sdk.internal

import java.io.PrintWriter
import java.io.StringWriter

internal class PassException private constructor(
    exceptionType: InitStage,
    message: String? = null,
    cause: Throwable? = null,
) : RuntimeException(messageFor(message, cause), cause) {

    companion object {
        private fun messageFor(message: String?, cause: Throwable?): String? {
            // A null or blank message becomes empty, and the cause's message is added on a new
            // line only when it is not blank.
            val clean = message?.takeIf { m -> m.trim().isNotEmpty() } ?: ""
            val causeMsg =
                cause?.message?.takeIf { m -> m.trim().isNotEmpty() }?.let { m -> "\n$m" } ?: ""
            return clean + causeMsg
        }

        fun create(exceptionType: InitStage, message: String? = null, throwable: Throwable? = null
        ): PassException {
            val callerChain = getFilteredStackTrace()
            val callerStack = formatStackTrace(callerChain)
            val exceptionTypeStr = "\n[PassException]\n" + exceptionType.name
            // Each part gets a leading newline only when it is not blank, so absent parts leave no
            // empty lines. For example, with message "boom" and no throwable, the text is the
            // opening marker, the stage name, boom, the filtered frames and then the closing
            // marker.
            val message = message?.takeIf { m -> m.trim().isNotEmpty() }?.let { m -> "\n$m" } ?: ""
            val callerStackStr = callerStack.takeIf { m -> m.trim().isNotEmpty() }?.let { m -> "\n$m" } ?: ""
            val causeStr = throwable?.stackTraceToString()?.takeIf { m -> m.trim().isNotEmpty() }?.let { m -> "\n$m" } ?: ""

            val fullMessage =
                exceptionTypeStr + message + callerStackStr + causeStr + "\n[PassException]\n"

            return PassException(exceptionType, fullMessage, throwable)
        }

        private fun getFilteredStackTrace(): List<StackTraceElement> {
            val originalStack = Throwable().stackTrace
            // Frames come from a fresh Throwable and are kept only for vng.com.sdk classes outside
            // this file, which drops both the JDK frames and create's own frames.
            return originalStack.filter { element ->
                element.fileName != "PassException.kt" && element.className.contains("vng.com.sdk")
            }
        }

        private fun formatStackTrace(stackTrace: List<StackTraceElement>): String {
            val sw = StringWriter()
            val pw = PrintWriter(sw)
            stackTrace.forEach { element ->
                pw.println("\tat $element")
            }
            pw.flush()
            return sw.toString()
        }
    }
}
