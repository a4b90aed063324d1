/*
 * Passes the IP info payload to the callback; a null callback does nothing.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.IPInfo

internal fun ipInfoNotifier(callback: ((IPInfo) -> Unit)?, value: Result2.Success<IPInfo>) {
    callback?.invoke(value.payload)
}
