/*
 * A keyed receiver that passes the holder's value to the callback and does nothing when that value
 * is null.
 */
package vng.com.sdk.internal

import android.content.Context
import vng.com.sdk.internal.core.data.models.EventButtonData

internal class EventButtonRequest2(
    key: String,
    private val callback: (EventButtonData) -> Unit
) : KeyedReceiver<ResultHolder<EventButtonData>>(key) {
    override fun onHandle(context: Context, data: ResultHolder<EventButtonData>) {
        data.value?.let { callback(it) }
    }
}
