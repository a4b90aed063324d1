/*
 * Validates a style object, opens CleverTap's app inbox with it and forwards inbox item clicks to
 * the SDK's listener. applyInternal returns quietly when the CleverTap class is not on the
 * classpath. Otherwise it checks each non-null style field and throws IllegalArgumentException at
 * the first bad one, before any CleverTap call. It then stores a wrapping listener in the
 * companion, registers it and shows the inbox. The wrapper records viewed and clicked events for
 * the message and passes the wrapped message, the content and an optional button link on.
 */
package vng.com.sdk.core.data.models

import com.clevertap.android.sdk.CTInboxStyleConfig
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.InboxMessageListener
import com.clevertap.android.sdk.inbox.CTInboxMessageContent
import vng.com.sdk.internal.AppInboxConfigurator
import vng.com.sdk.internal.ReflectionUtils
import vng.com.sdk.internal.SdkCore
import vng.com.sdk.internal.StringUtils
import java.util.ArrayList
import java.util.Locale

/**
 * style is handed to the base configurator, and applyInternal reads style and listener from it.
 */
class VGSDKAppInboxCleverTapProvider(style: VGSDKAppInboxCleverTapStyle): AppInboxConfigurator<VGSDKAppInboxCleverTapStyle, VGSDKCleverTapInboxListener>(style) {

    companion object {
        /**
         * Held in the companion, so one listener is shared by every provider instance, and each
         * applyInternal that finds a CleverTap instance replaces it.
         */
        private var ctInboxListener: InboxMessageListener? = null

        private fun createClevertapListener(listener: VGSDKCleverTapInboxListener?): InboxMessageListener =
            InboxMessageListener { data, position, buttonIndex ->
                data ?: return@InboxMessageListener
                val clevertapMessageContent = data.inboxMessageContents[position] as CTInboxMessageContent
                val vgSDKCleverTapInboxMessage: VGSDKCleverTapInboxMessage = VGSDKCleverTapInboxMessage(data)
                val vgSDKCleverTapInboxMessageContent: VGSDKCleverTapInboxMessageContent = VGSDKCleverTapInboxMessageContent(clevertapMessageContent)
                // A negative buttonIndex gives a null link; otherwise the index selects that
                // button's JSON object in links, and its link value is read from that object.
                val buttonLink =
                    if (buttonIndex >= 0) clevertapMessageContent.getLinkKeyValue(clevertapMessageContent.links.getJSONObject(buttonIndex)) else null

                // Without a default CleverTap instance the viewed and clicked events are skipped,
                // but the listener below is still notified.
                val clevertap = CleverTapAPI.getDefaultInstance(SdkCore.instance.contextSdk)
                if (clevertap != null) {
                    // mark a message as viewed programmatically.
                    clevertap.pushInboxNotificationViewedEvent(data.messageId)
                    // mark a message as opened programmatically.
                    clevertap.pushInboxNotificationClickedEvent(data.messageId)
                }

                listener?.onItemClicked(
                    vgSDKCleverTapInboxMessage,
                    vgSDKCleverTapInboxMessageContent,
                    buttonLink
                )
            }
    }

