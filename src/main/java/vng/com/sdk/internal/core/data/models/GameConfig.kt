package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName

/**
 * The SDK's stored state of this device and game (file sdkConfig.pb): country (IP info), boot
 * info, device id and push token, Firebase app instance id, chosen language, denied permission
 * lists and local push settings.
 */
data class GameConfig(
    @SerializedName("ipInfo")
    var ipInfo: IPInfo? = null,

    @SerializedName("bootInfo")
    var bootInfo: BootInfo = BootInfo(),

    /** The device id; the advertising id once it was read (deviceIdConfigUpdate). */
    @SerializedName("deviceId")
    var deviceId: String? = null,

    /** The push (FCM) token of this device. */
    @SerializedName("deviceToken")
    var deviceToken: String? = null,

    @SerializedName("firebaseAppInstanceId")
    var firebaseAppInstanceId: String? = null,

    @SerializedName("language")
    var language: String? = null,

    /** Lists of denied permissions by key, e.g. DENIED_PERMISSIONS, GAME_DENIED_PERMISSIONS. */
    @SerializedName("permissions")
    private var permissions: HashMap<String, ArrayList<String>> = hashMapOf(),

    /** How late a local push may fire before it is rescheduled, in milliseconds (remote config). */
    @SerializedName("extendLocalPushTime")
    var extendLocalPushTime: Int = 300000,

    @SerializedName("isLocalPushRescheduled")
    private var localPushRescheduled: Boolean = false
) : DataStoreConfig<GameConfig>() {

    val lang: String? get() = language

    /** The device is known by its advertising id, which deviceIdConfigUpdate stores as deviceId. */
    val advertisingId: String? get() = deviceId

    /** The platform token of the login channel, from the stored boot info. */
    val token: String? get() = bootInfo.loginChannel?.token

    fun ipInfo(): IPInfo? = ipInfo

    fun language(): String? = language

    fun deviceId(): String? = deviceId

    fun advertisingId(): String? = deviceId

    fun deviceToken(): String? = deviceToken


    fun applyBootInfo(info: BootInfo) {
        bootInfo = info
    }

    fun retryDelayMillis(): Int = extendLocalPushTime

    fun isLocalPushRescheduled(): Boolean = localPushRescheduled

    fun setLocalPushRescheduled(rescheduled: Boolean) {
        localPushRescheduled = rescheduled
    }

    /** The list stored under [key], or null when there is none. */
    fun getList(key: String): MutableList<String>? = permissions[key]

    fun setList(key: String, list: ArrayList<String>) {
        permissions[key] = list
    }

    override fun getModelClass(): Class<GameConfig> = GameConfig::class.java
}
