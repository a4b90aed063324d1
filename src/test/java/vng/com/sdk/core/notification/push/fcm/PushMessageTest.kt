/*
 * Sends hand-built FCM messages through the SDK's messaging service and checks what the
 * notification manager recorded. receive creates the service, hands it the message, then runs the
 * main looper. Running the looper makes any notification work posted to the main thread finish
 * before the asserts. The notifications getter reads the shadow again on each access, so each
 * assert sees what has been posted so far.
 */
package vng.com.sdk.core.notification.push.fcm

import android.app.NotificationManager
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import vng.com.sdk.internal.core.ui.activities.notification.NotificationActivity

/** A push from FCM reaches the SDK's messaging service and is shown as a notification. */
@RunWith(RobolectricTestRunner::class)
class PushMessageTest {
    /**
     * A getter, not a stored value, so each read sees notifications posted since the last one.
     */
    private val notifications
        get() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications

    private fun receive(message: RemoteMessage) {
        // Building through Robolectric runs the service's create step before onMessageReceived is
        // called on it.
        Robolectric.buildService(PassFirebaseMessagingService::class.java).create().get().onMessageReceived(message)
        // Without idling, work the service posted to the main looper would not have run yet, and
        // the asserts would see no notification.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun trackedDataMessageIsShownAndOpensTheTrackingScreen() {
        receive(RemoteMessage.Builder("sender").addData("title", "Gift").addData("message", "A gift waits")
            .addData("apo_notification_id", "n1").build())

        // single() fails on zero or several notifications, so one push must give exactly one.
        val shown = notifications.single()
        assertEquals("Gift", shown.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("A gift waits", shown.extras.getString(NotificationCompat.EXTRA_TEXT))
        // savedIntent is the Intent the notification's PendingIntent would start when tapped.
        val click = shadowOf(shown.contentIntent).savedIntent
        assertEquals(NotificationActivity::class.java.name, click.component?.className)
        // The click carries the push's data, which its tracking reports.
        assertEquals("n1", (click.getSerializableExtra("notification_data") as Map<*, *>)["apo_notification_id"])
    }

    @Test
    fun emptyMessageShowsNothing() {
        // A message with no data keys has no title or text to show.
        receive(RemoteMessage.Builder("sender").build())
        assertEquals(0, notifications.size)
    }
}
