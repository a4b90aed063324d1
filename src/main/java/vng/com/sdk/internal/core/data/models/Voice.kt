/*
 * Holds an app id and key that Gson fills from the JSON fields "appID" and "key", and that Android
 * can pass between components as a Parcelable.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Voice(
    @SerializedName("appID")
    private val appId: String? = null,
    @SerializedName("key")
    private val key: String? = null,
) : Parcelable {

    fun getAppId() = appId

    fun getKey() = key

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(appId)
        dest.writeString(key)
    }

    companion object CREATOR : Parcelable.Creator<Voice> {
        override fun createFromParcel(parcel: Parcel): Voice {
            // Reads the strings in the order writeToParcel wrote them, appId then key; changing
            // either order swaps the two values.
            return Voice(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Voice?> {
            return arrayOfNulls(size)
        }
    }
}
