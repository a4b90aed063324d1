package vng.com.sdk.core.data.models

/**
 * Which analytics platform an event goes to. A game may run more than one AppsFlyer or
 * ThinkingData instance, told apart by name; Firebase, Facebook and CleverTap events may carry a
 * prefix. ALL means every platform.
 */
sealed class TrackingType {
    data class APPSFLYER(val name: String? = null) : TrackingType()
    data class THINKING_DATA(val name: String? = null) : TrackingType()
    data class FIREBASE(val prefix: String? = null) : TrackingType()
    data class FACEBOOK(val prefix: String? = null) : TrackingType()
    data class CLEVERTAP(val prefix: String? = null) : TrackingType()
    class APPSFLYER_AD_REVENUE : TrackingType()
    class VNGGAMESID : TrackingType()
    class APOLLO : TrackingType()
    class PASS : TrackingType()
    object ALL : TrackingType()
}

