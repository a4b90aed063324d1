/*
 * Turns push-notification callbacks into NotificationEvent objects and hands each one to the
 * tracking use case taken from the AppComponent singleton. Every method logs at error level, picks
 * an event type or token status, builds the event and sends it at once. Nested apply blocks make
 * the enum value, and then the new event, available as this. Custom data comes from a caller map
 * or from the intent's notification_data extra, with an empty map as the fallback. AppComponent
 * must be initialised before any method here runs.
 */
package vng.com.sdk.internal

import android.content.Context
import android.content.Intent
import android.util.Log
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.NotificationEvent

object NotificationTracker {
    /**
     * Returns the singleton object itself.
     */
    val instance: NotificationTracker get() = this

    /**
     * Sends up to two events. First comes the stored deviceToken marked EXPIRED, but only when it
     * differs from the new token and is not blank. Second comes the new token marked ACTIVE.
     * Example: stored "a" and new "b" sends EXPIRED for "a", then ACTIVE for "b". Stored "b", or a
     * blank stored value, sends only the ACTIVE event. Reading the config blocks the calling
     * thread.
     */
    fun onTokenUpdated(context: Context, token: String) {
        Log.e("NotificationTracker", "onTokenUpdated")
        AppComponent.getInstance().gameConfig.getDataStoreBlocking<GameConfig>().deviceToken?.let {
            if (it != token && it.trim().isNotEmpty()) {
                NotificationEvent(
                    TrackingType2.TOKEN,
                    gameToken = it,
                    status = SubscriptionStatus.EXPIRED,
                    timestamp = currentTimestampSeconds()
                ).apply {
                    // Inside apply, this is the NotificationEvent just built, so the event itself
                    // is sent.
                    AppComponent.getInstance().getTrackingUseCase().sendEvent(
                        this
                    )
                }
            }
        }
        // Sent whether or not an old token was stored.
        NotificationEvent(
            TrackingType2.TOKEN,
            gameToken = token,
            status = SubscriptionStatus.ACTIVE,
            timestamp = currentTimestampSeconds()
        ).apply {
            AppComponent.getInstance().getTrackingUseCase().sendEvent(
                this
            )
        }
    }

    /**
     * Sends a CLICKED event built from the intent's notification data.
     */
    fun onNotificationClicked(context: Context, eventType: TrackingType2, intent: Intent, isFromBackground: Boolean) {
        Log.e("NotificationTracker", "onNotificationClicked isFromBackground: $isFromBackground")
        NotificationEventType.CLICKED.apply {
            // A missing extra, or a value that is not a Map, falls back to an empty map. The cast
            // does not check key or value types.
            val customData: Map<String, Any> =
                (intent.getSerializableExtra("notification_data") as? Map<String, Any>) ?: hashMapOf()
            NotificationEvent(eventType, customData, eventType = this).apply {
                AppComponent.getInstance().getTrackingUseCase().sendEvent(
                    this
                )
            }
        }
    }

    /**
     * Sends IMPRESSION with the caller's map, or an empty map when the map is null.
     */
    fun onNotificationImpression(context: Context, eventType: TrackingType2, customData: HashMap<String, Any>?) {
        Log.e("NotificationTracker", "onNotificationImpression")
        NotificationEventType.IMPRESSION.apply {
            NotificationEvent(eventType, customData ?: hashMapOf(), eventType = this).apply {
                AppComponent.getInstance().getTrackingUseCase().sendEvent(
                    this
                )
            }
        }
    }

    /**
     * Sends READ, with a null map replaced by an empty one.
     */
    fun onNotificationRead(eventType: TrackingType2, customData: HashMap<String, Any>?) {
        Log.e("NotificationTracker", "onNotificationRead")
        NotificationEventType.READ.apply {
            NotificationEvent(eventType, customData ?: hashMapOf(), eventType = this).apply {
                AppComponent.getInstance().getTrackingUseCase().sendEvent(
                    this
                )
            }
        }
    }

