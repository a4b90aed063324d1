package vng.com.sdk.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/** The callbacks of observeDataStore and updateDataStore under the names some callers use. */
typealias DataStoreObserver<T, R> = LaunchParams<T, R>
typealias DataObserver<T, R> = LaunchParams<T, R>
typealias DataStoreCallbacks<T, R> = LaunchParams<T, R>

/**
 * What to run with a value read from (or written to) a data store, and on which scope: onSuccess
 * gets the value, onFailure runs when an update fails. Both are launched on [scope], the main
 * thread unless the caller gives its own (a view model's scope, an IO scope).
 */
class LaunchParams<T, R>(
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main),
    val onSuccess: suspend (T) -> R,
    val onFailure: (suspend () -> Unit)? = null
)
