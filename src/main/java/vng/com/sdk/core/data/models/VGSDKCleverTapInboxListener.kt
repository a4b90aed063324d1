package vng.com.sdk.core.data.models

import vng.com.sdk.core.interfaces.VGSDKAppInboxListener

/**
 * The game's listener for clicks in the CleverTap app inbox. The map is the tapped button's
 * key-value pairs, or null when the item itself was tapped.
 */
interface VGSDKCleverTapInboxListener :
    VGSDKAppInboxListener<VGSDKCleverTapInboxMessage, VGSDKCleverTapInboxMessageContent>
