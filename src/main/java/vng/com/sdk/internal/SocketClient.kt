/*
 * Keeps one event WebSocket per endpoint mode and sends JSON events over it. reportEvent enriches
 * a caller's JSON with device, game, config and user fields on an IO coroutine. It then sends the
 * event on the open socket, queues it on a connection still opening, or starts one through
 * reconnect. The OkHttp callbacks keep the connected and connecting flags current, and each text
 * message resets the server-clock baseline that event times come from.
 */
package vng.com.sdk.internal

import android.content.Context
import android.os.Build
import dagger.Lazy
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okio.ByteString
import org.json.JSONException
import org.json.JSONObject
import vng.com.sdk.PASS
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.requests.ARequest
import vng.com.sdk.internal.core.helper.SdkLogger

/** OkHttp's WebSocket callbacks under the name the socket classes use. */
typealias SocketListener = okhttp3.WebSocketListener

/**
 * Acts as its own listener for connections made by connect; reconnect wraps it so an extra
 * listener sees the same callbacks after this one.
 */
class SocketClient(private val socketMode: SdkEndpoint): SocketListener() {

    @Inject
    @ApplicationContextQualifier
    lateinit var context: Context

    @Inject
    lateinit var gameInfo: GameInfo

    /**
     * Runs before the property initializers below it, yet the later lateinit fields are still
     * filled here because they have no initializer to overwrite them.
     */
    init {
        AppComponent.instance.passSdkComponent.socketComponentBuilder()
            .build()
            .inject(this)
    }

    @Inject
    lateinit var gameConfigLazy: Lazy<ConfigRepository<GameConfig>>

    private val sdkConfig: ConfigRepository<GameConfig> by lazy {
        gameConfigLazy.get()
    }

    /**
     * Device clock reading taken when serverTime last arrived; both stay 0 until the first text
     * message, and disconnect returns them to 0.
     */
    private var timeStart = 0L
    private var serverTime = 0L

    @Inject
    lateinit var client: OkHttpClient

    private var connected = false

    /**
     * True from connect or reconnect until the socket opens, closes or fails, so events sent
     * meanwhile are queued instead of opening a second connection.
     */
    @Volatile
    private var connecting = false

    private val url = ARequest.host("wss://data-ingestion.analytics.example${socketMode.path}/v1.1")

    private var webSocket: WebSocket? = null

