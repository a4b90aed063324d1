/*
 * Sends tracking calls to Firebase Analytics through an injected instance typed as Any?. Parameter
 * setters first let the base tracker record the value. Each call then forwards to Firebase only
 * when the instance really is a FirebaseAnalytics, and otherwise stops silently.
 */
package vng.com.sdk.internal

import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.core.data.models.TrackingType
import vng.com.sdk.internal.core.data.models.GameInfo

@Singleton
class FirebaseTracker @Inject constructor(
    @InjectQualifier private val analyticsInstance: Any?,
    gameInfo: GameInfo,
) : BaseTracking(gameInfo) {

    override fun setDefaultParameter(key: String, value: Any?) {
        super.setDefaultParameter(key, value)
        // A null or non-Firebase instance ends the call here, after super has already stored the
        // parameter.
        val analytics = analyticsInstance as? FirebaseAnalytics
            ?: return
        val bundle = bundleOf(key to value)
        analytics.setDefaultEventParameters(bundle)
    }

    override fun setDefaultParameters(params: HashMap<String, Any>) {
        super.setDefaultParameters(params)
        val analytics = analyticsInstance as? FirebaseAnalytics
            ?: return
        val bundle = params.toBundle()
        analytics.setDefaultEventParameters(bundle)
    }

    override fun getSdkType() = SdkEndpoint.SDK_GOOGLE

    override fun getTrackingType() = TrackingType.FIREBASE()

    /**
     * Unlike the setters, this does not call super. When the analytics instance is missing, the
     * event is simply dropped.
     */
    override fun logEvent(eventName: String, param: HashMap<String, Any>?) {
        val analytics = analyticsInstance as? FirebaseAnalytics
            ?: return
        analytics.logEvent(eventName, param.toBundle())
    }

    /**
     * Availability depends only on whether the Firebase Analytics class can be found by name, not
     * on the injected instance.
     */
    override fun isAvailable(): Boolean {
        return ClazzUtils.classExists("com.google.firebase.analytics.FirebaseAnalytics")
    }

}
