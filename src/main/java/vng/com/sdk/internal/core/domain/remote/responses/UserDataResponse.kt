package vng.com.sdk.internal.core.domain.remote.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.core.data.models.RegisterExtInfo
import vng.com.sdk.internal.core.helper.gson.GsonUtils

/**
 * The "data" of a create/login user reply: the user (its social and open ids, and whether a ZingID
 * or email secures it), the game role, whether the email is not yet verified and the name was
 * changed, and the extra-profile section (guest or not, and the fields to ask for).
 */
class UserDataResponse(
    @SerializedName("userID") val userID: String? = null,
    @SerializedName("userAvatar") val userAvatar: String? = null,
    @SerializedName("userName") val userName: String? = null,
    @SerializedName("sessionID") val sessionID: String? = null,
    @SerializedName("socialID") val socialID: String? = null,
    @SerializedName("openID") val openID: String? = null,
    @SerializedName("secureAcnStatus") val secureAcnStatus: Boolean? = null,
    @SerializedName("userLevel") val userLevel: String? = null,
    @SerializedName("isNotEmailVerified") val isNotEmailVerified: Boolean? = null,
    @SerializedName("gameRole") val gameRole: String? = null,
    @SerializedName("hasUserChangedName") val hasUserChangedName: Boolean? = null,
    @SerializedName("registerExtInfo") val registerExtInfo: RegisterExtInfoData? = null
) : Parcelable {

    class RegisterExtInfoData(
        @SerializedName("isGuest") val isGuest: Boolean? = null,
        @SerializedName("extInfos") val extInfos: List<RegisterExtInfo>? = null
    )

    override fun describeContents(): Int = 0

    /** Parceled as its JSON, so the nested sections travel with it. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(GsonUtils.toJson(this))
    }

    companion object CREATOR : Parcelable.Creator<UserDataResponse> {
        override fun createFromParcel(parcel: Parcel): UserDataResponse =
            GsonUtils.fromJson(parcel.readString(), UserDataResponse::class.java)
                ?: UserDataResponse()

        override fun newArray(size: Int): Array<UserDataResponse?> = arrayOfNulls(size)
    }
}
