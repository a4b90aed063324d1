package vng.com.sdk.internal

import cn.thinkingdata.analytics.TDAnalytics
import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.core.data.models.TrackingType
import vng.com.sdk.internal.core.data.models.GameInfo

@Singleton
internal class ThinkingDataTracker @Inject constructor(gameInfo: GameInfo) :
    BaseTracking(gameInfo) {

    override fun getTrackingType(): TrackingType =
        TrackingType.THINKING_DATA()

    /**
     * Checks by class name without loading TDAnalytics. logEvent calls it directly and fails when
     * this returns false.
     */
    override fun isAvailable(): Boolean {
        return Reflection2.classExists("cn.thinkingdata.analytics.TDAnalytics")
    }

    override fun logEvent(eventName: String, map: HashMap<String, Any>?) {
        TDAnalytics.track(eventName, mapToJson(map))
    }

}
