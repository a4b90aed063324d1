package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The secure account session opened by InitSecureAccount, handed to the linking screens (saved
 * state "secure_channels"); both send its id as the secure session of the account to protect.
 */
class SecureInfo(
    @SerializedName("secureSessionID") val secureId: String? = null
) : ModelInfoImpl() {

    /** The account being protected is named by its secure session. */
    fun getAccountName(): String? = secureId

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(secureId)
    }

    companion object CREATOR : Parcelable.Creator<SecureInfo> {
        override fun createFromParcel(parcel: Parcel): SecureInfo = SecureInfo(parcel.readString())

        override fun newArray(size: Int): Array<SecureInfo?> = arrayOfNulls(size)
    }
}
