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
        val GAME_HOST get() = host("https://login-%s.games-portal.example/")
        val LOG_HOST get() = host("https://log.games-portal.example/")
        val PAYMENT_HOST get() = host("https://billing.games-portal.example/")
        val LATENCY_HOST get() = host("https://remote-config.games-portal.example/")
        val APOLLO_INBOX_HOST get() = host("https://inbox-apollo.example/")
        val APOLLO_TRACKING_HOST get() = host("https://tracking-apollo.example/")

        /**
         * The setting that points every server address of the SDK at one server, e.g.
         * "http://127.0.0.1:8080" (the stand-in's, stubs/standin); unset, each address stands as
         * written.
         */
        const val SERVER_PROPERTY = "vng.sdk.server"

        /** The same for the SDK's socket addresses (ws, wss), e.g. "ws://127.0.0.1:8081". */
        const val SOCKET_PROPERTY = "vng.sdk.socket"

        /**
         * The address with its scheme and host taken from the SERVER_PROPERTY setting (for a
         * socket address, SOCKET_PROPERTY) when it is set; the path and query stay.
         */
        @JvmStatic
        fun host(address: String): String {
            val setting = if (address.startsWith("ws")) SOCKET_PROPERTY else SERVER_PROPERTY
            val server = System.getProperty(setting)?.trimEnd('/')?.takeIf { it.isNotEmpty() }
                ?: return address
            val pathStart = address.indexOf('/', address.indexOf("://") + 3)
            return server + if (pathStart < 0) "/" else address.substring(pathStart)
        }
    }
}
