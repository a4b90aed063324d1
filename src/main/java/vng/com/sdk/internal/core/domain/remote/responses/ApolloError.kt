/*
 * Holds an error code and message parsed from JSON, parcelled as two strings in a fixed order.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.core.data.models.ModelInfoImpl

data class ApolloError(
        @SerializedName("code") val code: String,
        @SerializedName("message") val message: String
) : ModelInfoImpl() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Code goes before message; createFromParcel reads them in this same order.
        dest.writeString(code)
        dest.writeString(message)
    }

    @Suppress("PropertyName")
    class ParcelCreator : Parcelable.Creator<ApolloError> {

        /**
         * The !! assertions rely on both strings having been written non-null, which holds for
         * parcels made by writeToParcel since both fields are non-null.
         */
        override fun createFromParcel(p: Parcel): ApolloError = ApolloError(code = p.readString()!!, message = p.readString()!!)

        override fun newArray(size: Int): Array<ApolloError?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApolloError> = ParcelCreator()
    }
}
