/*
 * Subclasses get typed events through a shared flow: emit launches each value on an IO job, and
 * startCollecting passes each collected value to onEvent on the main dispatcher. cancel stops both
 * jobs and the collector, and resetContexts has to run before the stream is used again.
 */
package vng.com.sdk.internal

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

abstract class EventStream<T : ResultHolder<*>>(private val eventKey: String) {

    private val events = MutableSharedFlow<T>()
    private var collectJob: Job? = null
    private var mainContext = Dispatchers.Main + Job()
    private var ioContext = Dispatchers.IO + Job()

    abstract fun onEvent(context: Context, data: T)

    fun getKey(): String = eventKey

    /**
     * A cancelled Job cannot start new coroutines, so fresh jobs are needed after cancel before
     * emit or startCollecting will work again.
     */
    fun resetContexts() {
        mainContext = Dispatchers.Main + Job()
        ioContext = Dispatchers.IO + Job()
    }

    fun startCollecting(context: Context) {
        // The previous collectJob is overwritten without being cancelled, so calling this twice
        // leaves two collectors running.
        collectJob = events.onEach { onEvent(context, it) }
            .launchIn(CoroutineScope(mainContext))
    }

    fun cancel() {
        mainContext.cancel()
        ioContext.cancel()
        collectJob?.cancel()
        collectJob = null
    }

    fun emit(data: T) {
        CoroutineScope(ioContext).launch {
            events.emitIfSubscribed(data)
        }
    }
}
