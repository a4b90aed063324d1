package vng.com.sdk.internal.core.domain.requests

import okhttp3.Interceptor
import vng.com.sdk.internal.core.helper.gson.GsonUtils

/**
 * Base of every request: the parameters it sends (built by buildParams on each read of params),
 * the host it goes to and the HTTP settings the executors read when they build the client.
 */
abstract class ARequest<out P> {

    /**
     * Built again on every read, so signed values carry the time of the read.
     */
    val params: P
        get() = buildParams()

    abstract fun buildParams(): P

    abstract fun baseUrl(): String

    /**
     * Connect and write timeout, in seconds.
     */
    open fun timeout(): Long = DEFAULT_TIMEOUT_SECONDS

    open fun headers(): HashMap<String, Any> = hashMapOf()

    /**
     * Puts the request's headers on the outgoing call, for services whose methods take no header
     * map.
     */
    open fun interceptor(): Interceptor = Interceptor { chain ->
        val builder = chain.request().newBuilder()
        headers().forEach { (name, value) -> builder.header(name, value.toString()) }
        chain.proceed(builder.build())
    }

    fun toJson(): String = GsonUtils.toJson(this)

    fun toJsonPretty(): String = GsonUtils.toJsonPretty(this)

    companion object {
        const val DEFAULT_TIMEOUT_SECONDS = 30L

        /**
         * The game's portal, one per game id: login, bootstrap, logs and the other "do" actions.
         */
        const val GAME_HOST = "https://login-%s.games-portal.example/"
        const val LOG_HOST = "https://log.games-portal.example/"
        const val PAYMENT_HOST = "https://billing.games-portal.example/"
        const val LATENCY_HOST = "https://remote-config.games-portal.example/"
        const val APOLLO_INBOX_HOST = "https://inbox-apollo.example/"
        const val APOLLO_TRACKING_HOST = "https://tracking-apollo.example/"
    }
}
