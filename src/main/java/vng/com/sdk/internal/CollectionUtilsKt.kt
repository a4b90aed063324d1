/*
 * Null-tolerant emptiness checks and run-if-non-empty helpers for collections and arrays.
 */
package vng.com.sdk.internal

fun <T> Collection<T>?.isNotNullOrEmpty(): Boolean = !(this == null || this.isEmpty())

/**
 * Returns the block's result, or null for a null or empty collection.
 */
inline fun <T, O> Collection<T>?.ifNotEmpty(block: Collection<T>.() -> O): O? = if (this != null && !this.isEmpty()) {
    this.block()
} else null


fun <T> Array<T>?.isNotNullOrEmpty(): Boolean = !(this == null || this.isEmpty())
/**
 * Unlike the collection variant, this returns nothing.
 */
inline fun <T> Array<T>?.ifNotEmpty(block: Array<T>.() -> Unit) {
    if (this != null && !this.isEmpty()) {
        this.block()
    }
}
