/*
 * Keeps one Centrifuge websocket client that receives in-app messages and hands the parsed
 * messages to a RealtimeListener. connect picks a random server from the discovery data and
 * removes it, so a later connect tries another one, then starts the client with the discovery
 * token. Once connected, clientListener subscribes to a per-user channel and, when a game context
 * was given, to a per-role channel. Each publication on those channels is parsed on an IO
 * coroutine, checked for event type and freshness, tracked, acknowledged over RPC and forwarded to
 * the listener. disconnect and unsubscribe2 tear down the subscriptions map, which fills only when
 * the server confirms a subscription, and disconnect also clears the listener, so connect must be
 * called again to get callbacks.
 */
package vng.com.sdk.internal

import dagger.Lazy
import io.github.centrifugal.centrifuge.Client
import io.github.centrifugal.centrifuge.ConnectedEvent
import io.github.centrifugal.centrifuge.ConnectingEvent
import io.github.centrifugal.centrifuge.DisconnectedEvent
import io.github.centrifugal.centrifuge.ErrorEvent
import io.github.centrifugal.centrifuge.EventListener
import io.github.centrifugal.centrifuge.Options
import io.github.centrifugal.centrifuge.PublicationEvent
import io.github.centrifugal.centrifuge.ServerPublicationEvent
import io.github.centrifugal.centrifuge.ServerSubscribedEvent
import io.github.centrifugal.centrifuge.SubscribedEvent
import io.github.centrifugal.centrifuge.SubscribingEvent
import io.github.centrifugal.centrifuge.Subscription
import io.github.centrifugal.centrifuge.SubscriptionErrorEvent
import io.github.centrifugal.centrifuge.SubscriptionEventListener
import io.github.centrifugal.centrifuge.SubscriptionOptions
import io.github.centrifugal.centrifuge.UnsubscribedEvent
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.data.models.VGSDKGameContext
import vng.com.sdk.internal.core.data.models.ApolloDiscoveryData
import vng.com.sdk.internal.core.data.models.InAppMessageData
import vng.com.sdk.internal.core.data.models.UserConfig
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.gson.GsonUtils

/**
 * discoveryData is a var because pickWebSocketUrl replaces it with a copy that lacks each picked
 * server. A null gameContext means only the user channel is subscribed.
 */
