package vng.com.sdk.internal.core.helper

import androidx.work.Data
import androidx.work.Operation
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import java.util.Calendar
import java.util.UUID
import java.util.concurrent.TimeUnit
import vng.com.sdk.internal.LaunchParams
import vng.com.sdk.internal.LocalPushStore
import vng.com.sdk.internal.SdkCore
import vng.com.sdk.internal.StringUtils
import vng.com.sdk.internal.formatDurationHms
import vng.com.sdk.internal.observeDataStore
import vng.com.sdk.internal.toCalendar
import vng.com.sdk.internal.updateDataStoreAsync

// lập lịch local push lặp hằng ngày bằng WorkManager
internal object LocalPushScheduler {

    // reschedul lai local push đã lưu nếu gameConfig chưa đánh dấu đã làm
    fun rescheduleAll() {
        val dataGameConfig = SdkCore.instance.gameConfig
        dataGameConfig.observeDataStore(
            launchParams = LaunchParams(onSuccess = {
                if (!it.isLocalPushRescheduled()) {
                    val localPushIds = LocalPushStore.getLocalPushIds()
                    val localPushContent = LocalPushStore.getLocalPushContent()

                    // Content is paired with ids by index; an id with no content at that index is
                    // cancelled but not rescheduled.
                    localPushIds.forEachIndexed { index, id ->
                        LocalPushStore.cancelAlarm(id)
                        localPushContent.getOrNull(index)?.content?.let { content ->
                            scheduleNotification(
                                content,
                                localPushContent[index].timeMillis(),
                                localPushIds[index]
                            )
                        }
                    }
                    // Cleared only after the loop, which reads both lists. Setting the flag makes
                    // later emissions skip this block.
                    LocalPushStore.clearLocalPushIds()
                    LocalPushStore.clearLocalPushContent()
                    dataGameConfig.updateDataStoreAsync({
                        it.setLocalPushRescheduled(true)
                        it
                    })
                }
            })
        )
    }

    // hủy work theo id local push
    fun cancelWork(id: Int): Operation {
        SdkLogger.logWarn(SdkLogger.Tag.workManager(), "Canceling WorkManager: $id")
        // nameUUIDFromBytes always gives the same UUID for the same bytes, so this matches the id
        // scheduleNotification sets for the same push id; if either derivation changes, the cancel
        // finds no work.
        val byte = id.toString().toByteArray()
        val uuid = UUID.nameUUIDFromBytes(byte)
        return WorkManager
            .getInstance(SdkCore.instance.contextSDK)
            .cancelWorkById(uuid)
    }


    // ham duoc call de lap lich cho push
    fun scheduleNotification(
        content: String,
        timeMillis: Long,
        id: Int,
    ) {
        // Derived the same way as in cancelWork, so that cancelWork can find this work by the push
        // id.
        val byte = id.toString().toByteArray()
        val uuid = UUID.nameUUIDFromBytes(byte)
        val instance =
            WorkManager.getInstance(SdkCore.instance.contextSDK)
        val waterWork = Data.Builder()
            .putString("content", content)
            .putLong("timer", timeMillis) // mili giay phut chay
            .putInt("id", id) // id của local push
            .build()
        // Tính toán thời gian delay cho thông báo tiếp theo
        val delayMillis = computeDelay(timeMillis)
        val builder = "setWorkerManager" +
                "\n uuid: $uuid" +
                "\n id: $id" +
                "\n content: $content" +
                "\n timer: ${StringUtils.formatDate(timeMillis.toCalendar(), "HH:mm:ss dd/MM/yyyy")}" +
                "\n delayMillis: ${delayMillis.formatDurationHms()}"

        SdkLogger.logDebug(SdkLogger.Tag.workManager(), builder)
        // Repeats daily; the initial delay puts the first run at the stored time of day.
        val periodicWorkRequest =
            PeriodicWorkRequestBuilder<PassWorker>(
                repeatInterval = 1,
                repeatIntervalTimeUnit = TimeUnit.DAYS,
            ) // lap hang ngay
                .setId(uuid)
                .setInputData(waterWork)
                .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
                .build()
        instance.enqueue(periodicWorkRequest)
    }

    // Hàm tính toán thời gian delay cho thông báo tiếp theo
    // lay lich suat mỗi ngay giờ phut này của user
    private fun computeDelay(timeMillis: Long): Long {
        val nextSchedule = Calendar.getInstance()
        val currentTime = Calendar.getInstance()
        val alarmTime = Calendar.getInstance()
        alarmTime.timeInMillis = timeMillis
        nextSchedule.timeInMillis = alarmTime.timeInMillis

        // điều chỉnh cho ngày hiện tại
        if (alarmTime.before(currentTime)) {
            nextSchedule.set(
                currentTime[Calendar.YEAR],
                currentTime[Calendar.MONTH],
                currentTime[Calendar.DAY_OF_MONTH]
            )

            // hen ngay mai neu da qua gio
            if (nextSchedule.before(currentTime)) {
                nextSchedule.add(Calendar.DAY_OF_MONTH, 1)
            }
        }

        // tra ve dang millis seceond
        return nextSchedule.timeInMillis - currentTime.timeInMillis
    }

}
