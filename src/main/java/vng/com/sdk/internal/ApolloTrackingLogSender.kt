/*
 * Records outgoing tracking payloads in a local log table so that unsent ones can be sent again
 * later. The direct path, execute(request), writes a row, marks it REQUESTING, calls the tracking
 * use case and then sets the row to COMPLETED or back to PENDING. The retry path, execute(), runs
 * in a coroutine and merges every unsent row into one new row before sending it the same way. The
 * shared inFlightIds set keeps the retry path from picking up rows that the direct path is still
 * sending.
 */
package vng.com.sdk.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Collections
import vng.com.sdk.internal.core.domain.requests.ApolloTrackingRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloTrackingUseCaseParam
import vng.com.sdk.internal.core.helper.SdkLogger as DebugLogger
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel
import vng.com.sdk.internal.core.helper.gson.GsonUtils

/**
 * Sends tracking requests through the injected use case, with the DAO keeping each payload's state
 * (PENDING, REQUESTING, COMPLETED) across attempts.
 */
internal class ApolloTrackingLogSender(
    private val apolloTrackingRepository: ApolloTrackingUseCase,
    private val sdkLogDao: LogDao,
) : ApolloTrackingUseCaseHolder() {

    /**
     * Volatile because execute() writes it on the caller's thread, while the completion handler
     * that restores it may run on another thread.
     */
    @Volatile
    private var logger: DebugLogger.LogCategory = DebugLogger.LogCategory.analytics
    /**
     * Synchronized because the direct path adds and removes ids while the retry coroutine reads
     * the set in its filter.
     */
    private val inFlightIds: MutableSet<Any?> = Collections.synchronizedSet(HashSet<Any?>())
    /**
     * Log lines are tagged with whichever category is current, combined with apolloTracking, so
     * messages written during a retry carry the Retry tag.
     */
    override fun getLogger(): DebugLogger.LogCategory = logger.combineWith(DebugLogger.LogCategory.apolloTracking)

    override fun execute() {
        // This category replaces the analytics one until the retry coroutine completes.
        logger = DebugLogger.LogCategory("Retry")
        log(LogLevel.DEBUG, "🧩 Retrying failed ApolloTracking logs...")

        // execute() returns at once, and the cleanup, merge and send below run later on the
        // dispatcher from getDispatcher().
        CoroutineScope(getDispatcher()).launch {
            // Finished rows are removed first, so the query below sees only rows that still need
            // sending.
            sdkLogDao.deleteLogs(
                status = RequestState.COMPLETED,
                type = AuthMethod.APOLLO
            )

            log(LogLevel.DEBUG, "🧹 Cleaning up completed Apollo logs before retry")

            // REQUESTING rows are included so that rows left mid-send by an earlier attempt get
            // picked up again, while rows whose ids the direct path is still holding are skipped.
            val logs = sdkLogDao.getLogsByStatusAndType(
                statuses = listOf(RequestState.PENDING, RequestState.REQUESTING),
                type = AuthMethod.APOLLO
            ).filterNot { it.id in inFlightIds }

            log(LogLevel.DEBUG, "📦 Param[logs]: ${logs.toPrettyJson()}")

            if (logs.isEmpty()) {
                log(LogLevel.DEBUG, "⚙️ No Apollo logs to retry")

                return@launch
            }

            // Each row's paramsText holds a JSON list of maps, and all of them are concatenated:
            // rows holding 2 and 3 maps give 5 entries, and a row whose JSON parses to null adds
            // nothing.
            val logParameters: List<HashMap<String, Any>> = logs
                .flatMap { log ->
                    GsonUtils.fromJson(
                        log.paramsText,
                        LogListTypeToken().type
                    ) ?: emptyList()
                }

            log(LogLevel.DEBUG, "🧩 Found ${logParameters.size} Apollo logs to retry")

            // The source rows are removed because their parameters now live only in the merged row
            // inserted next.
            sdkLogDao.deleteLogsByIds(
                logs.map { it.id }
            )

            // The merged row follows the same steps as in execute(request): insert as PENDING,
            // then mark REQUESTING using the id the insert returned.
            val newLog = SdkLogEntity(
                paramsText = GsonUtils.toJson(logParameters),
                status = RequestState.PENDING,
                type = AuthMethod.APOLLO
            )

            val id = sdkLogDao.insertLog(newLog)

            sdkLogDao.updateLog(
                newLog.copy(
                    id = id,
                    status = RequestState.REQUESTING
                )
            )

            val request = ApolloTrackingRequest(logParameters)
            log(LogLevel.DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")

            // Failure, Denied and Unavailable put the merged row back to PENDING so the next retry
            // merges it again, and Success marks it COMPLETED. Any other result leaves it
            // REQUESTING, which the next retry still selects.
            when (val dataState = apolloTrackingRepository.execute(request)) {
                is Result2.Failure -> {
                    dataState.detail.code
                    dataState.detail.message

                    log(LogLevel.ERROR, "❌ Failed to retry ApolloTracking log: ${request.toJsonPretty()}")

                    sdkLogDao.updateLog(
                        newLog.copy(
                            id = id,
                            status = RequestState.PENDING,
                        )
                    )
                }

                is Result2.Denied -> {
                    dataState.detail.code
                    dataState.detail.message

                    log(LogLevel.ERROR, "❌ Failed to retry ApolloTracking log: ${request.toJsonPretty()}")

                    sdkLogDao.updateLog(
                        newLog.copy(
                            id = id,
                            status = RequestState.PENDING
                        )
                    )
                }

                is Result2.Unavailable -> {
                    dataState.detail.code
                    dataState.detail.message

                    log(LogLevel.ERROR, "❌ Failed to retry ApolloTracking log: ${request.toJsonPretty()}")

                    sdkLogDao.updateLog(
                        newLog.copy(
                            id = id,
                            status = RequestState.PENDING
                        )
                    )
                }

                is Result2.Success -> {
                    dataState.executeRequest()
                    log(LogLevel.INFO, "✅ Successfully retried ApolloTracking log: ${request.toJsonPretty()}")
                    sdkLogDao.updateLog(
                        newLog.copy(
                            id = id,
                            status = RequestState.COMPLETED
                        )
                    )
                }

                else -> Unit
            }

            // Running the cleanup again removes the merged row if it just succeeded, so a
            // successful retry leaves no row behind.
            sdkLogDao.deleteLogs(
                status = RequestState.COMPLETED,
                type = AuthMethod.APOLLO
            )

            log(LogLevel.INFO, "🏁 Finished retrying failed ApolloTracking logs")
        }.invokeOnCompletion { logger = DebugLogger.LogCategory.analytics }
    }

    override fun configure(component: SdkSubcomponent) {
        component.inject(this)
    }

    /**
     * Only wraps the use-case parameters in a request and logs both values.
     */
    override suspend fun validateParams(param: ApolloTrackingUseCaseParam): ApolloTrackingRequest {
        log(LogLevel.DEBUG, "🧩 Validating ApolloTracking params...")
        log(LogLevel.DEBUG, "📦 Param[useCaseParam]: ${param.toJsonPretty()}")
        // parameters is wrapped unchanged, with no checks.
        val result = ApolloTrackingRequest(param.parameters)
        log(LogLevel.INFO, "✅ Validation completed — using provided request: ${result.toJsonPretty()}")
        return result
    }

    /**
     * Returns the use case's result unchanged after recording the attempt. The row keeps the
     * request's parameters as a JSON list, which the retry path later reads back as one entry per
     * map.
     */
    override suspend fun execute(request: ApolloTrackingRequest): DataState<String?> {
        log(LogLevel.DEBUG, "🧩 Executing ApolloTracking request...")
        log(LogLevel.DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")
        val newLog = SdkLogEntity(
            paramsText = GsonUtils.toJson(request.parameters),
            status = RequestState.PENDING,
            type = AuthMethod.APOLLO
        )
        val id = sdkLogDao.insertLog(newLog)
        // The id exists only after the insert. Adding it here hides this row from the retry filter
        // until the also block removes it.
        inFlightIds.add(id)
        sdkLogDao.updateLog(
            newLog.copy(
                id = id,
                status = RequestState.REQUESTING
            )
        )
        // Each failure type puts the row back to PENDING for a later retry, and Success marks it
        // COMPLETED. Any other result is returned with the row left REQUESTING. The also block
        // then frees the id in every branch.
        return when (val dataState = apolloTrackingRepository.execute(request)) {
            is Result2.Failure -> {
                dataState.detail.code
                dataState.detail.message

                log(LogLevel.ERROR, "❌ Failed to send ApolloTracking log: ${request.toJsonPretty()}")

                sdkLogDao.updateLog(
                    newLog.copy(
                        id = id,
                        status = RequestState.PENDING
                    )
                )
                dataState
            }

            is Result2.Denied -> {
                dataState.detail.code
                dataState.detail.message

                log(LogLevel.ERROR, "❌ Failed to send ApolloTracking log: ${request.toJsonPretty()}")

                sdkLogDao.updateLog(
                    newLog.copy(
                        id = id,
                        status = RequestState.PENDING
                    )
                )
                dataState
            }

            is Result2.Unavailable -> {
                dataState.detail.code
                dataState.detail.message

                log(LogLevel.ERROR, "❌ Failed to send ApolloTracking log: ${request.toJsonPretty()}")

                sdkLogDao.updateLog(
                    newLog.copy(
                        id = id,
                        status = RequestState.PENDING
                    )
                )
                dataState
            }

            is Result2.Success -> {
                dataState.executeRequest()
                log(LogLevel.INFO, "✅ Successfully sent ApolloTracking log: ${request.toJsonPretty()}")
                sdkLogDao.updateLog(
                    newLog.copy(
                        id = id,
                        status = RequestState.COMPLETED
                    )
                )
                dataState
            }

            else -> dataState
        }.also { dataState ->
            inFlightIds.remove(id)
            // Logs the result after the id has been removed from inFlightIds.
            log(LogLevel.INFO, "🏁 Finished executing with result: $dataState")
        }
    }
}
