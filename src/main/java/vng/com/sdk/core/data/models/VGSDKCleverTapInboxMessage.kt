package vng.com.sdk.core.data.models

import com.clevertap.android.sdk.inbox.CTInboxMessage
import vng.com.sdk.internal.DataHolder

/**
 * A clicked CleverTap inbox message, as the game's inbox listener gets it.
 */
class VGSDKCleverTapInboxMessage(message: CTInboxMessage) : DataHolder<CTInboxMessage>(message)
