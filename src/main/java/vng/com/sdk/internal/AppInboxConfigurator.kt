package vng.com.sdk.internal

import vng.com.sdk.core.interfaces.VGSDKAppInboxListener
import vng.com.sdk.internal.core.data.models.VGSDKAppInboxStyle

/**
 * Base class for AppInbox configuration.
 *
 * - [S]: Style type extending [VGSDKAppInboxStyle]
 * - [L]: Listener type extending [VGSDKAppInboxListener]
 */
abstract class AppInboxConfigurator<S : VGSDKAppInboxStyle, L : VGSDKAppInboxListener<*, *>>(
    val style: S,
) {
    /**
     * Stays null until apply is called.
     */
    var listener: L? = null

    /**
     * Stores the listener and applies the configuration.
     */
    internal fun apply(listener: L) {
        // Stored before applyInternal runs so subclasses can read it there.
        this.listener = listener
        applyInternal()
    }

    /**
     * Implemented by subclasses to apply their configuration.
     */
    internal abstract fun applyInternal()
}
