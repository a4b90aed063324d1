/*
 * Handles an Intent opened from a notification. When the extras mark it as coming from a
 * notification and carry an event type, it reports the click and the app open through
 * NotificationTracker. If no other tracked activity is running, it then starts the app's launcher
 * activity. It always finishes itself, and it never sets any content.
 */
package vng.com.sdk.internal.core.ui.activities.notification

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import vng.com.sdk.internal.NotificationTracker
import vng.com.sdk.internal.SdkCore
import vng.com.sdk.internal.TrackingType2

/**
 * Activity nhận Intent khi người dùng click notification.
 */
class NotificationActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only the exact "source" value "notification" counts; a null Intent or a missing extra
        // gives false.
        val isNotificationTracking = intent?.getStringExtra("source") == "notification"
        // A missing extra gives null and skips all tracking.
        val eventType: TrackingType2? =
            intent?.getSerializableExtra("notification_event_type") as TrackingType2?

        if (isNotificationTracking && eventType != null) {
            val appComponent = SdkCore.getInstance().activityHelper
            val topActivity = appComponent.getTopActivity()
            // No tracked activity, or this activity is the only one: the app has to be launched
            val isFirstActivity =
                topActivity == null || (appComponent.getActivityCount() == 1 && topActivity is NotificationActivity)

            // Both reports get the same isFirstActivity flag, and the click is reported before the
            // open.
            NotificationTracker.onNotificationClicked(this, eventType, intent, isFirstActivity)
            NotificationTracker.onAppOpenedFromNotification(this, eventType, intent, isFirstActivity)

            if (isFirstActivity) {
                // Returns null when the package has no launcher activity, and then nothing is
                // started.
                val launchIntent: Intent? = packageManager.getLaunchIntentForPackage(packageName)
                if (launchIntent != null) {
                    launchIntent.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_SINGLE_TOP
                    )
                    startActivity(launchIntent)
                }
            }
        }

        // Runs on every path, including when the Intent was not a tracked notification.
        finish()
    }
}
