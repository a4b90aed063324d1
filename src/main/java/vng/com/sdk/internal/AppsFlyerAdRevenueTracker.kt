/*
 * Routes ad revenue reports to the AppsFlyer ad revenue library as a singleton BaseTracking
 * tracker. logAdRevenue builds a map from the extra parameters plus network, currency and revenue.
 * It passes that map to sendEvent with an AppsFlyerAdRevenueLogger that holds the original
 * arguments. When that callback's onLog runs, it forwards those arguments unchanged to
 * AppsFlyerAdRevenue.logAdRevenue. Plain trackEvent calls are ignored.
 */
package vng.com.sdk.internal

import android.content.Context
import com.appsflyer.adrevenue.AppsFlyerAdRevenue
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork
import java.util.Currency
import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.core.data.models.TrackingType
import vng.com.sdk.internal.core.data.models.GameInfo

@Singleton
class AppsFlyerAdRevenueTracker @Inject constructor(
    @ApplicationContextQualifier private val appContext: Context,
    gameInfo: GameInfo
) : BaseTracking(gameInfo) {

    override fun getTrackingType(): TrackingType =
        TrackingType.APPSFLYER_AD_REVENUE()

    override fun isAvailable(): Boolean {
        // The check looks up the class by name at runtime, so the tracker reports itself available
        // only when the ad revenue library is on the classpath.
        return ReflectionUtils.classExists("com.appsflyer.adrevenue.AppsFlyerAdRevenue")
    }

    override fun trackEvent(eventName: String, eventParams: HashMap<String, Any>?) {
        // No event tracking
    }

    override fun logAdRevenue(
        monetizationNetwork: String,
        mediationNetwork: MediationNetwork,
        eventRevenueCurrency: Currency,
        eventRevenue: Double,
        nonMandatory: Map<String, String>
    ) {
        // nonMandatory is copied into a new HashMap so the added keys do not change the caller's
        // map, and the monetization network is used as the event name.
        sendEvent(monetizationNetwork, HashMap<String, Any>(nonMandatory).apply {
            put("MediationNetwork", mediationNetwork.name)
            put("Currency", eventRevenueCurrency.currencyCode)
            // Revenue is stored as text, so 1.5 becomes "1.5"; any same-named key already in
            // nonMandatory is overwritten by these three puts.
            put("eventRevenue", eventRevenue.toString())
        }, getTrackingType(), AppsFlyerAdRevenueLogger(
            monetizationNetwork, mediationNetwork, eventRevenueCurrency, eventRevenue, nonMandatory
        ))
    }

    /**
     * Keeps the untouched, typed arguments so the library receives the real Currency, Double and
     * original map rather than the stringified copy sent through sendEvent.
     */
    class AppsFlyerAdRevenueLogger(
        private val monetizationNetwork: String,
        private val mediationNetwork: MediationNetwork,
        private val eventRevenueCurrency: Currency,
        private val eventRevenue: Double,
        private val nonMandatory: Map<String, String>
    ) : BaseTracking.EventCallback() {
        /**
         * eventName is ignored; the monetization network captured at construction is what gets
         * sent.
         */
        override fun onLog(eventName: String) {
             AppsFlyerAdRevenue.logAdRevenue(monetizationNetwork,
                 mediationNetwork,
                 eventRevenueCurrency,
                 eventRevenue,
                 nonMandatory)
        }
    }

}
