package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The Apollo discovery reply: the key that authenticates the socket and the socket servers
 * ("items") to pick from.
 */
data class ApolloDiscoveryData(
    @SerializedName("key") val key: String? = null,
    @SerializedName("items") val servers: List<String>? = null
) : ModelInfoImpl() {

    val items: List<String>? get() = servers

    /** The socket connects with the discovery key as its token. */
    val token: String? get() = key

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        if (servers == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeStringList(servers)
        }
    }

    companion object CREATOR : Parcelable.Creator<ApolloDiscoveryData> {
        override fun createFromParcel(parcel: Parcel): ApolloDiscoveryData {
            val key = parcel.readString()
            val servers = if (parcel.readInt() == 0) null else parcel.createStringArrayList()
            return ApolloDiscoveryData(key, servers)
        }

        override fun newArray(size: Int): Array<ApolloDiscoveryData?> = arrayOfNulls(size)
    }
}
