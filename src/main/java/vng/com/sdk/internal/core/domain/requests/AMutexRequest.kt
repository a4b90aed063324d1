package vng.com.sdk.internal.core.domain.requests

/**
 * A request run behind a mutex with its last success cached: two requests are equal when
 * matchesMutex says so, and an equal request reuses the cached result.
 */
abstract class AMutexRequest<out P> : ARequest<P>() {

    /**
     * When the request was last started, in milliseconds; set by the use case that runs it.
     */
    @Transient
    var timestamp: Long = 0L

    /**
     * One key per kind of request.
     */
    open val mutexKey: String
        get() = javaClass.name

    abstract fun matchesMutex(other: AMutexRequest<*>): Boolean

    override fun equals(other: Any?): Boolean {
        return other is AMutexRequest<*> && matchesMutex(other)
    }

    override fun hashCode(): Int {
        return mutexKey.hashCode()
    }
}
