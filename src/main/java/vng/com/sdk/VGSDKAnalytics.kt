package vng.com.sdk

import vng.com.sdk.core.data.models.TrackingType
import vng.com.sdk.core.enums.IAPStatus
import vng.com.sdk.internal.AnalyticsConstants
import vng.com.sdk.internal.AuthMode
import vng.com.sdk.internal.SdkCore
import vng.com.sdk.internal.TrackingHub

/**
 * The SDK's public analytics entry point. Every call is handed on to the SDK's own trackers
 * through [TrackingHub], which fans it out to the enabled trackers (AppsFlyer, Firebase,
 * Facebook, CleverTap, ThinkingData, PASS logs, ...). No types given means every tracker.
 */
object VGSDKAnalytics {

    private const val EVENT_IAP_PURCHASED_STATUS_ITEM = "iap_purchased_status_item"
    private const val EVENT_MISC_CRASH_DETECTION = "misc_crash_detection"

    private val hub: TrackingHub get() = SdkCore.getInstance().getTrackingUseCase()

    /** Sends [eventName] with [params] to the trackers of [trackingTypes]. */
    @JvmStatic
    fun customEvent(eventName: String, params: HashMap<String, *>? = null, vararg trackingTypes: TrackingType) {
        hub.trackEvent(eventName, params, *trackingTypes, isReport = false)
    }

    /** Sends one of the SDK's own events under its label; a null event is dropped by the trackers. */
    @JvmStatic
    fun customEvent(
        event: AnalyticsConstants.SdkEventName?,
        params: HashMap<String, *>? = null,
        vararg trackingTypes: TrackingType
    ) {
        hub.trackEvent(event?.label, params, *trackingTypes, isReport = false)
    }

    /** One step of the login flow; [loginType] is null when the step is not tied to a login type. */
    @JvmStatic
    fun loginFlowTracking(loginType: AuthMode?, step: AnalyticsConstants.FlowStep, params: HashMap<String, Any>?) {
        hub.trackLoginStep(loginType, step, params)
    }

    /** The outcome of an in-app purchase for one item. */
    @JvmStatic
    fun iapPurchasedStatusItem(
        skuId: String,
        price: String,
        priceCurrencyCode: String,
        transactionId: String,
        status: IAPStatus
    ) {
        hub.trackEvent(
            EVENT_IAP_PURCHASED_STATUS_ITEM,
            hashMapOf(
                "sku_id" to skuId,
                "price" to price,
                "price_currency_code" to priceCurrencyCode,
                "transaction_id" to transactionId,
                "status" to status.name
            ),
            isReport = false
        )
    }

    /** A charge with its details and the items bought (CleverTap's charged event). */
    @JvmStatic
    fun pushChargedEvent(chargeDetails: HashMap<String, Any>, items: ArrayList<HashMap<String, Any>>) {
        hub.trackPurchase(chargeDetails, items)
    }

    /** The install event, sent once for a new installation. */
    @JvmStatic
    fun install(params: HashMap<String, Any>) {
        hub.trackEvent(AnalyticsConstants.SdkEventName.SDK_INSTALL.label, params, isReport = false)
    }

    /** Reports that a crash was detected, to every tracker. */
    @JvmStatic
    fun miscCrashDetection(params: HashMap<String, Any>) {
        hub.trackEvent(EVENT_MISC_CRASH_DETECTION, params, TrackingType.ALL, isReport = false)
    }
}
