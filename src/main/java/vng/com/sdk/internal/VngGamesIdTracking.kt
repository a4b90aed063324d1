/*
 * Routes SDK analytics for the VNGGAMESID tracking type into UserRepository. sendParams runs the
 * base handling first, then saves the String-valued parameters as settings. Events are stored with
 * their extras, but only when the class named in isAvailable can be loaded. The support, language
 * and login hooks map to fixed SdkEventName labels and all pass through trackEvent.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.core.data.models.TrackingType
import vng.com.sdk.internal.AnalyticsConstants.FlowStep
import vng.com.sdk.internal.AnalyticsConstants.SdkEventName.*
import vng.com.sdk.internal.core.data.models.GameInfo

@Singleton
internal class VngGamesIdTracking @Inject constructor(
    private val iPlatform : UserRepository,
    gameInfo: GameInfo
) : BaseTracking(gameInfo){

    override fun getTrackingType(): TrackingType {
        return TrackingType.VNGGAMESID()
    }

    override fun sendParams(params: HashMap<String, Any>) {
        super.sendParams(params)
        val stringMap = HashMap<String, String>()
        // Values that are not Strings, such as numbers, are dropped rather than converted: {a="x",
        // b=1} saves only {a="x"}.
        params.entries.forEach {
            if (it.value is String) {
                stringMap[it.key] = it.value as String
            }
        }
        iPlatform.saveSettings(stringMap)
    }

    override fun isAvailable(): Boolean {
        return classExists("vn.com.quadeno.gg.ggsigninsdk.analytics.GgAnalytics")
    }

    override fun trackEvent(eventName: String, extras: HashMap<String, Any>?) {
        // The class check runs again on every event instead of going through isAvailable, so when
        // the class is absent the event is dropped without notice.
        if (classExists("vn.com.quadeno.gg.ggsigninsdk.analytics.GgAnalytics")) {
            iPlatform.saveExtras(eventName, extras)
        }
    }

    /**
     * The extras argument is ignored. trackEvent gets only the label and uses the default extras
     * declared on the base method; the language hook below behaves the same way.
     */
    override fun trackSupportClick(extras: HashMap<String, Any>?) {
        trackEvent(SDK_CLICK_SUPPORT_BTN.label)
    }

    override fun trackLanguageClick(extras: HashMap<String, Any>?) {
        trackEvent(SDK_CLICK_LANGUAGE_BTN.label)
    }

    /**
     * Only SHOW_VIEW and CLICK produce events. SHOW_VIEW ignores loginType, while a CLICK with a
     * null or unlisted login type sends nothing. Extras are never forwarded.
     */
    override fun trackLoginStep(loginType: LoginType?, flow: FlowStep, extras: HashMap<String, Any>?) {
        val event = when(flow) {
            FlowStep.SHOW_VIEW -> {
                SDK_LOGIN_FORM_SHOWN
            }
            FlowStep.CLICK -> {
                when(loginType) {
                    LoginType.GGID ->  SDK_CLICK_GGID_LOGIN_BTN
                    LoginType.ZINGID -> SDK_CLICK_ZING_LOGIN_BTN
                    LoginType.FACEBOOK -> SDK_CLICK_FB_LOGIN_BTN
                    LoginType.GOOGLE -> SDK_CLICK_GOOGLE_LOGIN_BTN
                    LoginType.APPLE -> SDK_CLICK_APPLE_LOGIN_BTN
                    LoginType.GUEST -> SDK_CLICK_GUEST_LOGIN_BTN
                    else -> null
                }
            }
            else -> null
        }
        if (event != null) {
            trackEvent(event.label)
        }
    }
}
