package vng.com.sdk.internal

import android.os.Build
import android.os.Bundle
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork
import java.util.Currency
import java.util.UUID
import org.json.JSONObject
import vng.com.sdk.core.data.models.TrackingType
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.AnalyticsConstants.FlowStep
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.NotificationEvent
import vng.com.sdk.internal.core.helper.SdkLogger

/**
 * Base of every analytics tracker and of [TrackingHub], which fans the public track* calls out to
 * the enabled trackers.
 *
 * The public track* members take the event as the SDK gives it; the base filters it by the
 * requested [TrackingType]s and hands it to the protected hooks (logEvent, logPurchase,
 * onUserLogin, ...) that a tracker overrides for its own library. A hook a tracker does not
 * override does nothing for that tracker.
 */
abstract class BaseTracking(protected val gameInfo: GameInfo) {

    /**
     * Called back by [sendEvent] in place of [logEvent], for events that a tracker sends through
     * its own library call (for example a purchase with its value and currency).
     */
    abstract class EventCallback {
        abstract fun onLog(eventName: String)
    }

    /**
     * Parameters sent along with every event of this tracker; see [copyWithDefaults].
     */
    private val defaultParameters = HashMap<String, Any?>()

    private var lastTrackingEvent = ""

    private var userInfo: UserInfo? = null

    abstract fun getTrackingType(): TrackingType

    /**
     * The socket endpoint whose events this tracker takes in [trackJson]; null for none.
     */
    open fun getSdkType(): SdkEndpoint? = null

    /**
     * Whether the tracker's library is on the classpath. A tracker that needs no library
     * overrides [isEnabled] instead.
     */
    protected open fun isAvailable(): Boolean = false

    /**
     * Only enabled trackers are registered in [TrackingHub].
     */
    open fun isEnabled(): Boolean = isAvailable()

    /**
     * True when the event is meant for this tracker: no types given, ALL, or this tracker's type
     * (of any name or prefix).
     */
    protected fun isTrackedBy(trackingTypes: Array<out TrackingType>): Boolean {
        if (trackingTypes.isEmpty()) return true
        val own = getTrackingType()
        return trackingTypes.any { it is TrackingType.ALL || it.javaClass == own.javaClass }
    }

    open fun trackEvent(
        eventName: String?,
        map: HashMap<String, *>?,
        vararg trackingTypes: TrackingType,
        isReport: Boolean = false
    ) {
        if (eventName == null || !isTrackedBy(trackingTypes)) return
        // Null values are dropped, as the libraries take non-null values only.
        trackEvent(eventName, map?.toTypedMap<Any>())
    }

    /**
     * One event for this tracker, sent through [sendEvent] to [logEvent].
     */
    open fun trackEvent(eventName: String, map: HashMap<String, Any>? = null) {
        sendEvent(eventName, map, getTrackingType())
    }

    open fun trackBundleEvent(
        eventName: String?,
        bundle: Bundle?,
        vararg trackingTypes: TrackingType,
        isReport: Boolean = false
    ) {
        trackEvent(eventName, bundle?.bundleToMap<Any>(), *trackingTypes)
    }

    open fun trackEventWithParams(
        eventName: String,
        parameters: HashMap<String, Any>,
        vararg trackingTypes: TrackingType
    ) {
        trackEvent(eventName, parameters, *trackingTypes)
    }

    open fun trackEventMap(eventName: String, map: HashMap<String, Any>?) {
        trackEvent(eventName, map)
    }

    /**
     * Logs the event and hands it to [callback] when one is given, otherwise to [logEvent].
     */
    protected fun sendEvent(
        eventName: String,
        event: HashMap<String, Any>?,
        eventType: TrackingType,
        callback: EventCallback? = null
    ) {
        log("$eventType: $eventName $event")
        if (callback != null) {
            callback.onLog(eventName)
        } else {
            logEvent(eventName, event)
        }
    }

    /**
     * Sends an SDK event under its label.
     */
    protected fun logEvent(event: AnalyticsConstants.SdkEventName, eventValues: HashMap<String, *>?) {
        sendEvent(event.label, eventValues?.toTypedMap<Any>(), getTrackingType())
    }

    /**
     * The tracker's own library call for one event.
     */
    protected open fun logEvent(eventName: String, map: HashMap<String, Any>?) {
    }

    open fun trackParams(params: HashMap<String, Any>, vararg trackingTypes: TrackingType) {
        if (isTrackedBy(trackingTypes)) {
            sendParams(params)
        }
    }

    /**
     * Keeps the params as default parameters of this tracker.
     */
    protected open fun sendParams(params: HashMap<String, Any>) {
        setDefaultParameters(params)
    }

    open fun trackValue(key: String, value: Any?, vararg trackingTypes: TrackingType) {
        if (isTrackedBy(trackingTypes)) {
            setDefaultParameter(key, value)
        }
    }

    /**
     * Keeps one default parameter of this tracker itself, whatever the tracking types.
     */
    protected fun trackValue(key: String, value: Any?) {
        setDefaultParameter(key, value)
    }

