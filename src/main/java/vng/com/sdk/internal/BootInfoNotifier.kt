/*
 * Passes the boot info payload to the callback; a null callback does nothing.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.BootInfo

internal fun bootInfoNotifier(callback: ((BootInfo) -> Unit)?, value: Result2.Success<BootInfo>) {
    callback?.invoke(value.payload)
}
