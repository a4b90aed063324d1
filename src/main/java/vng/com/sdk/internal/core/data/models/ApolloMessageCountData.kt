/*
 * Holds the user's inbox counts and carries them across a Parcel, written and read in the same
 * field order.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Inbox message counts of the user: total and unread over all categories, and per category.
 */
data class ApolloMessageCountData(
    @SerializedName("total") val total: Int = 0,
    @SerializedName("unread") val unread: Int = 0,
    @SerializedName("categories") val categories: List<ApolloAppInboxCategoryData>? = null
) : ModelInfoImpl() {

    /** The number of unread messages, shown on the inbox button. */
    fun messageCount(): Int = unread

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(total)
        dest.writeInt(unread)
        // A 0 or 1 flag comes before the categories, so a null list comes back null and an empty
        // list comes back empty.
        if (categories == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeTypedList(categories)
        }
    }

    companion object CREATOR : Parcelable.Creator<ApolloMessageCountData> {
        /**
         * Reads follow the write order: total, unread, the flag, then the list. A flag of 0 leaves
         * categories null.
         */
        override fun createFromParcel(parcel: Parcel): ApolloMessageCountData {
            val total = parcel.readInt()
            val unread = parcel.readInt()
            val categories = if (parcel.readInt() == 0) null
            else parcel.createTypedArrayList(ApolloAppInboxCategoryData.CREATOR)
            return ApolloMessageCountData(total, unread, categories)
        }

        override fun newArray(size: Int): Array<ApolloMessageCountData?> = arrayOfNulls(size)
    }
}
