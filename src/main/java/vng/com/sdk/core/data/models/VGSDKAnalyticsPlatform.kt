/*
 * Pairs an analytics provider with a prefix and converts that pair into the matching TrackingType.
 */
package vng.com.sdk.core.data.models

/**
 *   A data class representing the analytics platform mapping.
 */
data class VGSDKAnalyticsPlatform(
    val provider: VGSDKAnalyticsProvider,
    val prefix: String
) {

    /**
     * The prefix becomes the name argument for AppsFlyer and ThinkingData and the prefix argument
     * for the others; any other provider gives null.
     */
    internal fun toTrackingType(): TrackingType? {
        return when (provider) {
            VGSDKAnalyticsProvider.appsFlyer -> TrackingType.APPSFLYER(name = prefix)
            VGSDKAnalyticsProvider.firebase -> TrackingType.FIREBASE(prefix = prefix)
            VGSDKAnalyticsProvider.facebook -> TrackingType.FACEBOOK(prefix = prefix)
            VGSDKAnalyticsProvider.thinkingData -> TrackingType.THINKING_DATA(name = prefix)
            VGSDKAnalyticsProvider.cleverTap -> TrackingType.CLEVERTAP(prefix = prefix)
            else -> null
        }
    }
}
