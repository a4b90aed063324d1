/*
 * Stores P13 policy-acceptance requests as rows in a local log table and sends them through the
 * repository, retrying rows that were not confirmed. execute(request) records the user's
 * acceptance in userConfig, inserts a PENDING row, marks it REQUESTING and sends it, then sets
 * COMPLETED or PENDING from the result. The no-argument execute and updateConfig run a one-time
 * move of requests held in TrackingConfig into the table, guarded by a preference flag, and then
 * call sendPendingP13Logs. That method resends every PENDING or REQUESTING P13 row not claimed in
 * sendingIds and then deletes COMPLETED rows. configure must run before checkBootInfo or
 * execute(request), because userConfig is only injected there.
 */
package vng.com.sdk.internal

import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import vng.com.sdk.internal.AuthMethod.P13
import vng.com.sdk.internal.RequestState.COMPLETED
import vng.com.sdk.internal.RequestState.PENDING
import vng.com.sdk.internal.RequestState.REQUESTING
import vng.com.sdk.internal.core.data.models.BootInfo
import vng.com.sdk.internal.core.data.models.TrackingConfig
import vng.com.sdk.internal.core.data.models.UserConfig
import vng.com.sdk.internal.core.domain.requests.AcceptPolicyTrackingRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.AcceptPolicyTrackingUseCaseParam
import vng.com.sdk.internal.core.helper.PrefStore
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel.DEBUG
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel.ERROR
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel.INFO
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel.WARN
import vng.com.sdk.internal.core.helper.gson.GsonUtils

