/*
 * Holds one inbox category: its name, its description, and total and unread counts. The values can
 * be parsed from JSON and sent through a Parcel. total and unread are vars, so the counts can
 * change after parsing.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ApolloAppInboxCategoryData(
    @SerializedName("category") val category: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("total") var total: Int = 0,
    @SerializedName("unread") var unread: Int = 0
) : ModelInfoImpl() {

    /**
     * Reads two strings and then two ints, matching the order in writeToParcel: category,
     * description, total, unread.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt()
    )


    /**
     * A missing count was already defaulted to 0 at construction, so every value written is a
     * concrete int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(category)
        parcel.writeString(description)
        parcel.writeInt(total)
        parcel.writeInt(unread)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApolloAppInboxCategoryData> {
        override fun createFromParcel(parcel: Parcel): ApolloAppInboxCategoryData {
            return ApolloAppInboxCategoryData(parcel)
        }

        override fun newArray(size: Int): Array<ApolloAppInboxCategoryData?> {
            return arrayOfNulls(size)
        }
    }
}
