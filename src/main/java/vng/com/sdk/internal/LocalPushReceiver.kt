package vng.com.sdk.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives a local push alarm (see LocalPushStore.cancelAlarm) and shows its content under the
 * app's name, untracked, like PassWorker does for the daily local push.
 */
class LocalPushReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val content = intent.getStringExtra("content")
        // An alarm without content shows nothing.
        if (content.isNullOrBlank()) return
        val title = context.applicationInfo.loadLabel(context.packageManager).toString()
        NotificationHelper(title, content, TrackingType2.NON_TRACK)
            .setNotificationId(intent.getIntExtra("id", (title + content).hashCode()))
            .show(context)
    }
}
