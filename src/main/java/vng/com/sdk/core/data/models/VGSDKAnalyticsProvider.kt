package vng.com.sdk.core.data.models

/**
 * The analytics platforms a game can name when it maps its own prefixes to them.
 */
enum class VGSDKAnalyticsProvider {
    appsFlyer,
    firebase,
    facebook,
    thinkingData,
    cleverTap
}
