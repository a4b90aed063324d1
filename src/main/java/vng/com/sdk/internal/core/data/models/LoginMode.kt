package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable

/**
 * How the login screen was opened: the plain form, an automatic login, a direct login of one
 * channel, or a quick login with its [QuickLoginMode].
 */
sealed class LoginMode : Parcelable {

    override fun describeContents(): Int = 0

    /** The mode's name, which the login-flow tracking reports as "login_method". */
    val loginMethod: String get() = javaClass.simpleName

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    object ShowLoginFormMode : LoginMode() {
        @JvmField
        val CREATOR: Parcelable.Creator<ShowLoginFormMode> =
            SingletonCreator(ShowLoginFormMode, ShowLoginFormMode::class.java)
    }

    object AutoLoginMode : LoginMode() {
        @JvmField
        val CREATOR: Parcelable.Creator<AutoLoginMode> = SingletonCreator(AutoLoginMode, AutoLoginMode::class.java)
    }

    object DirectLogin : LoginMode() {
        @JvmField
        val CREATOR: Parcelable.Creator<DirectLogin> = SingletonCreator(DirectLogin, DirectLogin::class.java)
    }

    data class QuickLogin(val mode: QuickLoginMode) : LoginMode() {

        val quickLoginMode: QuickLoginMode get() = mode

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(mode, flags)
        }

        companion object CREATOR : Parcelable.Creator<QuickLogin> {
            override fun createFromParcel(parcel: Parcel): QuickLogin =
                QuickLogin(parcel.readParcelable(QuickLoginMode::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<QuickLogin?> = arrayOfNulls(size)
        }
    }
}
