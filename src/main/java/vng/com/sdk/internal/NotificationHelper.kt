package vng.com.sdk.internal

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import vng.com.sdk.R
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.ui.activities.notification.NotificationActivity

/**
 * Builds and shows one SDK notification (a push or a local push). A tap opens
 * NotificationActivity for a tracked notification (its intent carries the event type and data, so
 * the click and the app opening are reported; the receipt is reported when it is shown), the app
 * itself for an untracked one.
 * Icons and the sound are resource names of the host app; a blank or unknown name keeps the
 * default (the app icon, the default sound).
 */
class NotificationHelper(
    private val title: String,
    private val message: String,
    private val trackingType: TrackingType2
) {
    private var data: HashMap<String, Any>? = null
    private var largeIcon: String = ""
    private var smallIcon: String = ""
    private var sound: String = ""
    private var notificationId: Int = 0

    fun setData(data: HashMap<String, Any>?) = apply { this.data = data }

    fun setLargeIcon(largeIcon: String) = apply { this.largeIcon = largeIcon }

    fun setSmallIcon(smallIcon: String) = apply { this.smallIcon = smallIcon }

    fun setSound(sound: String) = apply { this.sound = sound }

    fun setNotificationId(notificationId: Int) = apply { this.notificationId = notificationId }

    fun show(context: Context) {
        val channelId = context.getString(R.string.default_notification_channel_id)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName = context.applicationInfo.loadLabel(context.packageManager).toString()
            context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(
                NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
            )
        }

        // A tracked notification opens NotificationActivity, which reports the click and then
        // starts the app; an untracked one starts the app's launcher activity directly.
        val tracked = trackingType != TrackingType2.NON_TRACK
        val intent = if (tracked) {
            Intent(context, NotificationActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("source", "notification")
                putExtra("notification_event_type", trackingType)
                this@NotificationHelper.data?.let { putExtra("notification_data", it) }
            }
        } else {
            context.packageManager.getLaunchIntentForPackage(context.packageName)
        }
        val pendingIntent = intent?.let {
            PendingIntent.getActivity(
                context,
                notificationId,
                it,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        val builder = NotificationCompat.Builder(context, channelId)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setSmallIcon(resourceId(context, smallIcon, "drawable") ?: context.applicationInfo.icon)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
        resourceId(context, largeIcon, "drawable")?.let {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.resources, it))
        }
        resourceId(context, sound, "raw")?.let {
            builder.setSound(
                Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${context.packageName}/$it")
            )
        }

        try {
            NotificationManagerCompat.from(context).notify(notificationId, builder.build())
        } catch (e: SecurityException) {
            // POST_NOTIFICATIONS not granted (Android 13+): nothing is shown.
            SdkLogger.warn(SdkLogger.LogCategory.notification, "Cannot show notification: ${e.message}", e)
            return
        }
        if (tracked) {
            NotificationTracker.onNotificationReceived(context, trackingType, data)
        }
    }

    private fun resourceId(context: Context, name: String, type: String): Int? {
        if (name.isBlank()) return null
        return context.resources.getIdentifier(name, type, context.packageName).takeIf { it != 0 }
    }
}
