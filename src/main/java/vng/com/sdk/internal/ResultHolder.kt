package vng.com.sdk.internal

/**
 * Every field defaults to null, so an empty holder carries no value, label or params.
 */
open class ResultHolder<T>(
    val value: T? = null,
    val label: String? = null,
    val params: HashMap<String, Any?>? = null
)

/** Earlier name of ResultHolder that some senders and handlers still use. */
typealias ResultData<T> = ResultHolder<T>
