package vng.com.sdk.core.data.models

import com.clevertap.android.sdk.inbox.CTInboxMessageContent
import vng.com.sdk.internal.DataWrapper

/**
 * The content of a clicked CleverTap inbox message, as the game's inbox listener gets it.
 */
class VGSDKCleverTapInboxMessageContent(content: CTInboxMessageContent) :
    DataWrapper<CTInboxMessageContent>(content)
