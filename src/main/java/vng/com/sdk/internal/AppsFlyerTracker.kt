/*
 * Sends analytics events to AppsFlyer and reports this tracker's type and availability to the
 * shared tracking base. Each event goes through AppsFlyerLib with a listener that logs the outcome
 * to SdkLogger and Logcat. For registration events, one step marker is logged before sending and
 * another when AppsFlyer confirms delivery. The two click trackers pass fixed event names to a
 * different logEvent overload.
 */
package vng.com.sdk.internal

import android.content.Context
import android.util.Log
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.core.data.models.TrackingType
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.helper.SdkLogger

@Singleton
class AppsFlyerTracker @Inject constructor(
    @ApplicationContextQualifier
    private val context: Context,
    gameInfo: GameInfo
) : BaseTracking(gameInfo) {
    override fun getTrackingType(): TrackingType {
        return TrackingType.APPSFLYER()
    }

    override fun isAvailable(): Boolean {
        // Availability comes from looking up the AppsFlyer entry class by name, so it depends only
        // on whether that library is on the classpath.
        return ReflectionUtils.classExists("com.appsflyer.AppsFlyerLib")
    }


    override fun logEvent(eventName: String, map: HashMap<String, Any>?) {
        // The start marker is logged before the request is made, so it appears even when the send
        // later fails.
        trackRegistrationStart(eventName)
        AppsFlyerLib.getInstance().logEvent(
            context,
            eventName,
            map,
            object : AppsFlyerRequestListener {
                override fun onError(errorCode: Int, errorDesc: String) {
                    SdkLogger.error(
                        SdkLogger.LogCategory.analytics,
                        "Failed to send event to AppsFlyer: " + eventName + ", error: " + errorDesc
                    )
                    Log.i(
                        SdkLogger.LogCategory.analytics.tag,
                        "Failed to send event to AppsFlyer: " + eventName + ", error: " + errorDesc
                    )
                }

                override fun onSuccess() {
                    // The second marker is logged only on success, so a failed registration event
                    // leaves just the first marker.
                    trackRegistrationCallback(eventName)
                    SdkLogger.info(
                        SdkLogger.LogCategory.analytics,
                        "Sent event to AppsFlyer: $eventName"
                    )
                    Log.i(
                        SdkLogger.LogCategory.analytics.tag,
                        "Sent event to AppsFlyer: $eventName"
                    )
                }
            })
    }

    private fun trackRegistrationStart(event: String){
        // Matches by substring, so any event name that contains the registration label logs the
        // step, not only an exact match.
        if(event.contains(AnalyticsConstants.SdkEventName.SDK_REGISTRATION.label)){
            SdkLogger.logEvent("event_start_sent", "1 of 5 steps")
        }
    }

    private fun trackRegistrationCallback(event: String){
        if(event.contains(AnalyticsConstants.SdkEventName.SDK_REGISTRATION.label)){
            SdkLogger.logEvent("event_callback_received", "2 of 5 steps")
        }
    }

    override fun trackLanguageClick(map: HashMap<String, Any>?) {
        // The named arguments event and eventValues pick another logEvent overload, not the String
        // override above.
        logEvent(
            event = AnalyticsConstants.SdkEventName.SDK_CLICK_LOGIN_LANGUAGE,
            eventValues = map
        )
    }

    override fun trackSupportClick(map: HashMap<String, Any>?) {
        logEvent(
            event = AnalyticsConstants.SdkEventName.SDK_CLICK_LOGIN_SUPPORT,
            eventValues = map
        )
    }
}
