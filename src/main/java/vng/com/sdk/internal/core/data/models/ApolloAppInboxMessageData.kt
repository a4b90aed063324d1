/*
 * Holds one page of inbox messages, a hasMore flag and a cursor. It is written to a Parcel by hand
 * because the message list is nullable.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ApolloAppInboxMessageData(
    @SerializedName("messages") val lstMessages: List<InAppMessageModel>? = null,
    @SerializedName("hasMore") val hasMore: Boolean = false,
    @SerializedName("cursor") val cursor: String? = null
) : ModelInfoImpl() {

    override fun toString(): String {
        return "ApolloAppInboxMessageData(lstMessages=$lstMessages, hasMore=$hasMore, cursor=$cursor)"
    }

    /**
     * Layout: a presence int, then (only if the list is present) its size and each message, then
     * hasMore as 0 or 1, then cursor. For example, two messages give 1, 2, msg, msg; a null list
     * gives only 0; an empty list gives 1, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val list = lstMessages
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(if (hasMore) 1 else 0)
        parcel.writeString(cursor)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Each message must use a
     * layout that InAppMessageModel's own writeToParcel and CREATOR agree on.
     */
    companion object CREATOR : Parcelable.Creator<ApolloAppInboxMessageData> {
        override fun createFromParcel(parcel: Parcel): ApolloAppInboxMessageData {
            val hasList = parcel.readInt()
            // A flag of 0 restores null rather than an empty list, so null and empty survive the
            // round trip as different values.
            val listMessages = if (hasList == 0) null else {
                val length = parcel.readInt()
                ArrayList<InAppMessageModel>(length).apply {
                    repeat(length) {
                        add(InAppMessageModel.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            // Any nonzero value restores hasMore as true.
            val hasMore = parcel.readInt() != 0
            val cursor = parcel.readString()
            return ApolloAppInboxMessageData(
                lstMessages = listMessages,
                hasMore = hasMore,
                cursor = cursor
            )
        }

        override fun newArray(size: Int): Array<ApolloAppInboxMessageData?> {
            return arrayOfNulls(size)
        }
    }
}
