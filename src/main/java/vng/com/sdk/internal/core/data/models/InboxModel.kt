package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The inbox part of a message: what its row in the app inbox shows (avatar, title, description)
 * and whether the user has read it.
 */
data class InboxModel(
    @SerializedName(value = "title")
    val title: String? = null,
    @SerializedName(value = "description")
    val description: String? = null,
    @SerializedName(value = "avatarUrl")
    val avatarUrl: String? = null,
    @SerializedName(value = "isRead")
    val isRead: Boolean? = null
) : ModelInfoImpl() {


    /**
     * Reads in writeToParcel's order; isRead is a presence flag, then 1 or 0.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(avatarUrl)
        if (isRead == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (isRead) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<InboxModel> {
        override fun createFromParcel(parcel: Parcel): InboxModel = InboxModel(parcel)

        override fun newArray(size: Int): Array<InboxModel?> = arrayOfNulls(size)
    }
}
