/*
 * Keeps one process-wide registry that maps string keys to EventStream receivers and routes
 * dispatched ResultHolder data, or Intents keyed by their action, to the receiver under the
 * matching key. initialize or getInstance must be called before register, which reads the lateinit
 * context; each call replaces the stored context.
 */
package vng.com.sdk.internal

import android.content.Context
import android.content.Intent

class ReceiverRegistry private constructor() {
    companion object {
        private val _instance = ReceiverRegistry()

        fun initialize(context: Context): ReceiverRegistry {
            _instance.context = context
            return _instance
        }

        fun getInstance(context: Context): ReceiverRegistry = initialize(context)
    }

    private lateinit var context: Context
    private val receivers = HashMap<String, EventStream<ResultHolder<*>>>()

    fun unregister(receiver: EventStream<*>) {
        receiver.cancel()
        // Finds the key by value. For an unregistered stream the key is null and remove changes
        // nothing.
        val key = receivers.entries.firstOrNull { it.value == receiver }?.key
        receivers.remove(key)
    }

    @Suppress("UNCHECKED_CAST")
    fun register(receiver: EventStream<*>) {
        receivers[receiver.getKey()] = receiver as EventStream<ResultHolder<*>>
        // Cancelling and resetting contexts first means collection restarts with the current
        // context even for a stream that was already running.
        receiver.cancel()
        receiver.resetContexts()
        receiver.startCollecting(context)
    }

    fun unregisterAll() {
        receivers.entries.forEach { it.value.cancel() }
        receivers.clear()
    }

    fun dispatch(data: ResultHolder<*>, filter: String) {
        // Data for a key with no registered receiver is dropped.
        receivers[filter]?.emit(data)
    }

    fun dispatchIntent(intent: Intent) {
        receivers[intent.action]?.emit(ResultHolder(intent))
    }

    fun unregisterFilter(filter: String) {
        receivers[filter]?.cancel()
        receivers.remove(filter)
    }
}

/** Earlier name of ReceiverRegistry that some senders still use. */
typealias EventHub = ReceiverRegistry
