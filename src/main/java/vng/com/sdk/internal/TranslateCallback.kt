/*
 * Forwards a received string to the optional listener, substituting an empty string when the value
 * is null.
 */
package vng.com.sdk.internal

import android.content.Context

import vng.com.sdk.core.interfaces.TranslateListener

class TranslateCallback(key: String) : KeyedReceiver<ResultHolder<String>>(key) {
    var listener: TranslateListener? = null

    override fun onHandle(context: Context, data: ResultHolder<String>) {
        listener?.onComplete(data.value ?: "")
    }
}
