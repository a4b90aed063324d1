package vng.com.sdk.internal

import androidx.annotation.DrawableRes
import vng.com.sdk.R

/**
 * How a login channel is shown on the profile: the icon of the channel's login button.
 */
internal class LoginTypeDisplayInfo(@DrawableRes val iconRes: Int)

/** The channel's display info; a type with no button of its own gets the plain user icon. */
internal val LoginType.displayInfo: LoginTypeDisplayInfo
    get() = LoginTypeDisplayInfo(
        when (this) {
            LoginType.FACEBOOK -> R.drawable.sdk_ic_play_fb
            LoginType.ZALO -> R.drawable.sdk_ic_play_zalo
            LoginType.GOOGLE -> R.drawable.sdk_ic_play_gg
            LoginType.ZINGID, LoginType.ZINGID_SIGN_UP -> R.drawable.sdk_ic_play_z
            LoginType.GUEST -> R.drawable.sdk_ic_play
            LoginType.EMAIL, LoginType.REGISTER -> R.drawable.sdk_ic_email
            LoginType.APPLE -> R.drawable.sdk_ic_apple
            LoginType.GGID -> R.drawable.sdk_ic_vng
            LoginType.UNKNOWN -> R.drawable.sdk_ic_user
        }
    )
