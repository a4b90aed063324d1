/*
 * Sends tracking events to the Apollo tracking use case, and always reports itself enabled.
 * onNotification passes an event on only when it has tracking params and its type is not
 * NON_TRACK. logEvent copies the given map and runs the use case on a new IO coroutine without
 * waiting for it to finish.
 */
package vng.com.sdk.internal

import java.util.HashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import vng.com.sdk.core.data.models.TrackingType
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.NotificationEvent
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloTrackingUseCaseParam

@Singleton
class TrackingApolloSender @Inject constructor(
    gameInfo: GameInfo,
    private val apolloTrackingUseCase: ApolloTrackingUseCaseHolder
) :
    BaseTracking(
        gameInfo
    ) {
    override fun getTrackingType(): TrackingType =
        TrackingType.APOLLO()

    override fun isEnabled(): Boolean {
        return true
    }

    override fun onNotification(notificationEvent: NotificationEvent) {
        val param = notificationEvent.trackingParams()
        if (param != null && notificationEvent.eventType() != TrackingType2.NON_TRACK) {
            sendEvent(notificationEvent.eventType().value, param, getTrackingType())
        }
    }

    override fun logEvent(eventName: String, map: HashMap<String, Any>?) {
        // A null map sends nothing.
        if (map == null) return
        val params = HashMap<String, Any>()
        // The new map is copied from the given one, so the launched work sees the entries as they
        // were at call time.
        map.forEach { (k, v) ->
            v?.let { if(it is String) params[k] = v else params[k] = v }
        }
        // A fresh scope is made on every call and tied to no lifecycle. collect() drives the flow
        // to the end and drops what it emits.
        CoroutineScope(Dispatchers.IO).launch {
            apolloTrackingUseCase.execute(ApolloTrackingUseCaseParam(listOf(params))).collect()
        }
    }

}
