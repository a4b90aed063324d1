/*
 * Holds the appId, appKey and domain values read from JSON by Gson, and carries them through a
 * Parcel.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AiHelp(
    @SerializedName("appId") val appId: String? = null,
    @SerializedName("appKey") val appKey: String? = null,
    @SerializedName("domain") val domain: String? = null
) : Parcelable {

    /**
     * Reads the three strings in the same order writeToParcel writes them; changing either order
     * swaps the fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * True only when all three fields are non-null and non-blank. For example, a domain of " "
     * makes the result false.
     */
    fun isValid() = !appId.isNullOrBlank() && !appKey.isNullOrBlank() && !domain.isNullOrBlank()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appId)
        parcel.writeString(appKey)
        parcel.writeString(domain)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AiHelp> {
        override fun createFromParcel(parcel: Parcel): AiHelp {
            return AiHelp(parcel)
        }

        override fun newArray(size: Int): Array<AiHelp?> {
            return arrayOfNulls(size)
        }
    }
}
