package vng.com.sdk.core.data.models

import vng.com.sdk.internal.core.data.models.VGSDKAppInboxStyle

/**
 * How the game wants the CleverTap app inbox to look. Colours are "#" with 3, 6 or 8 hex digits;
 * a field left null keeps CleverTap's own look.
 */
class VGSDKAppInboxCleverTapStyle(
    val navBgColor: String? = null,
    val title: String? = null,
    val navTitleColor: String? = null,
    val bgColor: String? = null,
    val backButtonColor: String? = null,
    val selectedTabColor: String? = null,
    val unSelectedTabColor: String? = null,
    val indicatorColor: String? = null,
    val tabItems: Array<String>? = null,
    val firstTabItemTitle: String? = null
) : VGSDKAppInboxStyle()
