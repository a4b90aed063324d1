package vng.com.sdk.internal.core.data.models

import vng.com.sdk.internal.NotificationEventType
import vng.com.sdk.internal.SubscriptionStatus
import vng.com.sdk.internal.TrackingType2

/**
 * A push notification event to track: where it happened ([type]: in-app, out-app, or the push
 * token itself), what happened ([eventType]: received, clicked, ...), the notification's custom
 * data, and for token events the token, its status and the time.
 */
class NotificationEvent(
    private val type: TrackingType2,
    private val customData: Map<String, Any> = hashMapOf(),
    val eventType: NotificationEventType? = null,
    val gameToken: String? = null,
    val status: SubscriptionStatus? = null,
    val timestamp: String? = null
) {
    /** The kind of event, which is also the tracked event name. */
    fun eventType(): TrackingType2 = type

    /** The notification's custom data with what is known of the event; unknown parts are left out. */
    fun trackingParams(): HashMap<String, Any> = HashMap(customData).apply {
        eventType?.let { put("event_type", it.value) }
        gameToken?.let { put("token", it) }
        status?.let { put("status", it.value) }
        timestamp?.let { put("timestamp", it) }
    }
}
