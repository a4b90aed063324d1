/*
 * Base receiver whose onEvent passes each event to onHandle and then removes itself from the
 * EventHub, so it handles a single event unless a subclass makes shouldUnregister return false.
 */
package vng.com.sdk.internal

import android.content.Context

abstract class KeyedReceiver<T : ResultData<*>>(key: String) : EventStream<T>(key) {
    abstract fun onHandle(context: Context, data: T)
    override fun onEvent(context: Context, data: T) {
        onHandle(context, data)
        if (shouldUnregister()) {
            EventHub.getInstance(context).unregister(this)
        }
    }

    fun handlerKey(): String {
        return getKey()
    }

    open fun shouldUnregister(): Boolean {
        return true
    }
}

/** Earlier name of KeyedReceiver that some handlers still extend. */
typealias BaseResultHandler<T> = KeyedReceiver<T>