    /**
     * Checks the current permission state: it sends OPTINT when notifications are enabled and
     * OPTOUT otherwise. Both are tagged OUT_APP and pass no custom data.
     */
    fun onNotificationOptOut(context: Context) {
        Log.e("NotificationTracker", "onNotificationOptOut")
        (if (AndroidUtils.isNotificationEnabled(context)) NotificationEventType.OPTINT else NotificationEventType.OPTOUT).apply {
            NotificationEvent(TrackingType2.OUT_APP, eventType = this).apply {
                AppComponent.getInstance().getTrackingUseCase().sendEvent(
                    this
                )
            }
        }
    }

    /**
     * A non-null forceEvent overrides the choice. Otherwise the event is RECEIVED_FOREGROUND while
     * AppComponent reports isFirstLaunch, and RECEIVED when it does not.
     */
    fun onNotificationReceived(context: Context, eventType: TrackingType2, customData: HashMap<String, Any>?, forceEvent: NotificationEventType? = null) {
        Log.e("NotificationTracker", "onNotificationReceived")
        (forceEvent
            ?: if (AppComponent.getInstance().isFirstLaunch) NotificationEventType.RECEIVED_FOREGROUND else NotificationEventType.RECEIVED)
            .apply {
                NotificationEvent(eventType, customData ?: hashMapOf(), eventType = this).apply {
                    AppComponent.getInstance().getTrackingUseCase().sendEvent(
                        this
                    )
                }
            }
    }

    /**
     * Sends CLOSE, with a null map replaced by an empty one.
     */
    fun onNotificationClose(context: Context, eventType: TrackingType2, customData: HashMap<String, Any>?) {
        Log.e("NotificationTracker", "onNotificationClose")
        NotificationEventType.CLOSE.apply {
            NotificationEvent(eventType, customData ?: hashMapOf(), eventType = this).apply {
                AppComponent.getInstance().getTrackingUseCase().sendEvent(
                    this
                )
            }
        }
    }

    /**
     * Sends OPEN, with a null map replaced by an empty one.
     */
    fun onNotificationOpen(eventType: TrackingType2, customData: HashMap<String, Any>?) {
        Log.e("NotificationTracker", "onNotificationOpen")
        NotificationEventType.OPEN.apply {
            NotificationEvent(eventType, customData ?: hashMapOf(), eventType = this).apply {
                AppComponent.getInstance().getTrackingUseCase().sendEvent(
                    this
                )
            }
        }
    }

    /**
     * Sends OPENAPP and reads notification_data from the intent the same way the click handler
     * does.
     */
    fun onAppOpenedFromNotification(context: Context, eventType: TrackingType2, intent: Intent, isFromBackground: Boolean) {
        Log.e("NotificationTracker", "onAppOpenedFromNotification isFromBackground: $isFromBackground")
        NotificationEventType.OPENAPP.apply {
            val customData: Map<String, Any> =
                (intent.getSerializableExtra("notification_data") as? Map<String, Any>) ?: hashMapOf()
            NotificationEvent(eventType, customData, eventType = this).apply {
                AppComponent.getInstance().getTrackingUseCase().sendEvent(
                    this
                )
            }
        }
    }

    /**
     * Sends DISMISSED, with custom data taken from the intent's notification_data or an empty map.
     */
    fun onNotificationDismissed(context: Context, eventType: TrackingType2, intent: Intent) {
        Log.e("NotificationTracker", "onNotificationDismissed")
        NotificationEventType.DISMISSED.apply {
            val customData: Map<String, Any> =
                (intent.getSerializableExtra("notification_data") as? Map<String, Any>) ?: hashMapOf()
            NotificationEvent(eventType, customData, eventType = this).apply {
                AppComponent.getInstance().getTrackingUseCase().sendEvent(
                    this
                )
            }
        }
    }
}