    protected open fun setDefaultParameter(key: String, value: Any?) {
        defaultParameters[key] = value
    }

    protected open fun setDefaultParameters(params: HashMap<String, Any>) {
        defaultParameters.putAll(params)
    }

    protected fun storeParams(params: HashMap<String, Any>) {
        setDefaultParameters(params)
    }

    /**
     * A new map of the default parameters with [map]'s entries over them.
     */
    protected fun copyWithDefaults(map: HashMap<String, *>?): HashMap<String, Any?> {
        val result = HashMap<String, Any?>(defaultParameters)
        if (map != null) {
            result.putAll(map)
        }
        return result
    }

    /**
     * A new map of [params] with the game and device fields the analytics socket also sends.
     */
    protected fun withDeviceInfo(params: HashMap<String, Any?>?): HashMap<String, Any?> {
        val result = hashMapOf<String, Any?>(
            "GameID" to gameInfo.gameId(),
            "Platform" to "Android",
            "OsVersion" to Build.VERSION.RELEASE,
            "DeviceModel" to "${Build.BRAND}-${Build.MODEL}"
        )
        if (params != null) {
            result.putAll(params)
        }
        return result
    }

    /**
     * Remembers the type of the last event reported to the server.
     */
    protected fun sendEventType(eventName: String) {
        lastTrackingEvent = eventName
    }

    /**
     * The last event reported to the server, or "" before the first.
     */
    protected fun getLastTrackingEvent(): String = lastTrackingEvent

    protected fun getUserInfo(): UserInfo? = userInfo

    protected fun setUserInfo(userInfo: UserInfo?) {
        this.userInfo = userInfo
    }

    protected fun classExists(className: String): Boolean = Reflection2.classExists(className)

    protected fun log(message: String) {
        SdkLogger.debug(SdkLogger.LogCategory.analytics, message)
    }

    open fun setUserProperties(map: HashMap<String, Any>?) {
    }

    open fun updateProfile(profile: HashMap<String, Any>) {
    }

    open fun trackMap(map: HashMap<String, Any>?) {
    }

    open fun trackJson(json: JSONObject?) {
    }

    open fun flush() {
    }

    open fun trackScreen(screenName: String) {
    }

    open fun trackError(errorMessage: String, errorType: Int) {
    }

    open fun trackLoginStep(
        loginType: AuthMode?,
        step: FlowStep,
        params: HashMap<String, Any>?
    ) {
    }

    open fun trackSupportClick(extras: HashMap<String, Any>?) {
    }

    open fun trackLanguageClick(extras: HashMap<String, Any>?) {
    }

    open fun trackAdRevenue(
        monetizationNetwork: String,
        mediationNetwork: MediationNetwork,
        eventRevenueCurrency: Currency,
        revenue: Double,
        nonMandatory: Map<String, String>
    ) {
        logAdRevenue(monetizationNetwork, mediationNetwork, eventRevenueCurrency, revenue, nonMandatory)
    }

    protected open fun logAdRevenue(
        monetizationNetwork: String,
        mediationNetwork: MediationNetwork,
        eventRevenueCurrency: Currency,
        eventRevenue: Double,
        nonMandatory: Map<String, String>
    ) {
    }

    open fun trackNotification(notificationEvent: NotificationEvent) {
        onNotification(notificationEvent)
    }

    protected open fun onNotification(notificationEvent: NotificationEvent) {
    }

    /**
     * A checkout started: its params and value.
     */
    open fun trackPurchaseBundle(params: Bundle?, price: Double) {
        logInitiatedCheckout(params, price)
    }

    protected open fun logInitiatedCheckout(bundle: Bundle?, value: Double) {
    }

    open fun trackPurchaseBundleWithCurrency(params: Bundle?, value: Double, currency: String) {
        logPurchase(params, value, currency)
    }

    protected open fun logPurchase(data: Bundle?, price: Double, currency: String) {
    }

    /**
     * A charge with its details and the items bought.
     */
    open fun trackPurchase(chargeDetails: HashMap<String, Any>, items: ArrayList<HashMap<String, Any>>) {
        trackCharge(chargeDetails, items)
    }

    protected open fun trackCharge(chargeDetails: HashMap<String, Any>, items: ArrayList<HashMap<String, Any>>) {
    }

    /**
     * The signed-in user's profile; [label] is the tracker's own id of the user, if any.
     */
    open fun trackUserProfile(profile: HashMap<String, Any>, label: String? = null) {
        onUserLogin(profile, label)
    }

    protected open fun onUserLogin(profile: HashMap<String, Any>, cleverTapId: String?) {
    }

    /**
     * The push token, registered or not.
     */
    open fun trackFlag(flag: String?, onOff: Boolean) {
        setFcmToken(flag, onOff)
    }

    protected open fun setFcmToken(fcmId: String?, register: Boolean) {
    }

    companion object {
        /**
         * One id for the whole process: the log file and the logged events of a run share it.
         */
        private val sessionId: String = UUID.randomUUID().toString()

        @JvmStatic
        fun getInstance(): Companion = this

        fun getSessionId(): String = sessionId
    }
}
