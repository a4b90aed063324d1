/*
 * Holds the displayable content of an in-app message (text, image, actions, dismissal settings and
 * a web view URL), with every field optional, and moves it through a Parcel. Nullable non-string
 * values are written as a 0/1 presence flag followed by the value, and the constructor must mirror
 * that order.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InAppMessagePayload(
    @SerializedName(value = "title")
    val title: String? = null,
    @SerializedName(value = "body")
    val body: String? = null,
    @SerializedName(value = "imageUrl")
    val imageUrl: String? = null,
    @SerializedName(value = "actions")
    val actions: List<InappMessageAction?>? = null,
    @SerializedName(value = "dismissAfter")
    val dismissAfter: Int? = null,
    @SerializedName(value = "allowDismissByTapOutside")
    val allowDismissByTapOutside: Boolean? = null,
    @SerializedName(value = "webviewUrl")
    val webviewUrl: String? = null
) : ModelInfoImpl() {
    /**
     * Reads each field in writeToParcel's order. Strings need no flag because writeString and
     * readString carry null directly.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<InappMessageAction?>(size).apply {
                // The list is rebuilt from the written count, so an empty list comes back empty
                // rather than null.
                repeat(size) {
                    this.add(InappMessageAction.createFromParcel(parcel))
                }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, p1: Int) {
        dest.writeString(this.title)
        dest.writeString(this.body)
        dest.writeString(this.imageUrl)
        // Actions are written as flag 1, then the count, then each action. For two actions, the
        // ints 1 and 2 come before the two encoded actions.
        if (this.actions == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(this.actions.size)
            this.actions.forEach {
                it!!.writeToParcel(dest, p1)
            }
        }
        if (this.dismissAfter == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(this.dismissAfter)
        }
        // This nullable Boolean takes up to two ints: null writes 0, true writes 1 then 1, and
        // false writes 1 then 0.
        if (this.allowDismissByTapOutside == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (this.allowDismissByTapOutside) 1 else 0)
        }
        dest.writeString(this.webviewUrl)
    }

    companion object CREATOR : Parcelable.Creator<InAppMessagePayload> {
        override fun createFromParcel(parcel: Parcel): InAppMessagePayload {
            return InAppMessagePayload(parcel)
        }

        override fun newArray(size: Int): Array<InAppMessagePayload?> {
            return arrayOfNulls(size)
        }
    }
}
