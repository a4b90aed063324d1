/*
 * Runs one discovery attempt and reports a failed outcome. Each result the use case emits passes
 * through DiscoveryResultHandler as it is collected, so a success updates discovery state, and
 * only the final emission is inspected after that. A final Failure, Denied or Unavailable result
 * sends an error_data event with Apollo tracking. That event holds the timestamp, code, error
 * type, retry count and a cleaned message, and the result is returned unchanged.
 */
package vng.com.sdk.internal

import kotlin.text.MatchResult
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.core.data.models.TrackingType
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.ApolloDiscoveryData
import vng.com.sdk.internal.core.data.models.BootInfo
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloDiscoveryUseCaseParam

internal class DiscoveryRetryAction(
    private val core: SdkCore,
    private val userInfo: UserInfo,
    private val bootInfo: BootInfo
) {
    suspend operator fun invoke(retryCount: Long): Result2<ApolloDiscoveryData> {
        val handler = DiscoveryResultHandler(core, bootInfo)
        // last() collects the whole flow and throws NoSuchElementException if the flow emits
        // nothing.
        val result = core.apolloDiscoveryUseCase.execute(
            ApolloDiscoveryUseCaseParam(userInfo)
        ).onEach {
            // This is a side effect on every emission; the handler ignores anything that is not a
            // Success.
            handler(it)
        }.last()
        // The three error branches are identical apart from the result subtype; any other subtype,
        // such as Success, sends no event.
        when (result) {
            is Result2.Failure -> {
                // When several ErrorCause entries exist the last one wins; detail entries of other
                // types are skipped.
                val lastCause = result.detail.details.filterIsInstance<ErrorCause>().lastOrNull()
                // Falls back to UnknownError both when no cause exists and when the cause's
                // errorType is not an ApiErrorType.
                val errorType = (lastCause?.errorType as? ApiErrorType ?: ApiErrorType.UnknownError).message
                val errorMessage = result.detail.message
                // The list is mutable because error_message is appended only after cleaning; any
                // IN_APP_MESSAGE_ text inside the code is removed wherever it occurs.
                val pairs = arrayListOf(
                    "error_timestamp" to currentTimestampSeconds(),
                    "error_code" to result.detail.code.toString().replace("IN_APP_MESSAGE_", ""),
                    "error_type" to errorType,
                    "retry_count" to retryCount,
                )
                // Matches one bracketed tag, from an opening bracket up to the next closing
                // bracket, such as [A] or [net timeout].
                val regex = Regex("""\[[^]]*]""")
                var cleanedMessage = errorMessage
                val parts = regex.findAll(cleanedMessage).map(MatchResult::value)
                val count = parts.count()
                // Keep only the first bracketed tag and collapse the leftover whitespace
                if (count > 1) {
                    // Joins the escaped later tags into one alternation and deletes them. Example:
                    // "[A] fail [B] x [C]" builds a pattern for [B] or [C] and leaves "[A] fail  x
                    // ".
                    cleanedMessage = cleanedMessage.replace(parts.drop(1).joinToString("|") { Regex.escape(it) }.toRegex(), "")
                    // Collapses the doubled spaces and trims, giving "[A] fail x"; zero or one tag
                    // leaves the message untouched.
                    cleanedMessage = cleanedMessage.replace("\\s+".toRegex(), " ").trim()
                }
                pairs.add("error_message" to cleanedMessage)
                // The pairs are nested under a single error_data key inside the event parameters.
                core.trackEvent(
                    eventName = "error_data",
                    params = hashMapOf(
                        "error_data" to hashMapOf(
                            *pairs.toTypedArray()
                        )
                    ),
                    trackingType = TrackingType.APOLLO()
                )
            }
            is Result2.Denied -> {
                val lastCause = result.detail.details.filterIsInstance<ErrorCause>().lastOrNull()
                val errorType = (lastCause?.errorType as? ApiErrorType ?: ApiErrorType.UnknownError).message
                val errorMessage = result.detail.message
                val pairs = arrayListOf(
                    "error_timestamp" to currentTimestampSeconds(),
                    "error_code" to result.detail.code.toString().replace("IN_APP_MESSAGE_", ""),
                    "error_type" to errorType,
                    "retry_count" to retryCount,
                )
                val regex = Regex("""\[[^]]*]""")
                var cleanedMessage = errorMessage
                val parts = regex.findAll(cleanedMessage).map(MatchResult::value)
                val count = parts.count()
                // Keep only the first bracketed tag and collapse the leftover whitespace
                if (count > 1) {
                    cleanedMessage = cleanedMessage.replace(parts.drop(1).joinToString("|") { Regex.escape(it) }.toRegex(), "")
                    cleanedMessage = cleanedMessage.replace("\\s+".toRegex(), " ").trim()
                }
                pairs.add("error_message" to cleanedMessage)
                core.trackEvent(
                    eventName = "error_data",
                    params = hashMapOf(
                        "error_data" to hashMapOf(
                            *pairs.toTypedArray()
                        )
                    ),
                    trackingType = TrackingType.APOLLO()
                )
            }
            is Result2.Unavailable -> {
                // This branch repeats the Failure reporting for Unavailable, so a change to one
                // branch's event shape must be mirrored in all three.
                val lastCause = result.detail.details.filterIsInstance<ErrorCause>().lastOrNull()
                val errorType = (lastCause?.errorType as? ApiErrorType ?: ApiErrorType.UnknownError).message
                val errorMessage = result.detail.message
                val pairs = arrayListOf(
                    "error_timestamp" to currentTimestampSeconds(),
                    "error_code" to result.detail.code.toString().replace("IN_APP_MESSAGE_", ""),
                    "error_type" to errorType,
                    "retry_count" to retryCount,
                )
                val regex = Regex("""\[[^]]*]""")
                var cleanedMessage = errorMessage
                val parts = regex.findAll(cleanedMessage).map(MatchResult::value)
                val count = parts.count()
                // Keep only the first bracketed tag and collapse the leftover whitespace
                if (count > 1) {
                    cleanedMessage = cleanedMessage.replace(parts.drop(1).joinToString("|") { Regex.escape(it) }.toRegex(), "")
                    cleanedMessage = cleanedMessage.replace("\\s+".toRegex(), " ").trim()
                }
                pairs.add("error_message" to cleanedMessage)
                core.trackEvent(
                    eventName = "error_data",
                    params = hashMapOf(
                        "error_data" to hashMapOf(
                            *pairs.toTypedArray()
                        )
                    ),
                    trackingType = TrackingType.APOLLO()
                )
            }
            else -> Unit
        }
        return result
    }
}
