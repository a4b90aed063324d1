/*
 * Holds the single updated value from a read-status response; its Parcel form is that one int.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ApolloAppInboxMessageReadData(
    @SerializedName("updated") val updated: Int
) : ModelInfoImpl() {

    /**
     * Reads back the one int that writeToParcel writes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(updated)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApolloAppInboxMessageReadData> {
        override fun createFromParcel(parcel: Parcel): ApolloAppInboxMessageReadData {
            return ApolloAppInboxMessageReadData(parcel)
        }

        override fun newArray(size: Int): Array<ApolloAppInboxMessageReadData?> {
            return arrayOfNulls(size)
        }
    }
}
