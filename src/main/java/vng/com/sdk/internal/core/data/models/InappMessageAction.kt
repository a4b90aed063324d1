package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One button of an in-app message: its label and the link it opens. The SDK shows messages as
 * web views, so it only carries the actions along.
 */
data class InappMessageAction(
    @SerializedName(value = "label")
    val label: String? = null,
    @SerializedName(value = "url")
    val url: String? = null
) : ModelInfoImpl() {

    private constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<InappMessageAction> {
        override fun createFromParcel(parcel: Parcel): InappMessageAction = InappMessageAction(parcel)

        override fun newArray(size: Int): Array<InappMessageAction?> = arrayOfNulls(size)
    }
}
