package vng.com.sdk.internal

/**
 * The app inbox screen's binding (close image, pager, tabs) under the name AppInboxFragment uses.
 */
typealias TabbedPagerBinding = AppInboxBinding
