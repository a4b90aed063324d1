/*
 * Carries an in-app message envelope (an event type, an optional InAppMessageModel, and the ttl
 * and iat longs) that is read from short JSON keys via Gson annotations and passed between Android
 * components as a Parcelable.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InAppMessageData(
    @SerializedName(value = "op")
    val eventType: Int,
    @SerializedName(value = "d")
    val eventData: InAppMessageModel?,
    @SerializedName(value = "ttl")
    val ttl: Long,
    @SerializedName(value = "iat")
    val iat: Long
) : ModelInfoImpl() {
    /**
     * Reads fields in the exact order writeToParcel writes them. An int 0 means eventData was
     * null; otherwise the nested model's fields follow inline.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        if (parcel.readInt() == 0) null else InAppMessageModel.createFromParcel(parcel),
        parcel.readLong(),
        parcel.readLong()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(eventType)
        if (eventData == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            eventData.writeToParcel(dest, flags)
        }
        dest.writeLong(ttl)
        dest.writeLong(iat)
    }

    /**
     * Named CREATOR so that the Android framework finds it as the static Parcelable creator.
     */
    companion object CREATOR : Parcelable.Creator<InAppMessageData> {
        override fun createFromParcel(parcel: Parcel): InAppMessageData {
            return InAppMessageData(parcel)
        }

        override fun newArray(size: Int): Array<InAppMessageData?> {
            return arrayOfNulls(size)
        }
    }
}