    override fun applyInternal() {
        // The check goes by class name, so nothing runs and nothing throws when the CleverTap
        // library is absent.
        if (ReflectionUtils.classExists("com.clevertap.android.sdk.CleverTapAPI")) {
            val cleverTapStyle = CTInboxStyleConfig().apply {
                style.navBgColor?.let {
                    // Accepts # followed by 3, 6 or 8 hex digits, e.g. #1a2b3c passes and is set
                    // as #1A2B3C, while 1a2b3c or #12345 throws; the same check guards every color
                    // below.
                    if (it.isBlank() || !Regex("^#([A-Fa-f0-9]{3}|[A-Fa-f0-9]{6}|[A-Fa-f0-9]{8})$").matches(it)) {
                        throw IllegalArgumentException("Invalid navBgColor")
                    }
                    setNavBarColor(it.uppercase(Locale.ROOT))
                }
                style.title?.let {
                    // The title is rejected whenever StringUtils.isBlank reports it as blank.
                    if (StringUtils.isBlank(it)) {
                        throw IllegalArgumentException("Invalid title")
                    }
                    setNavBarTitle(it)
                }
                style.navTitleColor?.let {
                    if (it.isBlank() || !Regex("^#([A-Fa-f0-9]{3}|[A-Fa-f0-9]{6}|[A-Fa-f0-9]{8})$").matches(it)) {
                        throw IllegalArgumentException("Invalid navTitleColor")
                    }
                    setNavBarTitleColor(it.uppercase(Locale.ROOT))
                }
                style.bgColor?.let {
                    if (it.isBlank() || !Regex("^#([A-Fa-f0-9]{3}|[A-Fa-f0-9]{6}|[A-Fa-f0-9]{8})$").matches(it)) {
                        throw IllegalArgumentException("Invalid bgColor")
                    }
                    setInboxBackgroundColor(it.uppercase(Locale.ROOT))
                }
                style.backButtonColor?.let {
                    if (it.isBlank() || !Regex("^#([A-Fa-f0-9]{3}|[A-Fa-f0-9]{6}|[A-Fa-f0-9]{8})$").matches(it)) {
                        throw IllegalArgumentException("Invalid backButtonColor")
                    }
                    setBackButtonColor(it.uppercase(Locale.ROOT))
                }
                style.selectedTabColor?.let {
                    if (it.isBlank() || !Regex("^#([A-Fa-f0-9]{3}|[A-Fa-f0-9]{6}|[A-Fa-f0-9]{8})$").matches(it)) {
                        throw IllegalArgumentException("Invalid selectedTabColor")
                    }
                    setSelectedTabColor(it.uppercase(Locale.ROOT))
                }
                style.unSelectedTabColor?.let {
                    if (it.isBlank() || !Regex("^#([A-Fa-f0-9]{3}|[A-Fa-f0-9]{6}|[A-Fa-f0-9]{8})$").matches(it)) {
                        throw IllegalArgumentException("Invalid unSelectedTabColor")
                    }
                    setUnselectedTabColor(it.uppercase(Locale.ROOT))
                }
                style.indicatorColor?.let {
                    if (it.isBlank() || !Regex("^#([A-Fa-f0-9]{3}|[A-Fa-f0-9]{6}|[A-Fa-f0-9]{8})$").matches(it)) {
                        throw IllegalArgumentException("Invalid indicatorColor")
                    }
                    setSelectedTabIndicatorColor(it.uppercase(Locale.ROOT))
                }
                // The tab background takes the same navBgColor value as the navigation bar.
                style.navBgColor?.let {
                    if (it.isBlank() || !Regex("^#([A-Fa-f0-9]{3}|[A-Fa-f0-9]{6}|[A-Fa-f0-9]{8})$").matches(it)) {
                        throw IllegalArgumentException("Invalid navBgColor")
                    }
                    setTabBackgroundColor(it.uppercase(Locale.ROOT))
                }
                style.tabItems?.let {
                    // An empty array or any blank entry throws; otherwise the items are copied
                    // into an ArrayList for setTabs.
                    if (it.isEmpty()) {
                        throw IllegalArgumentException("Invalid tabItems: array must not be empty")
                    }

                    if (it.any { item -> StringUtils.isBlank(item) }) {
                        throw IllegalArgumentException("Invalid tabItems: array contains empty item")
                    }

                    val list = it.toCollection(ArrayList())
                    setTabs(list)
                }
                style.firstTabItemTitle?.let {
                    if (StringUtils.isBlank(it)) {
                        throw IllegalArgumentException("Invalid firstTabItemTitle")
                    }
                    setFirstTabTitle(it)
                }
            }
            // All validation above finishes before this point, so a thrown exception leaves the
            // previous listener and the inbox untouched.
            val clevertap = CleverTapAPI.getDefaultInstance(SdkCore.instance.contextSdk)
            if (clevertap != null) {
                // The listener is replaced before the inbox is shown, so clicks in this inbox
                // reach the current listener.
                ctInboxListener =  createClevertapListener(listener)
                clevertap.setCTInboxMessageListener(ctInboxListener)
                clevertap.showAppInbox(cleverTapStyle)
            }
        }
    }
}
