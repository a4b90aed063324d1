/*
 * Builds the discovery request from the given user, the cached game info and the stored game
 * config, and stamps it with the current time in seconds. It is also a Parcelable, and its parcel
 * layout is written and read by hand, so writeToParcel and CREATOR must change together.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import android.os.Parcel
import android.os.Parcelable
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.SdkCore
import vng.com.sdk.internal.core.domain.requests.ApolloDiscoveryRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam
import vng.com.sdk.internal.currentTimestampSeconds
import vng.com.sdk.internal.getDataStoreBlocking

data class ApolloDiscoveryUseCaseParam(
    val userInfo: UserInfo,
    val isInAppMessage: Boolean = true
) : UseCaseParam<ApolloDiscoveryRequest>(), Parcelable {
    /**
     * Reads game info and game config on every call.
     */
    fun createRequest(): ApolloDiscoveryRequest {
        val gameInfo = SdkCore.getInstance().gameInfoLazy.get()
        val gameConfig = SdkCore.getInstance().gameConfig.getDataStoreBlocking()
        // The platform is fixed to "Android". The client id is null when gameInfo has no GGID
        // social entry.
        return ApolloDiscoveryRequest(
            currentTimestampSeconds(),
            userInfo.sessionId,
            gameInfo.findSocial(SocialType.GGID)?.clientId,
            gameInfo.gameId,
            SdkCore.getInstance().buildName,
            "Android",
            gameConfig.deviceId,
            userInfo.userId,
            gameConfig.language,
            isInAppMessage
        )
    }

    override fun describeContents(): Int {
        return 0;
    }

    /**
     * The write order must match createFromParcel: userInfo first, then isInAppMessage as an int,
     * 1 for true and 0 for false.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(userInfo, flags)
        dest.writeInt(if (isInAppMessage) 1 else 0)
    }

    /**
     * Named CREATOR so the Parcelable machinery can find it on the class.
     */
    companion object CREATOR : Parcelable.Creator<ApolloDiscoveryUseCaseParam> {
        override fun createFromParcel(parcel: Parcel): ApolloDiscoveryUseCaseParam {
            // Reads fields in the order writeToParcel wrote them. The !! throws if the parcel held
            // a null userInfo, and any nonzero int becomes true.
            return ApolloDiscoveryUseCaseParam(parcel.readParcelable(ApolloDiscoveryUseCaseParam::class.java.classLoader)!!,parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ApolloDiscoveryUseCaseParam?> {
            return arrayOfNulls(size)
        }
    }
}
