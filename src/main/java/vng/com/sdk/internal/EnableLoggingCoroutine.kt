/*
 * Hides the app inbox overlay, passing true to AppInboxOverlay.hide.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.helper.AppInboxOverlay

internal fun enableLoggingCoroutine() {
    AppInboxOverlay.hide(true)
}
