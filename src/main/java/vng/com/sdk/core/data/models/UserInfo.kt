package vng.com.sdk.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import vng.com.sdk.core.enums.Store
import vng.com.sdk.internal.LoginType
import vng.com.sdk.internal.core.data.models.ModelInfoImpl
import vng.com.sdk.internal.core.data.models.RegisterExtInfo
import vng.com.sdk.internal.core.helper.gson.GsonUtils

/**
 * The signed-in user. The game reads userId, displayName, sessionId, oauthen and socialID as
 * fields; the SDK keeps one per login type in UserConfig and hands it between screens under
 * "user_info". The stored JSON of the older SDK wrote "lastupdateSession".
 */
data class UserInfo(
    @JvmField @SerializedName("userId") var userId: String? = null,
    @JvmField @SerializedName("displayName") var displayName: String? = null,
    @JvmField @SerializedName("sessionId") var sessionId: String? = null,
    @JvmField @SerializedName("oauthen") var oauthen: String? = null,
    @JvmField @SerializedName("socialID") var socialID: String? = null,
    @SerializedName("loginType") var loginType: LoginType = LoginType.UNKNOWN,
    @SerializedName("emailInternal") var emailInternal: String? = null,
    @SerializedName("tokenForBusiness") var tokenForBusiness: String? = null,
    @SerializedName("map") var map: Boolean = false,
    @SerializedName(value = "lastUpdateSession", alternate = ["lastupdateSession"])
    var lastUpdateSession: Long = 0L,
    @SerializedName("store") var store: Store? = null,
    @SerializedName("secureAcnStatus") val secureAcnStatus: Boolean? = null,
    @SerializedName("registerExtInfoList") val registerExtInfoList: List<RegisterExtInfo>? = null,
    @SerializedName("avatarUrl") val avatarUrl: String? = null,
    @SerializedName("openId") val openId: String? = null,
    @SerializedName("userLevel") val userLevel: String? = null,
    @SerializedName("isNotEmailVerified") val isNotEmailVerified: Boolean? = null,
    @SerializedName("userIsGuest") val userIsGuest: Boolean = true,
    @SerializedName("gameRole") val gameRole: String? = null,
    @SerializedName("hasUserChangedName") val hasUserChangedName: Boolean = true
) : ModelInfoImpl() {

    /** The login type's short name, e.g. "GU" for a guest; the game keeps its first two letters. */
    fun loginTypeStr(): String = loginType.typeName

    /** The login type as tracking and the server logs name it, joined there with the country. */
    fun loginTypeForTracking(): String = loginType.typeName

    /** The login type's code, as the event socket reports the user type. */
    fun loginCodeType(): Int = loginType.code

    /** The channel shown on the profile screen: the login type's name, e.g. "GOOGLE". */
    fun loginTypeForProfile(): String = loginType.name

    /**
     * Fills in from [info], the same user as stored earlier, what this one lacks: the tokens and
     * email that only the device knows, and the protected flag. Values this one has are kept.
     */
    fun copy(info: UserInfo) {
        if (oauthen.isNullOrBlank()) oauthen = info.oauthen
        if (tokenForBusiness.isNullOrBlank()) tokenForBusiness = info.tokenForBusiness
        if (emailInternal.isNullOrBlank()) emailInternal = info.emailInternal
        map = map || info.map
    }

    /** Parceled as its JSON, so every field travels with it. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(GsonUtils.toJson(this))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = object : Parcelable.Creator<UserInfo> {
            override fun createFromParcel(parcel: Parcel): UserInfo =
                GsonUtils.fromJson(parcel.readString(), UserInfo::class.java) ?: UserInfo()

            override fun newArray(size: Int): Array<UserInfo?> = arrayOfNulls(size)
        }
    }
}
