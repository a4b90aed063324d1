package vng.com.sdk.internal.core.data.models

/** Base of the app inbox styles; each inbox provider has its own (e.g. the CleverTap style). */
abstract class VGSDKAppInboxStyle
