/*
 * Wraps the inbox category list from the JSON "data" field as a response, and getData and
 * categories both return that list. As a Parcelable it can be placed in a Parcel or Bundle. The
 * parcel holds an item count followed by each category written by its own writeToParcel, and
 * ParcelCreator reads them back in that same order.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.core.data.models.ApolloAppInboxCategoryData

data class ApolloAppInboxCategoryResponse(@SerializedName("data") private val categoryData: List<ApolloAppInboxCategoryData>) : BaseResponse<List<ApolloAppInboxCategoryData>>() {
    override fun getData(): List<ApolloAppInboxCategoryData> = categoryData

    /**
     * Reports success for every instance, with no check of the list.
     */
    override fun isSuccessful(): Boolean = true

    val categories: List<ApolloAppInboxCategoryData>
        get() = categoryData

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so createFromParcel knows how many items to read; an empty list
        // writes just 0 and reads back as an empty list.
        dest.writeInt(categoryData.size)
        for (data in categoryData) {
            data.writeToParcel(dest, flags)
        }

    }

    @Suppress("PropertyName", "RedundantVisibilityModifier")
    class ParcelCreator : Parcelable.Creator<ApolloAppInboxCategoryResponse> {

        override fun createFromParcel(parcel: Parcel): ApolloAppInboxCategoryResponse {
            val dataSize: Int = parcel.readInt()
            val dataList: MutableList<ApolloAppInboxCategoryData> = ArrayList<ApolloAppInboxCategoryData>(dataSize)
            for (i in 0 until dataSize)
                dataList.add(ApolloAppInboxCategoryData.CREATOR.createFromParcel(parcel))

            return ApolloAppInboxCategoryResponse(dataList)
        }

        override fun newArray(size: Int): Array<ApolloAppInboxCategoryResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApolloAppInboxCategoryResponse> = ParcelCreator()
    }
}
