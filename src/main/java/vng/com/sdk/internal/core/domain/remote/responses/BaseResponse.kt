/*
 * Base for Gson-parsed API response bodies. It holds returnCode, message and httpCode, each of
 * which can be filled from one of several JSON names, and implements ApiResult on top of them.
 * Subclasses add their own fields and override getData. isSuccessful and findResponse judge the
 * outcome from returnCode and message, and the three base fields can be written to a Parcel.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.security.GeneralSecurityException
import vng.com.sdk.internal.ApiResult
import vng.com.sdk.internal.ErrorCode
import vng.com.sdk.internal.ErrorDetail
import vng.com.sdk.internal.ErrorInfo
import vng.com.sdk.internal.ErrorParamType
import vng.com.sdk.internal.InitStage
import vng.com.sdk.internal.PassException
import vng.com.sdk.internal.ServerType
import vng.com.sdk.internal.StringUtils

/**
 * The constructor defaults are returnCode -1000, an empty message and httpCode 0. findResponse
 * gives -1000 with an empty message a case of its own.
 */
open class BaseResponse<T> constructor(
    @SerializedName(value = "returnCode", alternate = ["flag"])
    var returnCode: Int = -1000,
    @SerializedName(value ="message", alternate = ["returnMessage","error_description"])
    override var message: String = "",
    @SerializedName(value ="httpCode")
    var httpCode: Int = 0
) : ApiResult<T>, Parcelable {

    /**
     * Throws unless a subclass overrides it, so any response type whose data is read must supply
     * its own mapping.
     */
    @Throws(GeneralSecurityException::class)
    override fun getData(): T = throw PassException.create(InitStage.NOT_ALLOW_PARSE, "Please implement getData() in $this")

    override val code: Int
        get() = returnCode

    override fun isSuccessful(): Boolean {
        // Only strictly positive codes count as success, so 0 and the default -1000 both fail.
        return returnCode > 0
    }

    override fun findResponse(errorCodeType: ServerType): ErrorResult {
        // Branch order matters: -1000 with an empty message also meets the second test but yields
        // ClientError. For example, returnCode -3 with message "x" gives a ServerError with code
        // "-3", while 0 or any positive code falls through to UndefinedError.
        return when {
            returnCode == -1000 && StringUtils.isEmpty(message) -> {
                val error =  ErrorInfo(ErrorCode.NETWORK_ERROR_CODE, details = arrayOf(ErrorDetail(ErrorParamType.Domain)))
                ErrorResult.ClientError(error)
            }
            returnCode < 0 && StringUtils.isEmpty(message) -> {
                val error =  ErrorInfo(ErrorCode.NETWORK_ERROR_CODE, details = arrayOf(ErrorDetail(ErrorParamType.Domain)))
                ErrorResult.GenericError(error)
            }
            returnCode < 0 && StringUtils.isNotEmpty(message) -> {
                val error = ErrorInfo.create("${returnCode}", message, errorCodeType, httpCode)
                ErrorResult.ServerError(error)
            }
            else -> {
                val error =  ErrorInfo(ErrorCode.NETWORK_ERROR_CODE, details = arrayOf(ErrorDetail(ErrorParamType.Domain)))
                ErrorResult.UndefinedError(error)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only the three base fields, in the same order that createFromParcel reads them back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.returnCode)
        dest.writeString(this.message)
        dest.writeInt(this.httpCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseResponse<*>> = object : Parcelable.Creator<BaseResponse<*>> {
            override fun createFromParcel(source: Parcel): BaseResponse<*> {
                // Rebuilds a plain BaseResponse<Any>, so a subclass instance comes back without
                // its own fields.
                return BaseResponse<Any>(source.readInt(), source.readString()!!, source.readInt())
            }

            override fun newArray(size: Int): Array<BaseResponse<*>?> {
                return arrayOfNulls(size)
            }
        }
    }
}
