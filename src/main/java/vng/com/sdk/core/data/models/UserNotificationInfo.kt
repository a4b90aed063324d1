/*
 * Builds a signed web-view link from the player's role fields and the stored login, and carries
 * those five role fields through a Parcel. getLink combines the user and game config stores and
 * hashes the role, login and game values into a signature. It then observes the game config again
 * to add the token and device id to the query string. With no last login the callback receives an
 * empty string.
 */
package vng.com.sdk.core.data.models

import android.net.Uri
import android.os.Parcel
import vng.com.sdk.internal.LaunchParams
import vng.com.sdk.internal.SdkCore
import vng.com.sdk.internal.combineDataStores
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.ModelInfoImpl
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.lib352.DigestHelper
import vng.com.sdk.internal.currentTimestampSeconds
import vng.com.sdk.internal.observeDataStore
import android.os.Parcelable
import vng.com.sdk.internal.core.domain.requests.ARequest

open class UserNotificationInfo(
    var roleName: String? = null,
    var level: String? = null,
    var guild: String? = null,
    var serverId: String? = null,
    var roleId: String? = null
) : ModelInfoImpl() {
    /**
     * The link is delivered only through callback, from inside the data-store observers; getLink
     * itself returns nothing.
     */
    fun getLink(callback: (String) -> Unit) {
        val userConfig = SdkCore.instance.userConfig
        val sdkConfig = SdkCore.instance.gameConfig
        userConfig.combineDataStores(
            sdkConfig
        ) { userConfig, sdkConfig ->
            val lastLoginInfo = userConfig.lastLoginInfo
            if (lastLoginInfo != null) {
                // The as cast throws ClassCastException if gameInfo holds anything other than a
                // GameInfo.
                val gameInfo = SdkCore.instance.gameInfo.get() as GameInfo

                // Joins the login type name and country code with an underscore, e.g. typeName
                // google with country VN gives google_VN, and a null country gives google_null.
                val accType =
                    "${lastLoginInfo.loginType.typeName}_${sdkConfig.ipInfo?.countryCode}"
                val timestamp = currentTimestampSeconds()
                val lang = sdkConfig.language
                var link = ""

                val gameID = gameInfo.gameId
                // A missing payment or secret key adds an empty string as the last hash part.
                val payment = gameInfo.payment?.secretKey.orEmpty()

                // Each part ends in # and the game id also starts with one, so this order and
                // these separators fix the signature; null role fields hash as the text null.
                val sig = DigestHelper.hash(
                    "#${gameID}#",
                    "$roleName#",
                    "$level#",
                    "$guild#",
                    "$serverId#",
                    "${lastLoginInfo.userId}#",
                    "$accType#",
                    "$lang#",
                    "${roleId}#",
                    payment
                )

                // Token and device id come from this second emission of gameConfig, while lang and
                // accType come from the combined emission above.
                observeDataStore(SdkCore.instance.gameConfig, LaunchParams(onSuccess = { sdkConfig ->
                    val host = String.format(ARequest.host("https://login-%s.games-portal.example/"), gameID)
                    link =
                        "$host/?do=WebView.show&token=${sdkConfig.token}&accType=$accType&userId=${lastLoginInfo.userId}&lang=$lang&os=android&packageName=${SdkCore.instance.contextSdk.packageName}&deviceId=${sdkConfig.deviceId}&rolename=${Uri.encode(roleName)}&level=${Uri.encode(level)}&guild=${Uri.encode(guild)}&roleID=${Uri.encode(roleId)}&serverid=${Uri.encode(serverId)}&sig=$sig&ts=$timestamp&gameID=${gameID}"
                    // The full link carries the session token, so only the host is logged
                    SdkLogger.instance.debug(
                        SdkLogger.LogCategory.logTag,
                        "Generated link: $host"
                    )
                    callback(link)
                }))
            } else {
                callback("")
            }
        }
    }

    // Parcelable implementation
    override fun describeContents() = 0

    /**
     * Write order must match the read order in createFromParcel: roleName, level, guild, serverId,
     * roleId.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(roleName)
        writeString(level)
        writeString(guild)
        writeString(serverId)
        writeString(roleId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserNotificationInfo> = object : Parcelable.Creator<UserNotificationInfo> {
            override fun createFromParcel(parcel: Parcel): UserNotificationInfo =
                UserNotificationInfo(
                    roleName = parcel.readString(),
                    level = parcel.readString(),
                    guild = parcel.readString(),
                    serverId = parcel.readString(),
                    roleId = parcel.readString()
                )

            override fun newArray(size: Int): Array<UserNotificationInfo?> =
                arrayOfNulls(size)
        }
    }
}
