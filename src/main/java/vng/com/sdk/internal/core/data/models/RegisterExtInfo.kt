package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One field of the extra profile the server asks the user for: its type (name, phone, email,
 * dob, doi, poi, id, address), label, value, whether it is required and its order on screen.
 */
class RegisterExtInfo(
    @SerializedName("type") val type: String? = null,
    @SerializedName("label") val label: String? = null,
    @SerializedName("value") var value: String? = null,
    @SerializedName("isRequired") val isRequired: Boolean = false,
    @SerializedName("order") val order: Int = 0
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(label)
        dest.writeString(value)
        dest.writeInt(if (isRequired) 1 else 0)
        dest.writeInt(order)
    }

    companion object CREATOR : Parcelable.Creator<RegisterExtInfo> {
        override fun createFromParcel(parcel: Parcel): RegisterExtInfo = RegisterExtInfo(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<RegisterExtInfo?> = arrayOfNulls(size)
    }
}
