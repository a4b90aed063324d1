package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable

/**
 * What a quick login asked from the login screen: log in again on its own, bind the account,
 * play as guest, switch account, show the channels (visible or not) or show the form first
 * (then nextMode).
 */
sealed class QuickLoginMode : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    object AutoLogin : QuickLoginMode() {
        @JvmField
        val CREATOR: Parcelable.Creator<AutoLogin> = SingletonCreator(AutoLogin, AutoLogin::class.java)
    }

    object BindAccount : QuickLoginMode() {
        @JvmField
        val CREATOR: Parcelable.Creator<BindAccount> = SingletonCreator(BindAccount, BindAccount::class.java)
    }

    object PlayAsGuest : QuickLoginMode() {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayAsGuest> = SingletonCreator(PlayAsGuest, PlayAsGuest::class.java)
    }

    object SwitchAccount : QuickLoginMode() {
        @JvmField
        val CREATOR: Parcelable.Creator<SwitchAccount> = SingletonCreator(SwitchAccount, SwitchAccount::class.java)
    }

    data class ShowChannel(val isVisible: Boolean = true) : QuickLoginMode() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (isVisible) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<ShowChannel> {
            override fun createFromParcel(parcel: Parcel): ShowChannel = ShowChannel(parcel.readInt() != 0)

            override fun newArray(size: Int): Array<ShowChannel?> = arrayOfNulls(size)
        }
    }

    data class ShowForm(val nextMode: QuickLoginMode? = null) : QuickLoginMode() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(nextMode, flags)
        }

        companion object CREATOR : Parcelable.Creator<ShowForm> {
            override fun createFromParcel(parcel: Parcel): ShowForm =
                ShowForm(parcel.readParcelable(QuickLoginMode::class.java.classLoader))

            override fun newArray(size: Int): Array<ShowForm?> = arrayOfNulls(size)
        }
    }
}

/** Creator of a Parcelable object: reading gives back the one instance. */
internal class SingletonCreator<T>(private val value: T, private val type: Class<T>) : Parcelable.Creator<T> {
    override fun createFromParcel(parcel: Parcel): T = value

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = java.lang.reflect.Array.newInstance(type, size) as Array<T?>
}
