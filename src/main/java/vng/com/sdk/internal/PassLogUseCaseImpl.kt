/*
 * Stores PASS tracking entries in a local log table and later posts them to the server in batches
 * of at most 20. execute saves each request's parameters as a REQUESTING row and restarts a
 * 5-second debounced send. setTrackingConfig runs a one-time move of TrackingConfig entries into
 * the table, then starts a send. Sends are serialized by a process-wide mutex. sendLogs removes
 * the pending and requesting PASS rows, merges their parsed lists, and stores each batch as a new
 * row. That row is marked COMPLETED or PENDING by the server result, and completed rows are purged
 * at the end.
 */
package vng.com.sdk.internal

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.TrackingConfig
import vng.com.sdk.internal.core.domain.requests.PassLogRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.PassLogUseCaseParam
import vng.com.sdk.internal.core.helper.PrefStore
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel
import vng.com.sdk.internal.core.helper.gson.GsonUtils

internal class PassLogUseCaseImpl(
    private val gameInfo: GameInfo,
    private val passLogRepository: PassLogUseCase,
    private val sdkLogDao: LogDao,
    private val pref: PrefStore
) : BaseTrackingUseCase(passLogRepository) {

    /**
     * The debounce timer for the next send; it is read and replaced only inside
     * synchronized(this), so each new log cancels the previous timer.
     */
    private var sendJob: Job? = null
    /**
     * Set while the migration reads TrackingConfig; sendLogs returns without sending while it is
     * true.
     */
    private val sending = AtomicBoolean(false)

    /**
     * The SupervisorJob keeps one failed send from cancelling the other coroutines launched in
     * this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private companion object {
        /**
         * One send at a time in the process, as the log database is one (SDKLogDatabase.getDatabase):
         * the start's flush and a debounced send, of this SDK or an earlier one, would otherwise
         * post the same rows twice.
         */
        val sendLock = Mutex()
    }

    override fun getLogger(): SdkLogger.LogCategory =
        createLogCategory("PassLog", SdkLogger.LogCategory.default)

    override fun configure(component: SdkSubcomponent) = component.inject(this)

    override suspend fun validateParams(param: PassLogUseCaseParam): PassLogRequest {
        log(LogLevel.DEBUG, "🧩 Validating PassLog params...")
        log(LogLevel.DEBUG, "📦 Param[useCaseParam]: ${param.toJsonPretty()}")
        val impl = PassLogRequest(param.gameInfo, param.parameters)
        log(LogLevel.INFO, "✅ Validation completed — using provided request: ${impl.toJsonPretty()}")
        return impl
    }

    /**
     * Inserting first yields the generated id; the copy with that id is then updated to
     * REQUESTING. Success is returned before any network call, because delivery happens later in
     * sendLogs.
     */
    override suspend fun execute(request: PassLogRequest): DataState<String> {
        log(LogLevel.DEBUG, "🧩 Executing PassLog...")
        log(LogLevel.DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")
        val paramsJson = GsonUtils.toJson(request.parameters)
        val logEntity = SdkLogEntity(
            paramsText = paramsJson,
            status = RequestState.PENDING,
            type = AuthMethod.PASS
        )
        val logId = sdkLogDao.insertLog(logEntity)

        val requestingEntity = logEntity.copy(
            id = logId,
            status = RequestState.REQUESTING
        )
        sdkLogDao.updateLog(requestingEntity)

        // Debounce: three logs arriving within 5 seconds give one send, 5 seconds after the last
        // of them. NonCancellable means a cancel that arrives after the delay cannot stop a send
        // that has already deleted rows.
        synchronized(this) {
            sendJob?.cancel()
            sendJob = scope.launch {
                delay(5000L)
                withContext(NonCancellable) { scheduleSendLogs() }
            }
        }
        log(LogLevel.INFO, "🏁 Finished executing PassLog")
        return Result2.Success(0, "", "")
    }

    override fun setTrackingConfig(trackingConfig: ConfigRepository<TrackingConfig>) {

        // The stored flag limits the migration to a single run; later calls only start a send.
        CoroutineScope(getDispatcher()).launch {
            log(LogLevel.DEBUG, "🧩 Migrating PassLog data from TrackingConfig...")
            val migrated = pref.getBoolean("pass_log_migrated", false)
            if (!migrated) {
                sending.set(true)
                val config = getDataStoreNonBlocking(trackingConfig)
                log(LogLevel.DEBUG, "📦 Param[trackingConfig]: ${config.toJsonPretty()}")
                // Each category entry is flattened into a map, so the migrated data is stored as
                // one list row in the format that sendLogs parses.
                val logsConfig = config.categoryMap.values.flatten()
                    .map { it.toMap() }
                log(LogLevel.INFO, "✅ Migrated ${logsConfig.size} PASS logs from TrackingConfig")
                sending.set(false)
                pref.put("pass_log_migrated", true)
                if (logsConfig.isNotEmpty()) {
                    val initialLog = SdkLogEntity(
                        paramsText = GsonUtils.toJson(logsConfig),
                        status = RequestState.PENDING,
                        type = AuthMethod.PASS
                    )
                    sdkLogDao.insertLog(initialLog)
                }
            }
            // This runs even when the migration has already happened, so rows left over from
            // earlier sessions are sent at startup.
            scheduleSendLogs()
            log(LogLevel.INFO, "🏁 Finished migrating PassLog data from TrackingConfig")

        }
    }

    /**
     * The lock is held across the whole of sendLogs, including the network calls, so a second send
     * waits rather than reading the same rows.
     */
    private suspend fun scheduleSendLogs() = sendLock.withLock { sendLogs() }

    private suspend fun sendLogs() = withContext(Dispatchers.IO) {
        log(LogLevel.DEBUG, "🧩 Scheduling PassLog send...")

        // Skip while a TrackingConfig migration is running
        if (sending.get()) {
            log(LogLevel.INFO, "🏁 Finished scheduling PassLog send")
            return@withContext
        }

        val oldList = sdkLogDao.getLogsByStatusAndType(
            statuses = listOf(RequestState.PENDING, RequestState.REQUESTING),
            type = AuthMethod.PASS
        )
        log(LogLevel.DEBUG, "📦 Fetched ${oldList.size} logs pending/requesting")
        if (oldList.isEmpty()) {
            log(LogLevel.DEBUG, "ℹ️ No PASS logs to send")
            log(LogLevel.INFO, "🏁 Finished scheduling PassLog send")
            return@withContext
        }

        val ids = oldList.map { it.id }
        // The source rows are deleted before sending. Each batch is written back as a new row, so
        // unsent entries stay stored under new ids.
        sdkLogDao.deleteLogsByIds(ids)
        log(LogLevel.DEBUG, "🗑️ Deleted ${oldList.size} old log entries from DB")

        val allLogs = mutableListOf<HashMap<String, Any>>()
        for (l in oldList) {
            val listType = LogListTypeToken().type
            // A null parse result counts as an empty list, so the row adds nothing. Each row holds
            // a list of entries, and these are concatenated.
            val data: List<HashMap<String, Any>> =
                GsonUtils.fromJson(l.paramsText, listType) ?: emptyList()
            allLogs.addAll(data)
        }

        log(LogLevel.DEBUG, "🔄 Parsed ${allLogs.size} individual requesting logs")

        // For example, 45 entries make batches of 20, 20 and 5.
        val chunks = allLogs.chunked(20)
        log(LogLevel.DEBUG, "📦 Created ${chunks.size} batches for sending (max size: 20)")

        for ((index, batch) in chunks.withIndex()) {
            log(LogLevel.DEBUG, "🧩 Processing batch ${index + 1}/${chunks.size} with ${batch.size} logs")

            val batchEntity = SdkLogEntity(
                paramsText = GsonUtils.toJson(batch),
                status = RequestState.PENDING,
                type = AuthMethod.PASS
            )

            // The batch is marked REQUESTING before the call. If the process stops mid-request,
            // the row is still fetched by the next send, which includes REQUESTING rows.
            val batchId = sdkLogDao.insertLog(batchEntity)
            sdkLogDao.updateLog(batchEntity.copy(id = batchId, status = RequestState.REQUESTING))
            log(LogLevel.DEBUG, "💾 Inserted new log entity (ID: $batchId) for batch")

            val request = PassLogRequest(gameInfo, batch)
            // On Failure, Denied and Unavailable the row goes back to PENDING for a retry. Results
            // matched by else leave it as REQUESTING, and the next send also picks those up.
            when (val dataState = passLogRepository.requestPassLog(request)) {
                is Result2.Failure -> {
                    log(LogLevel.ERROR, "❌ Failed to send PASS log batch ${index + 1}/${chunks.size}: ${dataState.detail}")
                    sdkLogDao.updateLog(batchEntity.copy(id = batchId, status = RequestState.PENDING))
                }
                is Result2.Denied -> {
                    log(LogLevel.ERROR, "❌ Failed to send PASS log batch ${index + 1}/${chunks.size}: ${dataState.detail}")
                    sdkLogDao.updateLog(batchEntity.copy(id = batchId, status = RequestState.PENDING))
                }
                is Result2.Unavailable -> {
                    log(LogLevel.ERROR,"❌ Failed to send PASS log batch ${index + 1}/${chunks.size}: ${dataState.detail}")
                    sdkLogDao.updateLog(batchEntity.copy(id = batchId, status = RequestState.PENDING))
                }
                is Result2.Success -> {
                    dataState.executeRequest()
                    log(LogLevel.INFO, "✅ Successfully sent PASS log batch ${index + 1}/${chunks.size} of size ${batch.size}")
                    sdkLogDao.updateLog(batchEntity.copy(id = batchId, status = RequestState.COMPLETED))
                }
                else -> Unit
            }
        }

        // The count is read only for the log line; the delete removes completed PASS rows,
        // including those from this pass.
        val completedLogs = sdkLogDao.getLogsByStatusAndType(listOf(RequestState.COMPLETED), AuthMethod.PASS)
        val completedCount = completedLogs.size
        sdkLogDao.deleteLogs(RequestState.COMPLETED, AuthMethod.PASS)
        log(LogLevel.DEBUG, "🧹 Deleted $completedCount completed PASS log entries")
        log(LogLevel.INFO, "🏁 Finished scheduling PassLog send")
    }
}
