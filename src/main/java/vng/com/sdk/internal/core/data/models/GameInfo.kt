package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.SdkEndpoint
import vng.com.sdk.internal.core.helper.gson.GsonUtils

/**
 * The game's own settings, read once at start from the JSON of [GameInfoInitializer] (or the
 * asset GTSDK.json): game id and version, and the modules payment, social and socket.
 */
class GameInfo(
    @SerializedName("gameID") val gameId: String = "",
    @SerializedName("gameName") val gameName: String? = null,
    @SerializedName("gameVersion") val version: String? = null,
    @SerializedName("modules") private val modules: Modules? = null,
    @SerializedName("protectAccountCounter") private var protectAccountCounter: Int = 0
) : ModelInfoImpl() {

    val payment: Payment? get() = modules?.payment

    val voice: Voice? get() = modules?.voice

    val aiHelp: AiHelp? get() = modules?.aiHelp

    val ironSource: IronSourceInfo? get() = modules?.ironSource

    fun gameId(): String = gameId

    /** The game code, as in channel and host names; it is the game id. */
    fun getGameCode(): String = gameId

    fun gameVersion(): String? = version

    fun getProtectAccountCounter(): Int = protectAccountCounter

    /** Boot info can raise the counter from the server's "bann" section. */
    fun setProtectAccountCounter(counter: Int) {
        protectAccountCounter = counter
    }

    /** The settings of [socialType] in the social module, looked up by its name. */
    fun findSocial(socialType: SocialType): Social? = modules?.social?.get(socialType.name)

    fun getSocial(socialType: SocialType): Social? = findSocial(socialType)


    /** The socket settings of an endpoint, keyed by its name (SDK, SDK_GOOGLE, SDK_FACEBOOK). */
    fun getSocket(endpoint: SdkEndpoint): Socket? = modules?.socket?.get(endpoint.name)

    /** Parceled as its JSON, so every module travels with it. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(GsonUtils.toJson(this))
    }

    class Modules(
        @SerializedName("payment") val payment: Payment? = null,
        @SerializedName("social") val social: HashMap<String, Social>? = null,
        @SerializedName("socket") val socket: HashMap<String, Socket>? = null,
        @SerializedName("voice") val voice: Voice? = null,
        @SerializedName("aiHelp") val aiHelp: AiHelp? = null,
        @SerializedName("ironSource") val ironSource: IronSourceInfo? = null
    )

    class Payment(
        @SerializedName("clientKey") val clientKey: String? = null,
        @SerializedName("secretKey") val secretKey: String? = null,
        @SerializedName("rewardSecretKey") val rewardSecretKey: String? = null
    )

    class Socket(
        @SerializedName("clientToken") private val clientToken: String? = null,
        @SerializedName("name") val name: String? = null
    ) {
        fun token(): String? = clientToken
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameInfo> = object : Parcelable.Creator<GameInfo> {
            override fun createFromParcel(parcel: Parcel): GameInfo =
                GsonUtils.fromJson(parcel.readString(), GameInfo::class.java) ?: GameInfo()

            override fun newArray(size: Int): Array<GameInfo?> = arrayOfNulls(size)
        }
    }
}
