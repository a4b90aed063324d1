package vng.com.sdk.core.data.models

import android.os.Parcel
import android.os.Parcelable
import vng.com.sdk.core.enums.SocialType

/**
 * A share the game asks the SDK to post (ShareToSocialDispatcher): the page at [link], on the
 * network of [socialType]. build() gives the share that goes to the share screen, in
 * SocialAction.SHARE_TO_SOCIAL; it travels there in a Parcel.
 */
open class ShareType(val socialType: SocialType, val link: String?) : Parcelable {

    /** The share as it is handed to the share screen. */
    open fun build(): ShareType = this

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(socialType)
        dest.writeString(link)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareType> = object : Parcelable.Creator<ShareType> {
            override fun createFromParcel(parcel: Parcel): ShareType =
                ShareType(parcel.readSerializable() as SocialType, parcel.readString())

            override fun newArray(size: Int): Array<ShareType?> = arrayOfNulls(size)
        }
    }
}
