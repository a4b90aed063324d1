package vng.com.sdk.internal

import com.appsflyer.AppsFlyerLib
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.internal.AnalyticsConstants.SdkEventName
import vng.com.sdk.internal.core.data.models.BootInfo
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.requests.BootRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.BootInfoUseCaseParam
import vng.com.sdk.internal.core.helper.LocalPushScheduler
import vng.com.sdk.internal.core.helper.SdkLogger.LogCategory
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel.DEBUG
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel.ERROR
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel.INFO
import vng.com.sdk.internal.core.helper.SdkLogger.LogLevel.WARN
import vng.com.sdk.internal.core.helper.gson.GsonUtils

internal class BootstrapController(
    private val bootInfoRepository: BootUseCase2,
    private val gameConfig: EncryptedDataStoreSerializer<GameConfig>,
    private val gameInfo: GameInfo,
    private val iPlatform: UserRepository
) : BootInfoRepositoryHolder(bootInfoRepository) {

    private var protectAccount = false
    private var logContext = LogCategory.STARTUP

    override fun getLogger(): LogCategory =
        logContext.with(LogCategory.FETCH_BOOT)

    override fun getTrackingEventName(): SdkEventName? =
        if (protectAccount)
            null
        else
            SdkEventName.SDK_API_GET_BOOTSTRAP

    override fun configure(component: SdkSubcomponent) = component.inject(this)

    override suspend fun validateParams(param: BootInfoUseCaseParam): BootRequest {
        log(DEBUG, "🧩 Validating BootInfo params...")
        log(DEBUG, "📦 Param[useCaseParam]: ${param.toJsonPretty()}")

        // Init requests switch logging to PROTECT_ACCOUNT and make eventName null, so they carry
        // no SDK_API_GET_BOOTSTRAP event.
        protectAccount = param.isInit
        logContext = if (protectAccount) {
            LogCategory.PROTECT_ACCOUNT
        } else {
            LogCategory.STARTUP
        }

        val config = gameConfig.getDataStoreNonBlocking()
        val request = BootRequest(param.gameInfo, config)

        log(INFO, "✅ Validation completed — using provided request: ${request.toJsonPretty()}")
        return request
    }

    override suspend fun execute(request: BootRequest): Result2<BootInfo> {
        log(DEBUG, "🚀 Executing BootInfo request...")
        log(DEBUG, "📦 Param[request]: ${request.toJsonPretty()}")

        // Make request
        val result = bootInfoRepository.requestBoot(request)

        // process response
        if (result is Result2.Success) {
            // Only network responses go through local setup and saving. A BootInfo not from the
            // network is returned without reapplying them.
            val bootInfo = result.executeRequest()
            log(DEBUG, "📥 Received BootInfo response: ${bootInfo.toJsonPretty()}")

            // Apply and store BootInfo if it's from the network
            bootInfo.takeIf(BootInfo::isFromNetwork)?.let { networkBootInfo ->
                log(DEBUG, "⚙️ BootInfo is from network — applying local setup")

                // Update the protectAccount counter
                updateProtectAccountCounter(networkBootInfo)

                // Setup local push
                setupLocalPush(networkBootInfo)

                // Set AppFlyerSettings
                applyAppsFlyerSession(networkBootInfo)

                // Update platform token
                iPlatform.setToken(networkBootInfo.loginChannel?.token)

                // Save BootInfo to local storage
                bootInfoRepository.saveBootInfo(bootInfo)
                log(DEBUG, "💾 BootInfo processed and saved locally")
            }
        }

        // Errors are only logged here. The result is returned to the caller unchanged.
        when (result) {
            is Result2.Failure ->
                log(ERROR, "❌ Failed to execute BootInfo request | error=${result.detail}")
            is Result2.Denied ->
                log(ERROR, "❌ Failed to execute BootInfo request | error=${result.detail}")
            is Result2.Unavailable ->
                log(ERROR, "❌ Failed to execute BootInfo request | error=${result.detail}")
            else -> {}
        }

        log(INFO, "✅ Finished executing BootInfo with result: $result")

        return result
    }

    /**
     * Updates the protect account counter in [GameInfo] from the BootInfo response.
     */
    private fun updateProtectAccountCounter(bootInfo: BootInfo) {
        log(DEBUG, "⚙️ Updating protect account counter from BootInfo...")
        log(DEBUG, "📦 Param[bootInfo]: ${bootInfo.toJsonPretty()}")

        // If no counter is present, the value already in GameInfo is left unchanged.
        bootInfo.bann?.protectAccountCounter?.let { protectAccountCounter ->
            gameInfo.setProtectAccountCounter(protectAccountCounter)
            log(INFO, "✅ Updated protect account counter = $protectAccountCounter")
        } ?: log(DEBUG, "ℹ️ No protect account counter found in BootInfo")

        log(INFO, "✅ Finished updating protect account counter")
    }

    /**
     * Schedules and updates local push notifications based on the BootInfo response.
     *
     * This function compares the `updateTime` of the stored and new BootInfo:
     * - If there is **no previous data and no new push items**, setup is skipped.
     * - If the new data **is not newer** than the existing one, setup is skipped.
     * - Otherwise, existing notifications are cancelled, local storage is cleared,
     *   and new notifications are scheduled according to the latest BootInfo.
     *
     * @param bootInfo The latest BootInfo object received from the server.
     */
    private suspend fun setupLocalPush(bootInfo: BootInfo) {
        log(DEBUG, "⚙️ Setting up local push for BootInfo...")
        log(DEBUG, "📦 Param[bootInfo]: ${bootInfo.toJsonPretty()}")

        // Step 1: Get existing game config
        val config = gameConfig.getDataStoreNonBlocking()
        // A missing updateTime counts as -1. setupLocalPush runs before saveBootInfo, so this
        // comparison is made before the new response is stored.
        val gameUpdateTime = config.bootInfo?.localPush?.updateTime ?: -1L
        val newUpdateTime = bootInfo.localPush?.updateTime ?: -1L

        log(DEBUG, "🕒 Comparing update times | previous=$gameUpdateTime | new=$newUpdateTime")

        // Step 2: Skip setup if there is no previous data and no new push items
        if (gameUpdateTime < 0L && bootInfo.localPush?.items.isNullOrEmpty()) {
            log(DEBUG, "⏭️ Skip setup — no previous data and no new local push items")
            return
        }

        // Step 3: Skip if the new data is not newer than current
        if (gameUpdateTime >= newUpdateTime) {
            log(DEBUG, "⏭️ Skip setup — already up to date")
            return
        }

        // Step 4: Cancel existing alarms and clear local push data
        val alarmIds = LocalPushStore.getLocalPushIds()
        log(DEBUG, "🔢 Loaded existing alarm IDs: $alarmIds")

        // The returned value is the highest stored ID, or 0 if none, and new alarms are numbered
        // above it. For example, stored IDs [3, 7] give new IDs 8, 9 and so on. This keeps them
        // clear of any old alarm whose cancellation failed.
        val lastAlarmId = flowOf(*alarmIds.toTypedArray()).cancelAlarms()
        log(DEBUG, "🧹 Cancelled all existing alarms | lastID=$lastAlarmId")
        // Stored IDs and content are cleared even if some cancellations failed.
        LocalPushStore.clearLocalPushIds()
        LocalPushStore.clearLocalPushContent()
        log(DEBUG, "Cleared local alarm data")

        // Step 5: Schedule new local push notifications
        bootInfo.localPush?.items
            ?.forEachIndexed { index, push ->
                push.content?.let { content ->
                    val alarmId = index + lastAlarmId + 1
                    // The timer is in seconds. For example, a timer of 60 gives a delay of 60000
                    // ms.
                    val delayMillis = push.timer * 1000
                    LocalPushScheduler.scheduleNotification(content, delayMillis, alarmId)

                    log(DEBUG, "📅 Scheduled new local push | id=$alarmId | timer=${push.timer}s | content=$content")
                }
            }
        // Kept, in the same order, for the next update to cancel and for rescheduleAll.
        val scheduled = bootInfo.localPush?.items.orEmpty().withIndex().filter { it.value.content != null }
        SdkCore.getInstance().prefHelper.put(SdkConstants2.LOCAL_PUSH, scheduled.joinToString(",") { "${it.index + lastAlarmId + 1}" })
        SdkCore.getInstance().prefHelper.put(SdkConstants2.LOCAL_PUSH_CONTENT, GsonUtils.toJson(scheduled.map { it.value }))

        log(INFO, "✅ Finished setting up local push")
    }

    /**
     * Cancels the WorkManager jobs for the provided flow of alarm IDs and, for each job
     * whose cancellation succeeded, cancels the corresponding alarm (via AlarmManager).
     *
     * The function tracks the maximum alarm ID and returns it once the flow completes.
     *
     * @receiver Flow of alarm IDs to be canceled.
     * @return The highest alarm ID seen, or 0 if there was none.
     */
    private suspend fun Flow<Int>.cancelAlarms(): Int {
        log(DEBUG, "⚙️ Cancelling existing alarms...")
        var lastAlarmId = 0

        this@BootstrapController.run {
            map { alarmId ->
                lastAlarmId = maxOf(lastAlarmId, alarmId) // track highest ID
                alarmId to LocalPushScheduler.cancelWork(alarmId)
            }.map { (alarmId, workOperation) ->
                try {
                    // Wait for WorkManager to confirm cancellation
                    val state = workOperation.result.get()
                    // get() blocks until the cancel operation finishes. A failure surfaces as an
                    // exception and is caught below, so the remaining IDs are still processed.
                    val success = state != null

                    log(DEBUG, "🧩 Cancelled WorkManager | id=$alarmId | success=$success")

                    alarmId to success
                } catch (error: Exception) {
                    log(WARN, "⚠️ Failed to cancel WorkManager | id=$alarmId | exception=${error.message}", error)
                    // A failed ID is dropped by the filter, so its AlarmManager alarm is not
                    // cancelled here.
                    alarmId to false
                }
            }.filter { (_, success) ->
                success
            }.onEach { (alarmId, _) ->
                LocalPushStore.cancelAlarm(alarmId)
                log(DEBUG, "🧹 Cancelled AlarmManager | id=$alarmId")
            }.map { (alarmId, _) ->
                alarmId
            }.collect()
        }

        log(INFO, "✅ Finished cancelling alarms | lastID=$lastAlarmId")
        return lastAlarmId
    }

    /**
     * Sets the minimum AppsFlyer session interval between app launches
     * using the `timeSession` value from the BootInfo response.
     *
     * @param bootInfo The BootInfo object received from the server.
     */
    private fun applyAppsFlyerSession(bootInfo: BootInfo) {
        log(DEBUG, "⚙️ Setting AppsFlyer time session from BootInfo...")
        log(DEBUG, "📦 Param[bootInfo]: ${bootInfo.toJsonPretty()}")

        // If timeSession is absent, the AppsFlyer session interval is not touched.
        bootInfo.appsflyer?.timeSession?.toInt()?.let { minimum ->
            AppsFlyerLib.getInstance().setMinTimeBetweenSessions(minimum)
            log(INFO, "✅ Set AppsFlyer min time between sessions = $minimum")
        } ?: log(DEBUG, "ℹ️ No AppsFlyer time session found in BootInfo")

        log(INFO, "✅ Finished setting AppsFlyer time session")
    }
}
