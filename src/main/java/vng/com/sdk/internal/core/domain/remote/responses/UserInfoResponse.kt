/*
 * Wraps the "data" object of a user-info reply, maps it to a UserInfo model through getData, and
 * can also be passed around as a Parcelable. Only data is parcelled, and the creator rebuilds the
 * response from that single value.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import vng.com.sdk.core.data.models.UserInfo
import java.security.GeneralSecurityException

data class UserInfoResponse(@SerializedName("data") private val data: UserDataResponse? = null) : BaseResponse<UserInfo>() {

    @Throws(GeneralSecurityException::class)
    override fun getData(): UserInfo {
        // Each field goes through a null-safe call, so a missing data object yields nulls instead
        // of an exception. userIsGuest and hasUserChangedName instead fall back to true; for
        // example, data == null gives a guest user.
        return UserInfo(
            userId = data?.userID,
            avatarUrl = data?.userAvatar,
            displayName = data?.userName,
            sessionId = data?.sessionID,
            socialID = data?.socialID,
            openId = data?.openID,
            secureAcnStatus = data?.secureAcnStatus,
            userLevel = data?.userLevel,
            isNotEmailVerified = data?.isNotEmailVerified,
            userIsGuest = data?.registerExtInfo?.isGuest ?: true,
            gameRole = data?.gameRole,
            registerExtInfoList = data?.registerExtInfo?.extInfos,
            hasUserChangedName = data?.hasUserChangedName ?: true
        )
    }

    val userData: UserDataResponse? get() = data

    val userDataResponse: UserDataResponse? get() = data

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(data, flags)
    }

    class UserInfoCreator : Parcelable.Creator<UserInfoResponse> {
        override fun createFromParcel(source: Parcel): UserInfoResponse {
            // This read must mirror writeToParcel, which writes only data; this class's loader
            // lets the nested parcelable be resolved.
            val userDataResponse = source.readParcelable<UserDataResponse>(UserInfoResponse::class.java.classLoader)
            return UserInfoResponse(userDataResponse)
        }

        override fun newArray(size: Int): Array<UserInfoResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfoResponse> = UserInfoCreator()
    }
}
