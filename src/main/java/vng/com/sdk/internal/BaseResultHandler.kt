package vng.com.sdk.internal

import android.content.Context

abstract class BaseResultHandler<T : ResultData<*>?>(key: String) : EventStream<T>(key) {
    abstract fun onHandle(context: Context?, data: T)
    override fun onEvent2(context: Context, data: T & Any) {
        onHandle(context, data)
        // Handlers are one-shot by default and unregister after their first event; override
        // shouldUnregister to keep receiving.
        if (shouldUnregister()) {
            EventHub.getDispatcher(context).unregister(this)
        }
    }

    fun handlerKey(): String {
        return getKey()
    }

    open fun shouldUnregister(): Boolean {
        return true
    }
}