class ApolloSocketManager(
    private var discoveryData: ApolloDiscoveryData,
    private val gameContext: VGSDKGameContext? = null
) {
    /**
     * Filled by the inject call in init, which must run before userConfig is first read, or
     * reading this lateinit property throws.
     */
    @Inject
    lateinit var userConfigLazy: Lazy<ConfigRepository<UserConfig>>
    private val userConfig by lazy { userConfigLazy.get() }

    private var client: Client? = null
    /**
     * Keyed by channel name and written from listener callbacks while disconnect and unsubscribe2
     * read it. Entries are added only in subscriptionListener.onSubscribed, so a subscription that
     * is still pending is not in it.
     */
    private val subscriptions = ConcurrentHashMap<String, Subscription>()
    private var sdkListener: RealtimeListener? = null

    /**
     * Set while disconnect runs, so an overlapping call returns at once.
     */
    private val disconnecting = AtomicBoolean(false)

    // Scope dùng cho coroutine
    private var scope: CoroutineScope =  CoroutineScope(Dispatchers.IO)

    /**
     * Read once in init from the stored last login, and connect refuses to start while it is null.
     * The channel names take the user id from SdkCore, not from this field.
     */
    private var userInfo: UserInfo? = null

    init {
        SdkLogger.instance.debug(
            SdkLogger.LogCategory.apolloInAppMessage,
            "🚀 [init] Initializing ApolloSocket..."
        )
        // Must come before the next line, because userConfig resolves userConfigLazy on first
        // access.
        SdkCore.instance.passSdkComponent.apolloSocketComponentBuilder().build().inject(this)
        userInfo = userConfig.getDataStoreBlocking().lastLoginInfo
    }

    // ------------------------------------------------------------
    // Chọn ngẫu nhiên 1 server và loại bỏ khỏi danh sách
    // ------------------------------------------------------------
    private fun pickWebSocketUrl(): String {
        // Works on a copy of the list. A null or empty server list yields an empty string, which
        // connect treats as failure.
        val servers = discoveryData.servers?.toMutableList() ?: return ""
        if (servers.isEmpty()) {
            SdkLogger.instance.error(
                SdkLogger.LogCategory.apolloInAppMessage,
                "⚠️ [randomWSUrl] No available servers!"
            )
            return ""
        }

        // Seeded from the clock on every call. Example: with servers [a, b, c] and index 1, b is
        // returned and discoveryData keeps [a, c]; after three calls the list is empty and connect
        // returns false.
        val randomIndex = Random(System.currentTimeMillis()).nextInt(servers.size)
        val picked = servers.removeAt(randomIndex)
        discoveryData = discoveryData.copy(servers = servers)

        SdkLogger.instance.debug(
            SdkLogger.LogCategory.apolloInAppMessage,
            "🌍 [randomWSUrl] Selected server: $picked (remaining=${servers.size})"
        )
        return picked
    }

    private val clientListener = object : EventListener() {
        override fun onConnecting(client: Client, event: ConnectingEvent) {
            SdkLogger.instance.debug(
                SdkLogger.LogCategory.apolloInAppMessage,
                "🌐 [onConnecting] reason=${event.reason}"
            )
        }

        override fun onConnected(client: Client, event: ConnectedEvent) {
            val thread = Thread.currentThread().name
            SdkLogger.instance.debug(
                SdkLogger.LogCategory.apolloInAppMessage,
                "✅ [onConnected] clientId=${event.client}, thread=$thread"
            )
            // Channel names use the lowercased game code and the user id held by SdkCore. Example:
            // game code ABC, user 42, role 7 on server 3 gives user:abc:42 and role:abc:42:7:3.
            val gameCode = SdkCore.instance.gameInfo.get().getGameCode()?.lowercase()
            val tenant = gameCode + ":" + SdkCore.instance.getUserInfo()?.userId
            subscribe("user:${tenant}")
            gameContext?.let { subscribe("role:${tenant}:${it.roleId}:${it.serverId}") }
        }

        override fun onDisconnected(client: Client, event: DisconnectedEvent) {
            SdkLogger.instance.debug(
                SdkLogger.LogCategory.apolloInAppMessage,
                "⚠️ [onDisconnected] reason=${event.reason}"
            )
        }

        override fun onError(client: Client, event: ErrorEvent) {
            SdkLogger.instance.error(
                SdkLogger.LogCategory.apolloInAppMessage,
                "❌ [onError] ${event.error}"
            )
            // Client-level errors are forwarded to the SDK listener, while subscription errors
            // below are only logged.
            sdkListener?.onError(event)
        }

        override fun onPublication(client: Client, event: ServerPublicationEvent) {
            // Server-side publications are only logged; in-app messages are handled by
            // subscriptionListener.
            val dataStr = String(event.data, Charsets.UTF_8)
            SdkLogger.instance.debug(
                SdkLogger.LogCategory.apolloInAppMessage,
                "💬 [onPublication] channel=${event.channel}, data=$dataStr"
            )
        }

        override fun onSubscribed(client: Client, event: ServerSubscribedEvent) {
            SdkLogger.instance.debug(
                SdkLogger.LogCategory.apolloInAppMessage,
                "🧩 [onSubscribed] server-channel=${event.channel}"
            )
        }
    }

    private val subscriptionListener = object : SubscriptionEventListener() {
        override fun onPublication(subscription: Subscription?, event: PublicationEvent) {
            // The work moves onto scope's IO dispatcher, so parsing, tracking and the listener
            // callback run off the thread that delivered the event. Separate publications may be
            // processed concurrently and in no fixed order.
            subscription?.let { sub ->
                scope.launch {

                    // 📥 Log data nhận được
                    val data = String(event.data, Charsets.UTF_8)
                    SdkLogger.instance.debug(
                        SdkLogger.LogCategory.apolloInAppMessage,
                        "💡 [onPublication] Received data from ${sub.channel}: $data ${Thread.currentThread().name}"
                    )

                    try {
                        // ✅ 1. Parse gói lớn (InAppMessageData)
                        val root = GsonUtils.fromJson(data, InAppMessageData::class.java)
                        // Only event type 1001 is handled. Any other type, or a payload that
                        // parses to null, is dropped without a log.
                        if (root?.eventType == 1001) {
                            val message = root.eventData
                            // A message is accepted while iat + ttl, both in seconds, is at least
                            // the current time. Example: iat 1000 and ttl 60 pass at 1060 and fail
                            // at 1061, which takes the else branch and logs.
                            if (message != null && root.iat + root.ttl >= currentTimestampSeconds().toLong()) {
                                // ✅ Chuẩn hóa timestamp
                                message.timestamp = currentTimestampSeconds()
                                message.createdAt = currentTimestampSeconds()
                                message.expiresAt = currentTimestampSeconds()

                                // ℹ️ Log thông tin message
                                val msgId = message.msgId
                                val type = message.messageType
                                val priority = message.priority

                                SdkLogger.instance.debug(
                                    SdkLogger.LogCategory.apolloInAppMessage,
                                    "📨 [onPublication] Parsed message: msgId=$msgId, type=$type, priority=$priority"
                                )

                                // Tracking as RECEIVED happens before the ack RPC is sent with a
                                // JSON body holding only msgId. It also happens before the
                                // listener sees the message.
                                NotificationTracker.onNotificationReceived(
                                    SdkCore.instance.contextSDK, TrackingType2.IN_APP, message.toMap(), NotificationEventType.RECEIVED
                                )

                                // ✅ 2. RPC ack
                                client?.rpc(
                                    "ack",
                                    GsonUtils.toJson(
                                        hashMapOf("msgId" to message.msgId)
                                    ).toByteArray(Charsets.UTF_8)
                                ) { error, rpcResult ->
                                    if (error != null) {
                                        // The ack is asynchronous: the listener call after the RPC
                                        // runs without waiting for it, and a failed ack is only
                                        // logged here.
                                        SdkLogger.instance.error(
                                            SdkLogger.LogCategory.apolloInAppMessage,
                                            "❌ [RPC] 'ack' failed for msgId=${message.msgId}: ${error.message}"
                                        )
                                        error.printStackTrace()
                                    } else if (rpcResult != null) {
                                        // If decoding fails, a placeholder text is used so the
                                        // success log still runs.
                                        val resStr = try {
                                            String(rpcResult.data, Charsets.UTF_8)
                                        } catch (e: Exception) {
                                            "Invalid response format"
                                        }
                                        SdkLogger.instance.debug(
                                            SdkLogger.LogCategory.apolloInAppMessage,
                                            "✅ [RPC] 'ack' success for msgId=${message.msgId}, response=$resStr"
                                        )
                                    } else {
                                        SdkLogger.instance.warn(
                                            SdkLogger.LogCategory.apolloInAppMessage,
                                            "⚠️ [RPC] 'ack' completed with null result and no error (msgId=${message.msgId})"
                                        )
                                    }
                                }

                                // 3️⃣ Callback ra ngoài SDK
                                sdkListener?.onInAppMessage(message)
                            } else {
                                // Không có dữ liệu hợp lệ
                                SdkLogger.instance.error(
                                    SdkLogger.LogCategory.apolloInAppMessage,
                                    "⚠️ [onPublication] Failed to parse message JSON: $root"
                                )
                            }
                        }

                    } catch (e: Exception) {
                        // Any parse or processing exception ends handling of this publication, and
                        // nothing is forwarded to the listener.
                        SdkLogger.instance.error(
                            SdkLogger.LogCategory.apolloInAppMessage,
                            "❌ [onPublication] Exception parsing data: ${e.message}"
                        )
                    }
                }
            }
        }

        override fun onSubscribed(sub: Subscription, event: SubscribedEvent) {
            // A subscription enters the map only here, so unsubscribe2 and disconnect can see it
            // only once the server has confirmed it.
            subscriptions[sub.channel] = sub
            SdkLogger.instance.debug(
                SdkLogger.LogCategory.apolloInAppMessage,
                "✅ [onSubscribed] ${sub.channel}, recovered=${event.recovered}"
            )
        }

        override fun onSubscribing(sub: Subscription, event: SubscribingEvent) {
            SdkLogger.instance.debug(
                SdkLogger.LogCategory.apolloInAppMessage,
                "📡 [onSubscribing] ${sub.channel}, reason=${event.reason}"
            )
        }

        override fun onUnsubscribed(sub: Subscription, event: UnsubscribedEvent) {
            SdkLogger.instance.debug(
                SdkLogger.LogCategory.apolloInAppMessage,
                "🚪 [onUnsubscribed] ${sub.channel}, reason=${event.reason}"
            )
        }

        override fun onError(sub: Subscription, event: SubscriptionErrorEvent) {
            // Subscription errors are logged but not passed to sdkListener.
            SdkLogger.instance.error(
                SdkLogger.LogCategory.apolloInAppMessage,
                "❌ [onError] channel=${sub.channel}, error=${event.error}"
            )
        }
    }

    /**
     * Returns false without creating a client when no login info was loaded or no server is left.
     * True means a connection attempt was started, not that the socket is open. The listener is
     * stored even when false is returned.
     */
    fun connect(sdkListener: RealtimeListener): Boolean {

        SdkLogger.instance.debug(
            SdkLogger.LogCategory.apolloInAppMessage,
            "🔌 [connect] Attempting to connect..."
        )

        this.sdkListener = sdkListener
        if (userInfo == null) {
            SdkLogger.instance.error(
                SdkLogger.LogCategory.apolloInAppMessage,
                "⚠️ [connect] userInfo=null → cannot connect"
            )
            return false
        }

        val wsUrl = pickWebSocketUrl()
        if (wsUrl.isNullOrBlank()) {
            SdkLogger.instance.error(
                SdkLogger.LogCategory.apolloInAppMessage,
                "⚠️ [connect] Empty WebSocket URL"
            )
            return false
        }

        val options = Options().apply {
            // The same discovery token is used whichever server was picked.
            token = discoveryData.token
        }

        SdkLogger.instance.debug(
            SdkLogger.LogCategory.apolloInAppMessage,
            "🔑 [connect] Connecting to $wsUrl with token=***"
        )

        // The websocket path is appended to the base URL of the picked server.
        val newClient = Client("$wsUrl/connection/websocket", options, clientListener)
        newClient.connect()
        // The client is assigned after connect() is called, so subscribe and the ack RPC use it
        // from then on.
        client = newClient
        return true
    }

    /**
     * isCallback decides whether the listener gets a synthetic error event, with message
     * Disconnect and code 0, before it is cleared.
     */
    fun disconnect(isCallback: Boolean = true) {
        if (!disconnecting.compareAndSet(false, true)) {
            SdkLogger.instance.debug(
                SdkLogger.LogCategory.apolloInAppMessage,
                "🔁 [disconnect] Already disconnected, skip. $sdkListener"
            )
            return
        }

        SdkLogger.instance.debug(
            SdkLogger.LogCategory.apolloInAppMessage,
            "🧹 [disconnect] Disconnecting socket..."
        )

        SdkLogger.instance.debug(
            SdkLogger.LogCategory.apolloInAppMessage,
            "📦 Param[isCallback]: $isCallback"
        )

        // Hủy subscription an toàn
        subscriptions.forEach { (_, sub) ->
            sub.unsubscribe()
            // Each subscription is unsubscribed and removed from the client before the client
            // itself disconnects, and the map is cleared afterwards.
            client?.removeSubscription(sub)
        }

        // Ngắt kết nối client
        client?.disconnect()

        // Dọn dẹp dữ liệu
        subscriptions.clear()

        // Gửi callback (an toàn)
        if (isCallback) {
            try {
                // ErrorEvent's constructor is reached by reflection and made accessible. If that
                // or the listener call throws, the exception is ignored and cleanup continues.
                val errorEvent = ErrorEvent::class.java
                    .getDeclaredConstructor(Throwable::class.java, Int::class.javaObjectType)
                    .apply { isAccessible = true }
                    .newInstance(Throwable("Disconnect"), 0)
                sdkListener?.onError(errorEvent)
            } catch (e: Throwable) {

            }
        }

        // Reset listener và trạng thái
        sdkListener = null
        // Reset last, so the guard rejects only calls that overlap this one and a later disconnect
        // runs again.
        disconnecting.set(false)

        SdkLogger.instance.debug(
            SdkLogger.LogCategory.apolloInAppMessage,
            "🧩 [disconnect] All subscriptions cleared."
        )
    }

    /**
     * Creates and starts a subscription on the current client, and nothing is added to the map
     * until onSubscribed fires. With no client the call only logs, and any exception is logged
     * rather than rethrown.
     */
    fun subscribe(channel: String) {
        SdkLogger.instance.debug(
            SdkLogger.LogCategory.apolloInAppMessage,
            "➕ [subscribe] channel=$channel"
        )
        try {
            val sub = client?.newSubscription(channel, SubscriptionOptions(), subscriptionListener)
            if (sub != null) {
                sub.subscribe()
                SdkLogger.instance.debug(
                    SdkLogger.LogCategory.apolloInAppMessage,
                    "📡 [subscribe] Sent subscribe request for channel=$channel"
                )
            } else {
                SdkLogger.instance.error(
                    SdkLogger.LogCategory.apolloInAppMessage,
                    "⚠️ [subscribe] Client not ready or null"
                )
            }
        } catch (e: Exception) {
            SdkLogger.instance.error(
                SdkLogger.LogCategory.apolloInAppMessage,
                "❌ [subscribe] Exception: ${e.message}"
            )
        }
    }

    fun unsubscribe2(channel: String) {
        SdkLogger.instance.debug(
            SdkLogger.LogCategory.apolloInAppMessage,
            "➖ [unsubscribe] channel=$channel"
        )
        // Only channels whose subscription was confirmed are found. Otherwise an error is logged
        // and nothing changes.
        subscriptions[channel]?.let {
            it.unsubscribe()
            client?.removeSubscription(it)
            subscriptions.remove(channel)
            SdkLogger.instance.debug(
                SdkLogger.LogCategory.apolloInAppMessage,
                "🚪 [unsubscribe] Successfully removed subscription for $channel"
            )
        } ?: SdkLogger.instance.error(
            SdkLogger.LogCategory.apolloInAppMessage,
            "⚠️ [unsubscribe] No subscription found for $channel"
        )
    }
}
