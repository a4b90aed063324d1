/*
 * Receives Firebase Cloud Messaging token refreshes and push messages, and turns them into SDK
 * state updates or local notifications. A new token is written into the game config data store and
 * reported to NotificationTracker once SdkCore.initialize runs its callback. Each incoming message
 * is posted to the main looper, waits for the same initialization, and goes first to CleverTap
 * when that library is present. Only pushes CleverTap did not display reach sendNotification,
 * which builds and shows the notification through NotificationHelper.
 */
package vng.com.sdk.core.notification.push.fcm

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.pushnotification.fcm.CTFcmMessageHandler
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.util.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import vng.com.sdk.internal.NotificationHelper
import vng.com.sdk.internal.NotificationTracker
import vng.com.sdk.internal.Reflection2
import vng.com.sdk.internal.SdkCore
import vng.com.sdk.internal.TrackingType2
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.SdkLogger.LogCategory
import vng.com.sdk.internal.logThrowable
import vng.com.sdk.internal.updateDataStoreAsync

class PassFirebaseMessagingService : FirebaseMessagingService() {

  private val TAG = "PASS_Noti"

  override fun onNewToken(token: String) {
    super.onNewToken(token)

    SdkCore.initialize(applicationContext, attempt = false) {
      // The data store write runs on an IO coroutine that is not awaited, so the tracker call
      // below can run before the token is saved.
      CoroutineScope(Dispatchers.IO).launch {
        SdkCore.instance.gameConfig.updateDataStoreAsync {
          it.copy(deviceToken = token)
        }
      }

      NotificationTracker.onTokenUpdated(applicationContext, token)
    }
  }

  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    SdkLogger.instance.debug(
        LogCategory.notification,
        "Received message from: ${remoteMessage.from}"
    )

    // Process the push on the main thread
    Handler(Looper.getMainLooper()).post {
      // handlePushMessage runs only from this initialization callback, so SdkCore.instance is read
      // after initialize has been called.
      SdkCore.initialize(applicationContext, attempt = false) {
        handlePushMessage(remoteMessage)
      }
    }
  }

  private fun handlePushMessage(message: RemoteMessage) {
    SdkLogger.instance.debug(
        LogCategory.notification,
        "Processing message from: ${message.from}"
    )

    // Check if this is a notification message from CleverTap
    val handledByCleverTap =
        if (Reflection2.classExists("com.clevertap.android.sdk.CleverTapAPI")) {
          // Use CleverTap's FCM message handler to create notification
          val created = CTFcmMessageHandler().createNotification(applicationContext, message)
          // Pass CleverTap payloads on to CleverTap
          if (CleverTapAPI.getNotificationInfo(message.toBundle()).fromCleverTap) {
            CleverTapAPI.processPushNotification(applicationContext, message.toBundle())
          }
          created
        } else {
          false
        }

    if (handledByCleverTap) {
      // CleverTap successfully handled the notification
      return
    }

    // A message with a notification block takes its title and body from that block and only icons
    // and sound from data; no map is passed, so it is never tracked.
    if (message.notification != null) {
      SdkLogger.instance.debug(
          LogCategory.notification,
          "Notification body: ${message.notification?.body}"
      )
      val body = message.notification?.body ?: ""
      val title = message.notification?.title ?: ""
      val (largeIcon, smallIcon, sound) = if (message.data.isNotEmpty()) {
        Triple(
            message.data["large_icon"] ?: "",
            message.data["small_icon"] ?: "",
            message.data["sound"] ?: ""
        )
      } else {
        Triple("", "", "")
      }
      sendNotification(title, body, largeIcon, smallIcon, sound)
    } else {
      // A message with neither a notification block nor data produces no notification.
      if (message.data.isNotEmpty()) {
        SdkLogger.instance.debug(
            LogCategory.notification,
            "Data payload: ${message.data}"
        )
        // For data-only pushes, data {"message":"Hi","apo_notification_id":"7"} gives the app name
        // as title, body "Hi", and OUT_APP tracking because the whole data map is forwarded.
        sendNotification(
            message.data["title"] ?: SdkCore.instance.appName,
            message.data["message"] ?: "", // the body comes under "message"
            message.data["large_icon"] ?: "",
            message.data["small_icon"] ?: "",
            message.data["sound"] ?: "",
            HashMap<String, Any>(message.data)
        )
      }
    }
  }

  private fun sendNotification(
      title: String,
      message: String,
      largeIcon: String,
      smallIcon: String,
      sound: String,
      map: HashMap<String, Any>? = null
  ) {
    SdkLogger.instance.debug(
        LogCategory.notification,
        "Sending notification: $title - $message"
    )

    // Only notifications that carry apo_notification_id are tracked
    val trackingType = if (map?.containsKey("apo_notification_id") == true) TrackingType2.OUT_APP else TrackingType2.NON_TRACK

    NotificationHelper(title, message, trackingType)
        .setData(map)
        .setLargeIcon(largeIcon)
        .setSmallIcon(smallIcon)
        .setSound(sound)
        .setNotificationId((title + message).hashCode() + Random(System.currentTimeMillis()).nextInt())
        .show(applicationContext)
  }

  /**
   * Copies every data entry as a String extra; any throwable while building is logged and yields
   * null instead of a partial bundle.
   */
  private fun RemoteMessage.toBundle(): Bundle? {
    return try {
      val bundle = Bundle()

      // Map Firebase RemoteMessage data to Bundle format
      data.forEach { (key, value) ->
        bundle.putString(key, value)
      }

      bundle
    } catch (throwable: Throwable) {
      throwable.logThrowable()
      null
    }
  }
}
