/*
 * Runs as a WorkManager worker whose input holds notification text, a planned time and an id.
 * Construction injects the encrypted game config and reads the allowed delay from it. At run time
 * the planned time of day is moved onto today's date and compared with now. The worker then either
 * cancels and reschedules through LocalPushScheduler or shows the notification.
 */
package vng.com.sdk.internal.core.helper

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import java.util.Calendar
import java.util.Random

import javax.inject.Inject

import kotlin.math.abs

import vng.com.sdk.internal.EncryptedDataStoreSerializer
import vng.com.sdk.internal.NotificationHelper
import vng.com.sdk.internal.SdkCore
import vng.com.sdk.internal.StringUtils
import vng.com.sdk.internal.TrackingType2
import vng.com.sdk.internal.formatDurationHms
import vng.com.sdk.internal.getDataStoreBlocking
import vng.com.sdk.internal.toCalendar
import vng.com.sdk.internal.core.data.models.GameConfig

/**
 * Shows a scheduled local notification, or reschedules it when the worker runs
 * too far from its planned time of day.
 */
internal open class PassWorker(
    private val context: Context,
    workerParameters: WorkerParameters,
) : Worker(context, workerParameters) {
    /**
     * Largest allowed gap in milliseconds between the planned and actual run, taken from
     * config.retryDelayMillis().
     */
    private var deltaMillis: Int

    @Inject
    lateinit var gameConfig: EncryptedDataStoreSerializer<GameConfig>

    init {
        // Injection must come before gameConfig is read on the next line, since the lateinit
        // property is unset until then.
        SdkCore.initialize(context, false).passSdkComponent.builder().build().inject(this)
        val config = gameConfig.getDataStoreBlocking()
        deltaMillis = config.retryDelayMillis()
    }

    private fun Long.isDelayTooLong() = this > deltaMillis

    override fun doWork(): Result {
        val content = inputData.getString("content")
        val timer = inputData.getLong("timer", 0L)
        val id = inputData.getInt("id", 0)
        val uuid = this.id

        // Missing or blank content skips all work, but the worker still returns success.
        if (!content.isNullOrBlank()) {
            val current = System.currentTimeMillis()

            val dCal = Calendar.getInstance().apply { timeInMillis = timer }
            val cCal = Calendar.getInstance().apply { timeInMillis = current }

            // Only year, month and day are replaced, so the planned hour, minute and second stay;
            // a timer at 20:00 three days ago and a run at 20:03 today give t0 at 20:00 today and
            // a 3-minute gap.
            dCal.set(
                cCal.get(Calendar.YEAR),
                cCal.get(Calendar.MONTH),
                cCal.get(Calendar.DAY_OF_MONTH),
            )

            val t0 = dCal.timeInMillis
            // This local shadows the field, but isDelayTooLong still compares against the field
            // read from config.
            val deltaMillis = abs(t0 - current)
            // Because the gap is absolute, running too early and running too late both count as
            // failed.
            val isFailed = deltaMillis.isDelayTooLong()

            SdkLogger.info(
                SdkLogger.LogCategory.notification,
                "doWork\n" +
                    " current: ${
                        StringUtils.format(
                            System.currentTimeMillis().toCalendar(),
                            "HH:mm:ss dd/MM/yyyy"
                        )
                    }\n" +
                    " uuid: $uuid\n" +
                    " content: $content\n" +
                    " timer: ${StringUtils.format(t0.toCalendar(), "HH:mm:ss dd/MM/yyyy")}\n" +
                    " isFailed: $isFailed\n" +
                    " delay: ${deltaMillis.formatDurationHms()}"
            )

            if (isFailed) {
                SdkLogger.warn(
                    SdkLogger.LogCategory.notification,
                    "Worker failed, rescheduling: $id"
                )
                LocalPushScheduler.cancelWork(id)
                // The seed mixes the timer, the content hash and the current time, so the new
                // random id varies between runs; the original timer is passed on unchanged.
                val delayContentHash = timer.plus(content.hashCode())
                val uniqueSeed = delayContentHash + System.currentTimeMillis()
                LocalPushScheduler.scheduleNotification(content, timer, Random(uniqueSeed).nextInt())
            } else {
                val title = SdkCore.getInstance().appName
                SdkLogger.debug(
                    SdkLogger.LogCategory.notification,
                    "Showing notification: $title, $content"
                )
                // The id adds a time-seeded random number to the hash of title and content, so
                // repeated identical texts usually get separate ids.
                NotificationHelper(title, content, TrackingType2.NON_TRACK)
                    .setNotificationId((title + content).hashCode() + Random(System.currentTimeMillis()).nextInt())
                    .show(context)
            }
        }

        return Result.success()
    }
}
