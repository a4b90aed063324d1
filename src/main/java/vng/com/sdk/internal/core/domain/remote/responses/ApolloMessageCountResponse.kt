/*
 * Wraps message-count data from the JSON "data" field as a BaseApolloResponse, exposed through
 * both getData and payload. It reports success for every instance; an error, if parsed into the
 * base class, surfaces through the inherited findResponse.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.core.data.models.ApolloMessageCountData

data class ApolloMessageCountResponse(@SerializedName("data") private val messageCountData: ApolloMessageCountData) :
        BaseApolloResponse<ApolloMessageCountData>() {
    override fun getData(): ApolloMessageCountData = messageCountData

    override fun isSuccessful(): Boolean = true

    val payload: ApolloMessageCountData
        get() = messageCountData

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the count data is written, through its own writeToParcel; ParcelCreator reads it
        // back through the data class's CREATOR.
        messageCountData.writeToParcel(dest, flags)
    }

    @Suppress("PropertyName", "RedundantVisibilityModifier")
    class ParcelCreator : Parcelable.Creator<ApolloMessageCountResponse> {

        override fun createFromParcel(p: Parcel): ApolloMessageCountResponse = ApolloMessageCountResponse(ApolloMessageCountData.CREATOR.createFromParcel(p))

        override fun newArray(size: Int): Array<ApolloMessageCountResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApolloMessageCountResponse> = ParcelCreator()
    }
}
