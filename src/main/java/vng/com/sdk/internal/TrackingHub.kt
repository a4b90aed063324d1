/*
 * Sends each tracking call to every enabled analytics backend, and sends a JSON copy of selected
 * calls over the SDK's analytics socket. Trackers are filtered by isEnabled once, in the
 * constructor and in a fixed order, and every override walks that same list. The constructor also
 * observes the stored user config. A changed login then sets user ids in whichever analytics
 * libraries are present and pushes a user profile through the trackers. Socket copies go out
 * through sendDebugEvent or dispatchToSource and are dropped while serverConnection is null.
 */
package vng.com.sdk.internal

import android.os.Bundle
import cn.thinkingdata.analytics.TDAnalytics
import com.appsflyer.AppsFlyerLib
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork
import org.json.JSONException
import org.json.JSONObject
import vng.com.sdk.core.data.models.TrackingType
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.NotificationEvent
import vng.com.sdk.internal.core.data.models.UserConfig
import vng.com.sdk.internal.core.helper.gson.GsonUtils
import java.util.Currency
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The hub is a tracker itself, reporting isEnabled true and the ALL tracking type, so callers use
 * it as one combined tracker over the registered list.
 */
@Singleton
internal class TrackingHub @Inject constructor(
    appsflyerTracking: AppsFlyerTracker,
    facebookTracking: FacebookTracker,
    firebaseTracking: FirebaseTracker,
    vnggamesIDTracking: VngGamesIdTracking,
    passTracking: PassLogTracker,
    adRevenueTracking: AppsFlyerAdRevenueTracker,
    cleverTapTracking: CleverTapTracker,
    thinkingDataTracking: ThinkingDataTracker,
    apolloTracking : TrackingApolloSender,
    gameInfo: GameInfo
) : BaseTracking(gameInfo) {
    /**
     * This list is filled only during init. A tracker that is disabled at construction is never
     * added and never receives any later call.
     */
    private val trackers: MutableList<BaseTracking> = ArrayList()

    /**
     * The SDK's analytics socket, once connected; server copies are dropped while it is null.
     */
    var serverConnection: SocketClient? = null

    init {
        registerTracking(appsflyerTracking)
        registerTracking(facebookTracking)
        registerTracking(firebaseTracking)
        registerTracking(vnggamesIDTracking)
        registerTracking(passTracking)
        registerTracking(adRevenueTracking)
        registerTracking(cleverTapTracking)
        registerTracking(thinkingDataTracking)
        registerTracking(apolloTracking)
        // The observer is registered after every tracker has been added, so a profile pushed from
        // onUserConfig goes to the full list.
        SdkCore.getInstance().userConfig.observeDataStore(
            DataStoreObserver(onSuccess = { config: UserConfig ->
                onUserConfig(config)
            }),
            false
        )
    }

    private fun registerTracking(tracking: BaseTracking) {
        if (tracking.isEnabled()) {
            log("addTracking $tracking")
            trackers.add(tracking)
        }
    }

    /**
     * Builds the socket copy. The map is copied with defaults, and the name is prefixed: "login"
     * becomes "vgsdk_dp_login", and a null name becomes "vgsdk_dp_null". The prefixed name is
     * recorded through sendEventType and stored under EventType. The copy is sent as JSON only
     * when a connection exists.
     */
    private fun sendDebugEvent(eventName: String?, map: HashMap<String, *>?) {
        val raw = copyWithDefaults(map)
        val eventName1 = "vgsdk_dp_$eventName"
        sendEventType(eventName1)
        raw["EventType"] = eventName1
        val json = mapToJson(raw)
        serverConnection?.reportEvent(json)
    }

    // Skips the update while the stored user keeps the same login type.
    private fun onUserConfig(userConfig: UserConfig) {
        // The update is also skipped when both login types are null. When no user is stored yet,
        // it always goes through, and a null lastLoginInfo is stored as well.
        if (getUserInfo() != null && userConfig.lastLoginInfo?.loginType == getUserInfo()?.loginType)
            return
        setUserInfo(userConfig.lastLoginInfo)
        userConfig.lastLoginInfo?.let {
            // Each analytics library is called only if its class is on the classpath, so a missing
            // library is skipped.
            if (classExists("com.appsflyer.AppsFlyerLib")) {
                AppsFlyerLib.getInstance().setCustomerUserId(it.userId)
            }
            if (classExists("cn.thinkingdata.analytics.TDAnalytics")) {
                // A JSONException is printed and swallowed, and the profile push below still runs.
                try {
                    val properties = JSONObject()
                    properties.put("login_channel", it.loginTypeForTracking())
                    properties.put("user_id", it.userId)
                    TDAnalytics.setSuperProperties(properties)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }

        // Missing ids or a missing country code become empty strings. The country code comes from
        // a blocking read of the game config. The map is then serialized into one JSON string
        // under user_info.
        val userInfo = hashMapOf(
            "user_id" to (getUserInfo()?.userId ?: ""),
            "social_id" to (getUserInfo()?.socialID ?: ""),
            "country_code" to (getDataStoreBlocking(SdkCore.getInstance().gameConfig).ipInfo?.countryCode
                ?: ""),
        )

        trackUserProfile(hashMapOf<String, Any>("user_info" to GsonUtils.toJson(userInfo)))
    }

    /**
     * Profile updates only go to the trackers, with no socket copy.
     */
    override fun updateProfile(profile: HashMap<String, Any>) {
        for (tracking in trackers) {
            tracking.updateProfile(profile)
        }
    }

    /**
     * SDK is the mode that dispatchToSource also forwards to the socket.
     */
    override fun getSdkType(): SdkEndpoint {
        return SdkEndpoint.SDK
    }

    /**
     * The socket is disconnected only after every tracker has flushed.
     */
    override fun flush() {
        for (tracking in trackers) {
            tracking.flush()
        }
        serverConnection?.disconnect()
    }

    override fun getTrackingType(): TrackingType {
        return TrackingType.ALL
    }

    /**
     * After the trackers get the params, the hub passes them to its own storeParams.
     */
    override fun trackParams(params: HashMap<String, Any>, vararg trackingTypes: TrackingType) {
        for (tracking in trackers) {
            tracking.trackParams(params, *trackingTypes)
        }
        storeParams(params)
    }


    override fun setUserProperties(map: HashMap<String, Any>?) {
        for (tracking in trackers) {
            tracking.setUserProperties(map)
        }
    }

    override fun trackValue(key: String, value: Any?, vararg trackingTypes: TrackingType) {
        for (tracking in trackers) {
            tracking.trackValue(key, value, *trackingTypes)
        }
        // Kept as the hub's own default parameter after the per-tracker loop, like storeParams.
        trackValue(key, value)
    }

    /**
     * Trackers receive the call without isReport. Only isReport true sends a socket copy.
     */
    override fun trackEvent(
        eventName: String?,
        map: HashMap<String, *>?,
        vararg trackingTypes: TrackingType,
        isReport: Boolean
    ) {
        for (tracking in trackers) {
            tracking.trackEvent(eventName, map, *trackingTypes)
        }
        if (isReport) {
            sendDebugEvent(eventName, map)
        }
    }

    override fun trackBundleEvent(
        eventName: String?,
        bundle: Bundle?,
        vararg trackingTypes: TrackingType,
        isReport: Boolean
    ) {
        for (tracking in trackers) {
            tracking.trackBundleEvent(eventName, bundle, *trackingTypes)
        }
        if (isReport) {
            // A null bundle stays a null map, and null values are left out because the map only
            // holds Any. For example, a bundle {a=1, b=null} reports {a=1}.
            var map = if (bundle == null) null else HashMap<String, Any>()
            if (bundle != null) {
                for (key in bundle.keySet()) {
                    val value = bundle[key]
                    if (value != null) {
                        map!![key] = value
                    }
                }
            }

            sendDebugEvent(eventName, map)
        }
    }

    /**
     * Unlike trackEvent, this always sends a socket copy. Only String values go into that copy,
     * together with last_tracking_event. For example, {level=5, mode="pvp"} reports only mode and
     * last_tracking_event. A String parameter named last_tracking_event replaces the hub's value,
     * because putAll runs last.
     */
    override fun trackEventWithParams(
        eventName: String,
        parameters: HashMap<String, Any>,
        vararg trackingTypes: TrackingType
    ) {
        for (tracking in trackers) {
            tracking.trackEventWithParams(eventName, parameters, *trackingTypes)
        }

        val paramsToTracking = hashMapOf<String, Any>(
            "last_tracking_event" to getLastTrackingEvent()
        )
        val paramTracking = hashMapOf<String, Any>()
        for ((key, value) in parameters) {
            if (value is String)
                paramTracking[key] = value
        }
        paramsToTracking.putAll(paramTracking)

        sendDebugEvent(eventName, paramsToTracking)
    }

    override fun trackJson(json: JSONObject?) {
        for (tracking in trackers) {
            tracking.trackJson(json)
        }
    }

    /**
     * json goes only to trackers whose getSdkType equals socketMode. It reaches the socket only
     * when socketMode is the hub's own type, SDK, and a null json is never sent there.
     */
    fun dispatchToSource(socketMode: SdkEndpoint, json: JSONObject?) {
        for (tracking in trackers) {
            if (tracking.getSdkType() == socketMode)
                tracking.trackJson(json)
        }
        if (socketMode == getSdkType() && json != null) {
            serverConnection?.reportEvent(json)
        }
    }

    override fun trackMap(map: HashMap<String, Any>?) {
        for (tracking in trackers) {
            tracking.trackMap(map)
        }
    }

    /**
     * All ad revenue arguments are passed unchanged to each tracker, with no socket copy.
     */
    override fun trackAdRevenue(
        monetizationNetwork: String,
        mediationNetwork: MediationNetwork,
        eventRevenueCurrency: Currency,
        revenue: Double,
        nonMandatory: Map<String, String>
    ) {
        for (tracking in trackers) {
            tracking.trackAdRevenue(
                monetizationNetwork,
                mediationNetwork,
                eventRevenueCurrency,
                revenue,
                nonMandatory
            )
        }
    }

    /** Hands [params] (e.g. device_id) to every tracker as parameters (trackParams). */
    fun track(params: HashMap<String, String>) = trackParams(HashMap<String, Any>(params))

    /**
     * Same as trackNotification, which only forwards to the trackers.
     */
    fun sendEvent(notificationEvent: NotificationEvent) = trackNotification(notificationEvent)

    /** One SDK event by name to the trackers of [trackingTypes], with no server report. */
    fun track(event: AnalyticsConstants.SdkEventName, trackingTypes: Array<TrackingType>) =
        trackEvent(event.label, null, *trackingTypes)

    /** The language button click, handed to every tracker (trackLanguageClick). */
    fun userClickLanguageTracking(extras: HashMap<String, Any>? = null) {
        // No socket copy is sent for language clicks.
        for (tracking in trackers) {
            tracking.trackLanguageClick(extras)
        }
    }

    override fun trackNotification(notificationEvent: NotificationEvent) {
        for (tracking in trackers) {
            tracking.trackNotification(notificationEvent)
        }
    }

    override fun trackEventMap(eventName: String, map: HashMap<String, Any>?) {
        for (tracking in trackers) {
            tracking.trackEventMap(eventName, map)
        }
    }

    override fun trackPurchaseBundle(params: Bundle?, price: Double) {
        for (tracking in trackers) {
            tracking.trackPurchaseBundle(params, price)
        }
    }

    override fun trackPurchaseBundleWithCurrency(params: Bundle?, value: Double, currency: String) {
        for (tracking in trackers) {
            tracking.trackPurchaseBundleWithCurrency(params, value, currency)
        }
    }

    /**
     * A socket copy is always sent under the SDK_LOGIN_FLOW label. It carries only params, so
     * loginType and step are not in the copy.
     */
    override fun trackLoginStep(
        loginType: AuthMode?,
        step: AnalyticsConstants.FlowStep,
        params: HashMap<String, Any>?
    ) {
        for (tracking in trackers) {
            tracking.trackLoginStep(loginType, step, params)
        }
        sendDebugEvent(AnalyticsConstants.SdkEventName.SDK_LOGIN_FLOW.label, params)
    }


    /**
     * Purchases only go to the trackers, with no socket copy.
     */
    override fun trackPurchase(chargeDetails: HashMap<String, Any>, items: ArrayList<HashMap<String, Any>>) {
        for (tracking in trackers) {
            tracking.trackPurchase(chargeDetails, items)
        }

    }

    override fun trackScreen(screenName: String) {
        for (tracking in trackers) {
            tracking.trackScreen(screenName)
        }
    }

    override fun trackError(errorMessage: String, errorType: Int) {
        for (tracking in trackers) {
            tracking.trackError(errorMessage, errorType)
        }
    }

    /**
     * onUserConfig calls this without a label, so the label each tracker receives then comes from
     * the declared default.
     */
    override fun trackUserProfile(profile: HashMap<String, Any>, label: String?) {
        for (tracking in trackers) {
            tracking.trackUserProfile(profile, label)
        }
    }

    override fun trackFlag(flag: String?, onOff: Boolean) {
        for (tracking in trackers) {
            tracking.trackFlag(flag, onOff)
        }
    }

    /**
     * Returns true unconditionally, so the hub never filters itself out.
     */
    override fun isEnabled(): Boolean {
        return true
    }
}
