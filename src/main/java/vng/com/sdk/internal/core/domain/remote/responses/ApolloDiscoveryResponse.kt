/*
 * Carries discovery data from the JSON "data" field on top of BaseApolloResponse, and parcels only
 * that data.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.core.data.models.ApolloDiscoveryData

data class ApolloDiscoveryResponse(@SerializedName("data") private val discoveryData: ApolloDiscoveryData) : BaseApolloResponse<ApolloDiscoveryData>() {
    /**
     * Returns a new ApolloDiscoveryData holding a fresh mutable copy of items, so edits to the
     * returned list leave the stored one intact; null items stay null.
     */
    override fun getData(): ApolloDiscoveryData =
        ApolloDiscoveryData(discoveryData.key, discoveryData.items?.toMutableList())

    /**
     * True only for a non-null, non-empty items list: null gives false, empty gives false, one
     * entry gives true.
     */
    override fun isSuccessful(): Boolean = (discoveryData.items?.isNotEmpty() ?: false)

    val discovery: ApolloDiscoveryData
        get() = discoveryData

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        discoveryData.writeToParcel(dest, flags)
    }

    @Suppress("PropertyName", "RedundantVisibilityModifier")
    class ParcelCreator : Parcelable.Creator<ApolloDiscoveryResponse> {

        override fun createFromParcel(p: Parcel): ApolloDiscoveryResponse = ApolloDiscoveryResponse(ApolloDiscoveryData.CREATOR.createFromParcel(p))

        override fun newArray(size: Int): Array<ApolloDiscoveryResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApolloDiscoveryResponse> = ParcelCreator()
    }
}