internal class PolicyTrackingLogSender(
    private val pref: PrefStore,
    private val repository: AcceptPolicyTrackingUseCase,
    private val sdkLogDao: LogDao,
    private val trackingConfig: EncryptedDataStoreSerializer<TrackingConfig>,
) : TrackingUseCase(repository) {
    /**
     * Set by configure through component.inject; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var userConfig: EncryptedDataStoreSerializer<UserConfig>

    // Set while P13 logs are moved from TrackingConfig into the database; sends are skipped meanwhile.
    private val migrating = AtomicBoolean(false)
    // Ids of rows that execute is sending now; sendPendingP13Logs leaves them out.
    private val sendingIds: MutableSet<Any?> = Collections.synchronizedSet(HashSet<Any?>())
    /**
     * Guards both inserting and claiming a new row, and reading and filtering the pending rows, so
     * a row being sent by execute(request) cannot be read as unclaimed in between.
     */
    private val claimLock = Mutex()
    /**
     * Set to "Retry" by the no-argument execute and back to auth when updateConfig's coroutine
     * completes.
     */
    private var logTag: SdkLogger.LogCategory = SdkLogger.LogCategory.auth

    override fun getLogger(): SdkLogger.LogCategory =
        logTag.combineWith(SdkLogger.LogCategory.acceptPolicy)

    override fun configure(component: SdkSubcomponent) {
        component.inject(this)
    }

    /**
     * This is a retry entry point, and its log lines carry the "Retry" category until the sends end.
     */
    override fun execute() {
        log(DEBUG, "🔁 Retrying to send P13 logs")
        logTag = SdkLogger.LogCategory("Retry")
        updateConfig(trackingConfig)
    }

    /**
     * Returns true only when policy13 exists and is enabled and the user is not yet accepted; for
     * example, a null policy13 gives false whatever the user state.
     */
    override fun checkBootInfo(bootInfo: BootInfo, userId: String?): Boolean {
        log(DEBUG, "🧩 Checking if policy dialog should be shown...")
        log(DEBUG, "📦 Param[bootInfo]: ${bootInfo.toJsonPretty()}")
        log(DEBUG, "📦 Param[userId]: $userId")
        val cachedUserId = userConfig.getDataStoreBlocking().isUserAccepted(userId)
        val isShowPolicyDialog =
            (bootInfo.policy13?.isEnabled ?: false) && (cachedUserId.not())
        log(DEBUG, "✅ Policy dialog check — show=$isShowPolicyDialog, cachedUserId=$cachedUserId")
        return isShowPolicyDialog
    }

    /**
     * Runs on a new coroutine from getDispatcher, so this returns before the move or any send has
     * happened.
     */
    override fun updateConfig(trackingConfig: EncryptedDataStoreSerializer<TrackingConfig>) {
        log(DEBUG, "🚀 Migrating P13 logs from TrackingConfig...")
        CoroutineScope(getDispatcher()).launch {
            // Once this flag is true, every later call skips the move and goes straight to
            // resending.
            val logMigrated = pref.getBoolean("p13_log_migrated", false)
            if (logMigrated) {
                log(DEBUG, "\u2699\uFE0F P13 log migration already done — skipping")
                sendPendingP13Logs()
                return@launch
            }
            log(INFO, "🔧 Starting migration process")
            // While this is true, execute(request) still stores its row as REQUESTING but returns
            // without sending it.
            migrating.set(true)

            val tracking = trackingConfig.getDataStoreNonBlocking()
            log(DEBUG, "📦 Param[trackingConfig]: ${tracking.toJsonPretty()}")

            val logEntities = tracking.acceptPolicyTrackingRequests.map {
                SdkLogEntity(
                    paramsText = GsonUtils.toJson(it.params),
                    status = PENDING,
                    type = P13
                )
            }

            log(DEBUG, "🧩 Found ${logEntities.size} P13 logs to migrate")

            migrating.set(false)
            // The flag is written before any rows are inserted; when nothing was found, no insert
            // happens and the resend still runs.
            pref.put("p13_log_migrated", true)
            if (logEntities.isEmpty()) {
                log(INFO, "✅ Migration of P13 logs completed")
                sendPendingP13Logs()
                return@launch
            }
            sdkLogDao.insertLogs(logEntities)
            log(INFO, "✅ Inserted ${logEntities.size} migrated P13 logs into database")
            log(INFO, "✅ Migration of P13 logs completed")
            sendPendingP13Logs()
        }.invokeOnCompletion { logTag = SdkLogger.LogCategory.auth }
    }

    /**
     * Copies the params unchanged into a request; no field is checked.
     */
    override suspend fun validateParams(param: AcceptPolicyTrackingUseCaseParam): AcceptPolicyTrackingRequest {
        log(DEBUG, "🧩 Validating AcceptPolicyTracking params...")
        log(DEBUG, "📦 Param[useCaseParam]: ${param.toJsonPretty()}")
        return AcceptPolicyTrackingRequest(param.params).also { request ->
            log(INFO, "✅ Validation completed — using provided request: ${request.toJsonPretty()}")
        }
    }

    override suspend fun execute(request: AcceptPolicyTrackingRequest): Result2<String> {
        log(INFO, "🚀 Executing AcceptPolicyTracking request...")
        log(DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")

        userConfig.updateDataStoreAsync { config ->
            val userId = request.params["userID"].toString()
            // A blank user id leaves the stored config unchanged
            (if (userId.trim().isEmpty()) null else config.setUserAcceptP13(userId, true)) ?: config
        }
        val log = SdkLogEntity(
            paramsText = GsonUtils.toJson(request.params),
            status = PENDING,
            type = P13
        )
        // The insert and the claim happen together under the lock, so sendPendingP13Logs cannot
        // pick up the new row and send it a second time.
        val id = claimLock.withLock {
            sdkLogDao.insertLog(log).also { sendingIds.add(it) }
        }
        try {
            // The row is marked REQUESTING before the call; sendPendingP13Logs also picks up
            // REQUESTING rows not being sent here, so an interrupted send is retried.
            sdkLogDao.updateLog(log.copy(id = id, status = REQUESTING))
            if (migrating.get()) {
                log(WARN, "\u26A0\uFE0F Migration in progress — skipping send")
                // The row stays REQUESTING. After finally drops the claim, a later
                // sendPendingP13Logs will send it.
                return Result2.Success(0, "", "")
            }
            // A failure puts the row back to PENDING for retry, and a success marks it COMPLETED
            // so the next cleanup deletes it.
            return repository.acceptPolicyTracking(request)
                .onError {
                    log(ERROR, "❌ Failed to send P13 log: ${request.toJsonPretty()}")
                    sdkLogDao.updateLog(log.copy(id = id, status = PENDING))
                }.onSuccess { _, _, _ ->
                    log(INFO, "✅ Successfully sent P13 log: ${request.toJsonPretty()}")
                    sdkLogDao.updateLog(log.copy(id = id, status = COMPLETED))
                }.also {
                    log(INFO, "🏁 Finished executing with result: $it")
                }
        } finally {
            // Runs on every exit path, including the early return and exceptions, so the row can
            // always be retried later.
            sendingIds.remove(id)
        }
    }

    /**
     * Runs on its own coroutine. It can be called from several paths at once, and claimLock only
     * covers the read.
     */
    private fun sendPendingP13Logs() {
        CoroutineScope(getDispatcher()).launch {
            log(DEBUG, "📡 Scheduling send for pending/requesting P13 logs...")
            val logs = claimLock.withLock {
                sdkLogDao.getLogsByStatusAndType(
                    statuses = listOf(PENDING, REQUESTING),
                    type = P13
                ).filterNot { it.id in sendingIds }
            }
            if (logs.isEmpty()) {
                log(DEBUG, "\u2699\uFE0F No P13 logs to send")
                return@launch
            }

            log(INFO, "🚀 Preparing to send ${logs.size} P13 logs")
            // All fetched rows are marked REQUESTING before any send starts.
            val updatedLogs = logs.map { it.copy(status = REQUESTING) }
            sdkLogDao.updateLogs(updatedLogs)

            // Rows whose paramsText does not parse to a map are dropped here. They stay REQUESTING
            // and are fetched again on the next run.
            val logPairs = logs.mapNotNull { log ->
                GsonUtils.fromJson<HashMap<String, Any>>(log.paramsText, LogPayloadType().type)?.let {
                    log to it
                }
            }

            // Requests are sent one after another in query order. A failure only affects its own
            // row.
            logPairs.forEach { (log, json) ->
                val req = AcceptPolicyTrackingRequest(json)
                repository.acceptPolicyTracking(req)
                    .onSuccess { _, _, _ ->
                        log(INFO, "✅ Sent P13 log successfully: ${GsonUtils.toJson(req.params)}")
                        // Each update copies the row as it was read, so only the status changes.
                        sdkLogDao.updateLog(log.copy(status = COMPLETED))
                    }.onError {
                        log(ERROR, "❌ Failed to send P13 log: ${GsonUtils.toJson(req.params)}")
                        sdkLogDao.updateLog(log.copy(status = PENDING))
                    }
            }

            // Deletes every COMPLETED P13 row, including rows completed by execute(request).
            sdkLogDao.deleteLogs(COMPLETED, P13)
            log(DEBUG, "🧹 Cleaned up completed P13 logs")
        }
    }
}
