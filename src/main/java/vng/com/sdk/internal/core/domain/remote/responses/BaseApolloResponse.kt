/*
 * Base for responses that may carry an "ero" error object, which findResponse turns into an
 * ErrorResult before falling back to BaseResponse. Its parcel is a 0/1 presence flag followed,
 * when the flag is 1, by the error.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.ErrorInfo
import vng.com.sdk.internal.ServerType

open class BaseApolloResponse<T>(
    @SerializedName("ero")
    val error: ApolloError? = null
) : BaseResponse<T>() {

    /**
     * With an error present, its code and message go into ErrorInfo.create together with the given
     * server type and the inherited httpCode; with none, the decision falls to BaseResponse.
     */
    override fun findResponse(errorCodeType: ServerType): ErrorResult {
        return error?.let {
            ErrorResult.ServerError(ErrorInfo.create(it.code, it.message, errorCodeType, httpCode))
        } ?: super.findResponse(errorCodeType)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (error == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            error.writeToParcel(dest, flags)
        }
    }


    @Suppress("PropertyName")
    class ParcelCreator : Parcelable.Creator<BaseApolloResponse<*>> {

        override fun createFromParcel(p: Parcel): BaseApolloResponse<*> {
            // Any nonzero flag counts as present, while writeToParcel writes only 0 or 1.
            val isNonNull = p.readInt() != 0
            return BaseApolloResponse<Any>(
                    error = if (isNonNull)
                        ApolloError.CREATOR.createFromParcel(p)
                    else
                        null
            )
        }

        override fun newArray(size: Int): Array<BaseApolloResponse<*>?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseApolloResponse<*>> = ParcelCreator()
    }
}
