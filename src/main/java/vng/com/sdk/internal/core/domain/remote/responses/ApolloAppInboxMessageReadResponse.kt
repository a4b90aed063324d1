/*
 * Wraps the read-message data from the JSON "data" field as a BaseResponse, exposed through both
 * getData and payload. The parcel form is exactly the payload's own parcel form, so writeToParcel
 * and ParcelCreator simply delegate to ApolloAppInboxMessageReadData in both directions.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.core.data.models.ApolloAppInboxMessageReadData

data class ApolloAppInboxMessageReadResponse(
    @SerializedName("data") private val _data: ApolloAppInboxMessageReadData)
    : BaseResponse<ApolloAppInboxMessageReadData>() {
    override fun getData(): ApolloAppInboxMessageReadData = _data

    /**
     * Returns true for every instance; no field is checked.
     */
    override fun isSuccessful(): Boolean = true

    val payload: ApolloAppInboxMessageReadData get() = _data

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        _data.writeToParcel(dest, flags)
    }

    @Suppress("PropertyName", "RedundantVisibilityModifier")
    class ParcelCreator : Parcelable.Creator<ApolloAppInboxMessageReadResponse> {

        /**
         * Reads back only the payload, matching writeToParcel, which writes nothing else.
         */
        override fun createFromParcel(p: Parcel): ApolloAppInboxMessageReadResponse = ApolloAppInboxMessageReadResponse(ApolloAppInboxMessageReadData.CREATOR.createFromParcel(p))

        override fun newArray(size: Int): Array<ApolloAppInboxMessageReadResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApolloAppInboxMessageReadResponse> = ParcelCreator()
    }
}