    /**
     * Clearing both flags here and in onFailure makes the next reportEvent open a new connection
     * instead of sending into a dead socket.
     */
    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        SdkLogger.instance.debug(SdkLogger.LogCategory.socket, "${socketMode}: Connection closed, reason: $reason")
        connected = false
        connecting = false
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        SdkLogger.instance.error(SdkLogger.LogCategory.socket, "${socketMode}: Connection failed, error: ${t.message}, response: ${response?.message}", t)
        connected = false
        connecting = false
    }

    /**
     * Each text message is read as a JSON object whose timestamp string becomes the new
     * server-time baseline, paired with the local clock at receipt.
     */
    override fun onMessage(webSocket: WebSocket, text: String) {
        try {
            val jsonObject = org.json.JSONObject(text)
            serverTime = jsonObject.getString("timestamp").toLong()
            timeStart = System.currentTimeMillis()

            SdkLogger.instance.debug(SdkLogger.LogCategory.socket, "${socketMode}: Received message, serverTime: $serverTime, timeStart: $timeStart")
        } catch (e: JSONException) {
            // Text that is not JSON, or lacks the timestamp key, lands here and leaves the
            // previous baseline as it was.
            SdkLogger.instance.warn(SdkLogger.LogCategory.socket, "${socketMode}: Received invalid message format: $text")
        }
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        SdkLogger.instance.debug(SdkLogger.LogCategory.socket, "${socketMode}: Connected, response: ${response.message}")
        connected = true
        connecting = false
    }


    /**
     * The token is read before connecting is set, so a missing token throws with the flags and
     * current socket untouched.
     */
    @Throws(Exception::class)
    fun connect() {
        SdkLogger.instance.debug(SdkLogger.LogCategory.socket, "${socketMode}: Connecting, isConnect: $connected")
        val request = buildRequest(getToken())
        connecting = true
        webSocket = client.newWebSocket(request, this)
    }

    /**
     * Disconnect trong trường hợp network die
     */
    fun disconnect() {
        SdkLogger.instance.debug(SdkLogger.LogCategory.socket, "${socketMode}: Disconnecting")
        // Zeroing the baseline makes later event times fall back to the device clock until a new
        // server message arrives.
        serverTime = 0L
        timeStart = 0L
        webSocket?.close(1000, "network error")
    }

    private fun getToken(): String {
        // A missing socket entry, a null token or one made only of whitespace all count as empty
        // and end in the PassException below.
        val value = gameInfo.getSocket(socketMode)?.token()?.takeIf { it.trim().isNotEmpty() }

        return value ?: throw PassException.create(
            InitStage.TOKEN_CLIENT_EMPTY,
            "Token is empty, please check your key in GTSDK.json"
        )
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        super.onMessage(webSocket, bytes)
        SdkLogger.instance.debug(SdkLogger.LogCategory.socket, "${socketMode}: Received bytes message: $bytes")
    }

    private fun buildRequest(token: String) = Request.Builder()
        .addHeader("connection", "Upgrade")
        .addHeader("upgrade", "websocket")
        .addHeader("authorization", token)
        .url(url)
        .build()

    fun reportEvent(jsonObject: JSONObject) {
        // Each call launches its own coroutine, so events are enriched concurrently and their send
        // order need not match call order.
        CoroutineScope(Dispatchers.IO).launch {
            val deviceModel = "${Build.BRAND}-${Build.MODEL}"
            // Last server timestamp plus local time elapsed since it arrived: serverTime 1,000,000
            // received at local 5,000 gives 1,002,500 at local 7,500; with both at 0 this is the
            // device clock.
            val time = serverTime + (System.currentTimeMillis() - timeStart)
            val entTime = IpFormatter.formatDate(time, timeZone = TimeZone.getTimeZone("UTC"))
            val config = getDataStoreNonBlocking(sdkConfig)
            try {
                // The caller's object is changed in place; each field is written once under its
                // plain key and again under a vng_ge_ prefixed key below.
                jsonObject.put("EventTime", entTime)
                jsonObject.put("GameID", gameInfo.gameId())
                jsonObject.put("Platform", "Android")
                jsonObject.put("OsVersion", Build.VERSION.RELEASE)
                jsonObject.put("DeviceModel", deviceModel)

                jsonObject.put("IPClient", ScreenSizeResolver.getWifiIpAddress(context))
                jsonObject.put("NetworkType", ScreenSizeResolver.getNetworkTypeName(context))
                jsonObject.put("Advertising_ID", config.advertisingId())
                jsonObject.put("AppsflyerID", AppComponent.instance.appsFlyerUid)
                jsonObject.put("game_version", gameInfo.gameVersion())
                jsonObject.put("sdk_version", AppComponent.instance.buildName)
                jsonObject.put("device_token".lowercase(), config.deviceToken())
                jsonObject.put("IDFV", "")
                jsonObject.put("IDFA", config.advertisingId())
                jsonObject.put("country_code", config.ipInfo()?.countryCode())
                jsonObject.put("country_login", config.ipInfo()?.countryLogin())
                jsonObject.put("country", config.ipInfo()?.country())
                val userInfo = PASS.getCurrentUserInfo()
                if (userInfo != null) {
                    jsonObject.put("gt_user_id", userInfo.userId)
                    jsonObject.put("gt_user_type", userInfo.loginCodeType())
                }

                jsonObject.put("vng_ge_EventTime", entTime)
                jsonObject.put("vng_ge_GameID", gameInfo.gameId())
                jsonObject.put("vng_ge_Platform", "Android")
                jsonObject.put("vng_ge_OsVersion", Build.VERSION.RELEASE)
                jsonObject.put("vng_ge_DeviceModel", deviceModel)
                jsonObject.put("vng_ge_IPClient", ScreenSizeResolver.getWifiIpAddress(context))
                jsonObject.put("vng_ge_NetworkType", ScreenSizeResolver.getNetworkTypeName(context))
                jsonObject.put("vng_ge_Advertising_ID", config.advertisingId())
                jsonObject.put("vng_ge_AppsflyerID", AppComponent.instance.appsFlyerUid)
                jsonObject.put("vng_ge_game_version", gameInfo.gameVersion())
                jsonObject.put("vng_ge_sdk_version", AppComponent.instance.buildName)
                jsonObject.put("vng_ge_device_token", config.deviceToken())
                jsonObject.put("vng_ge_IDFV", "")
                jsonObject.put("vng_ge_IDFA", config.advertisingId())
                jsonObject.put("vng_ge_country_code", config.ipInfo()?.countryCode())
                jsonObject.put("vng_ge_country_login", config.ipInfo()?.countryLogin())
                jsonObject.put("vng_ge_country", config.ipInfo()?.country())
                val userInfo2 = PASS.getCurrentUserInfo()
                if (userInfo2 != null) {
                    jsonObject.put("vng_ge_user_id", userInfo2.userId)
                    jsonObject.put("vng_ge_user_type", userInfo2.loginCodeType())
                }

                // Without an open socket the event rides on a fresh connection and is sent from
                // its onOpen, or is queued on the connection already being opened.
                synchronized(this@SocketClient) {
                    // The lock makes check and reconnect one step: of two concurrent events, the
                    // first sets connecting inside reconnect and the second then queues on that
                    // pending socket.
                    if (webSocket == null || !connected) {
                        if (connecting) {
                            // OkHttp queues this until the pending socket opens.
                            webSocket?.send(jsonObject.toString())
                        } else {
                            // reconnect
                            reconnect(SendAfterReconnectListener(jsonObject))
                        }
                    } else {
                        SdkLogger.instance.debug(SdkLogger.LogCategory.socket, "Sending message: $jsonObject")
                        // send jsonObject to server
                        webSocket?.send(jsonObject.toString())
                    }
                }
            } catch (ex: Exception) {
                // Also catches the PassException from reconnect when the token is empty, so the
                // event is logged and dropped rather than thrown.
                ex.logThrowable()
            }

        }
    }

    /**
     * Unlike connect, it registers a new wrapper listener each call, so the extra listener belongs
     * to this one connection only.
     */
    @Throws(Exception::class)
    fun reconnect(listener: SocketListener?) {
        SdkLogger.instance.debug(SdkLogger.LogCategory.socket, "${socketMode}: Reconnecting, isConnect: $connected")
        val request = buildRequest(getToken())
        connecting = true
        // Each callback reaches SocketClient before the extra listener, so the flags are already
        // updated when SendAfterReconnectListener sends from onOpen; binary messages are not
        // forwarded.
        webSocket = client.newWebSocket(request, object : SocketListener() {
            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                super.onClosed(webSocket, code, reason)
                this@SocketClient.onClosed(webSocket, code, reason)
                listener?.onClosed(webSocket, code, reason)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                super.onFailure(webSocket, t, response)
                this@SocketClient.onFailure(webSocket, t, response)
                listener?.onFailure(webSocket, t, response)
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                super.onMessage(webSocket, text)
                this@SocketClient.onMessage(webSocket, text)
                listener?.onMessage(webSocket, text)
            }

            override fun onOpen(webSocket: WebSocket, response: Response) {
                super.onOpen(webSocket, response)
                this@SocketClient.onOpen(webSocket, response)
                listener?.onOpen(webSocket, response)
            }
        })
    }
}
