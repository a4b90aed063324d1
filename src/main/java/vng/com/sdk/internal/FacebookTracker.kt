/*
 * Reports initiated-checkout and purchase events for Facebook. Each method copies the caller's
 * Bundle into a map, adds device info through withDeviceInfo, and passes it to sendEvent with an
 * EventCallback. That callback's onLog makes the Facebook call, and only when the injected logger
 * is an AppEventsLogger. isAvailable requires both Facebook classes to be present and the SDK to
 * be initialized.
 */
package vng.com.sdk.internal

import android.os.Bundle
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import java.math.BigDecimal
import java.math.MathContext
import java.util.Currency
import java.util.HashMap
import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.core.data.models.TrackingType
import vng.com.sdk.internal.core.data.models.GameInfo

@Singleton
internal class FacebookTracker @Inject constructor(
    @SdkQualifier private val logger: Any?,
    gameInfo: GameInfo
): BaseTracking(gameInfo) {
    override fun getSdkType(): SdkEndpoint {
        return SdkEndpoint.SDK_FACEBOOK
    }

    override fun getTrackingType(): TrackingType {
        return TrackingType.FACEBOOK()
    }

    /**
     * The logger is injected as Any?, so a logger of any other type, or null, drops the event
     * silently.
     */
    override fun logEvent(eventName: String, params: HashMap<String, Any>?) {
        (logger as? AppEventsLogger)?.logEvent(eventName, params.toBundle())
    }

    override fun isAvailable(): Boolean {
        // Class checks come first, so FacebookSdk is reached only after both classes are known to
        // load.
        if (!classExists(className = "com.facebook.appevents.AppEventsLogger")) {
            return false
        }
        if (!classExists(className = "com.facebook.FacebookSdk")) {
            return false
        }
        if (!FacebookSdk.isInitialized()) {
            return false
        }
        return true
    }

    override fun logInitiatedCheckout(bundle: Bundle?, value: Double) {
        // Null bundle values are skipped, and a null bundle stays null when it goes to
        // withDeviceInfo.
        val bundleParams = if (bundle != null) {
            val map = HashMap<String, Any?>()
            for (key in bundle.keySet()) {
                val item = bundle.get(key)
                if (item != null) {
                    map[key] = item
                }
            }
            map
        } else {
            null
        }
        val params = withDeviceInfo(bundleParams)
        sendEvent(
            eventName = "fb_mobile_initiated_checkout",
            event = params.map {
                val value = it.value
                if (value != null) {
                    if (value is String) {
                        Pair(it.key, value)
                    } else {
                        Pair(it.key, value)
                    }
                } else {
                    null
                }
            }.filterNotNull().toMap(HashMap()),
            eventType = getTrackingType(),
            callback = object : BaseTracking.EventCallback() {
                override fun onLog(eventName: String) {
                    (logger as? AppEventsLogger)?.logEvent("fb_mobile_initiated_checkout", value, params.toBundle())
                }
            }
        )
    }

    override fun logPurchase(data: Bundle?, price: Double, currency: String) {
        val bundleParams = if (data != null) {
            val map = HashMap<String, Any?>()
            for (key in data.keySet()) {
                val item = data.get(key)
                if (item != null) {
                    map[key] = item
                }
            }
            map
        } else {
            null
        }
        val params = withDeviceInfo(bundleParams)
        // The price is stored as a string, for example 4.99 becomes "4.99", and reaches both
        // sendEvent and the purchase callback's bundle.
        params["fb_price"] = price.toString()
        sendEvent(
            eventName = "fb_mobile_purchase",
            event = params.mapNotNull {
                it.value?.let { value ->
                    if (value is String) {
                        it.key to value
                    } else {
                        it.key to value
                    }
                }
            }.toMap(HashMap())
            ,
            eventType = getTrackingType(),
            callback = PurchaseEventCallback(
                value = price,
                currency = currency,
                tracker = this,
                params = params
            )
        )
    }

    /**
     * Keeps the price, currency and params so that onLog can make the Facebook purchase call
     * later.
     */
    private class PurchaseEventCallback(
        private val value: Double,
        private val currency: String,
        private val tracker: FacebookTracker,
        private val params: HashMap<String, Any?>
    ) : BaseTracking.EventCallback() {
        override fun onLog(eventName: String) {
            // DECIMAL64 rounds the binary double to 16 significant digits, so 19.99 becomes
            // 19.99000000000000 rather than its long exact expansion.
            val bd = BigDecimal(value, MathContext.DECIMAL64)
            // Currency.getInstance throws IllegalArgumentException for a code that is not a known
            // ISO 4217 currency, so such a purchase fails inside onLog.
            val currencyInstance = Currency.getInstance(currency)
            (tracker.logger as? AppEventsLogger)?.logPurchase(bd, currencyInstance, params.toBundle())
        }
    }
}
