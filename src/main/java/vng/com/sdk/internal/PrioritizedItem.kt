package vng.com.sdk.internal

/**
 * When a subclass passes neither value, priority defaults to -1 and enabled to true.
 */
sealed class PrioritizedItem(
    val priority: Int = -1,
    val enabled: Boolean = true
)
