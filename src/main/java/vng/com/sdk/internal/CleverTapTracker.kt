/*
 * Forwards profile, event, charge, screen, error, login and FCM token calls to CleverTap through a
 * tracker registered as a singleton. The CleverTap instance is injected as Any?, so every
 * forwarding method first casts it to CleverTapAPI.
 */
package vng.com.sdk.internal

import com.clevertap.android.sdk.CleverTapAPI
import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.core.data.models.TrackingType
import vng.com.sdk.internal.core.data.models.GameInfo

@Singleton
internal class CleverTapTracker @Inject constructor(
    @CleverTapInstance private val cleverTap: Any?,
    gameInfo: GameInfo

) : BaseTracking(gameInfo) {
    /**
     * Availability depends only on whether the CleverTap class can be found, not on whether an
     * instance was injected.
     */
    override fun isAvailable(): Boolean {
        return ReflectionUtils.classExists("com.clevertap.android.sdk.CleverTapAPI")
    }

    /**
     * The safe cast yields null for a null or non-CleverTapAPI instance, so this call and every
     * similar call below are then silently skipped.
     */
    override fun updateProfile(profile: HashMap<String, Any>) {
        (cleverTap as? CleverTapAPI)?.pushProfile(profile)
    }

    override fun getTrackingType(): TrackingType {
        return TrackingType.CLEVERTAP()
    }

    override fun trackEvent(eventName: String, map: HashMap<String, Any>?) {
        (cleverTap as? CleverTapAPI)?.pushEvent(eventName, map)
    }

    override fun trackCharge(chargeDetails: HashMap<String, Any>, items: ArrayList<HashMap<String, Any>>) {
        (cleverTap as? CleverTapAPI)?.pushChargedEvent(chargeDetails, items)
    }

    override fun trackScreen(screenName: String) {
        (cleverTap as? CleverTapAPI)?.recordScreen(screenName)
    }

    override fun trackError(errorMessage: String, errorCode: Int) {
        (cleverTap as? CleverTapAPI)?.pushError(errorMessage, errorCode)

    }

    override fun onUserLogin(profile: HashMap<String, Any>, cleverTapId: String?) {
        (cleverTap as? CleverTapAPI)?.onUserLogin(profile, cleverTapId)
    }

    override fun setFcmToken(fcmId: String?, register: Boolean) {
        (cleverTap as? CleverTapAPI)?.pushFcmRegistrationId(fcmId, register)
    }


}
