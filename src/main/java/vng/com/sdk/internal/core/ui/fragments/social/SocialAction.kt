/*
 * A closed set of actions that can travel in a Parcel: the objects carry nothing, and the data
 * classes carry a friends filter, share data or a ShareType payload. writeToParcel writes a name
 * tag and then the payload, and CREATOR reads the tag and rebuilds the matching case. The two must
 * change together when a case is added or renamed. A tag CREATOR does not know, including
 * "NOTHING" and null, comes back as NOTHING.
 */
package vng.com.sdk.internal.core.ui.fragments.social

import android.os.Parcel
import android.os.Parcelable
import vng.com.sdk.core.data.models.ShareType

/**
 * What a social login provider is asked to do (LoginFlowController.performAction), and what the
 * social screen runs when opened with it under "social_action".
 */
sealed class SocialAction : Parcelable {
    object NOTHING : SocialAction()

    object LOGIN : SocialAction()

    object SIGN_OUT : SocialAction()

    object GET_PROFILE : SocialAction()

    data class GET_FRIENDS(val filter: String? = null) : SocialAction()

    data class INVITE_FRIENDS(val shareData: String? = null) : SocialAction()

    data class SHARE_TO_SOCIAL(val sharePayload: ShareType) : SocialAction()

    override fun describeContents(): Int = 0

    /** The action's name first, then its payload, as [CREATOR] reads them back. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The tag is the nested class's simple name, such as "GET_FRIENDS", and CREATOR compares
        // it with string literals.
        dest.writeString(javaClass.simpleName)
        when (this) {
            is GET_FRIENDS -> dest.writeString(filter)
            is INVITE_FRIENDS -> dest.writeString(shareData)
            is SHARE_TO_SOCIAL -> dest.writeValue(sharePayload)
            else -> {}
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SocialAction> = object : Parcelable.Creator<SocialAction> {
            override fun createFromParcel(parcel: Parcel): SocialAction =
                when (parcel.readString()) {
                    "LOGIN" -> LOGIN
                    "SIGN_OUT" -> SIGN_OUT
                    "GET_PROFILE" -> GET_PROFILE
                    "GET_FRIENDS" -> GET_FRIENDS(parcel.readString())
                    "INVITE_FRIENDS" -> INVITE_FRIENDS(parcel.readString())
                    "SHARE_TO_SOCIAL" ->
                        SHARE_TO_SOCIAL(parcel.readValue(ShareType::class.java.classLoader) as ShareType)
                    else -> NOTHING
                }

            // Filled with nulls; the Parcel fills the slots.
            override fun newArray(size: Int): Array<SocialAction?> = arrayOfNulls(size)
        }
    }
}
