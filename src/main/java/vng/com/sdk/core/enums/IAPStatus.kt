package vng.com.sdk.core.enums

/**
 * Outcome of an in-app purchase as reported to analytics for each item.
 */
enum class IAPStatus {
    SUCCESS,
    CANCELED,
    FAILED
}
