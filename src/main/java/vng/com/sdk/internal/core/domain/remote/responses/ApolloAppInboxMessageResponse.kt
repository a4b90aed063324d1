/*
 * Holds a single inbox message parsed from the JSON "data" field, reachable as getData or payload,
 * and reports success for every instance. Parceling writes and reads only that message, delegating
 * to ApolloAppInboxMessageData's writeToParcel and CREATOR, so the two sides stay in step as long
 * as that class's own pair does.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.core.data.models.ApolloAppInboxMessageData

data class ApolloAppInboxMessageResponse(
        @SerializedName("data")
        private val messageData: ApolloAppInboxMessageData
): BaseResponse<ApolloAppInboxMessageData>() {
    override fun getData(): ApolloAppInboxMessageData = messageData

    override fun isSuccessful(): Boolean = true

    val payload: ApolloAppInboxMessageData
        get() = messageData

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        messageData.writeToParcel(dest, flags)
    }

    @Suppress("PropertyName", "RedundantVisibilityModifier")
    class ParcelCreator : Parcelable.Creator<ApolloAppInboxMessageResponse> {

        /**
         * Rebuilds the response around whatever the data creator reads; no wrapper bytes come
         * before it.
         */
        override fun createFromParcel(p: Parcel): ApolloAppInboxMessageResponse = ApolloAppInboxMessageResponse(ApolloAppInboxMessageData.CREATOR.createFromParcel(p))

        override fun newArray(size: Int): Array<ApolloAppInboxMessageResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApolloAppInboxMessageResponse> = ParcelCreator()
    }
}
