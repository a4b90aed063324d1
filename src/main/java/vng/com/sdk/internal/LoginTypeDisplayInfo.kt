package vng.com.sdk.internal

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import vng.com.sdk.R

/**
 * How a login channel is shown: the icon of the channel's login button (also on the profile), its
 * title, its text colour and its background. -1 means "not set": the view keeps its own.
 */
internal class LoginTypeDisplayInfo(
    @DrawableRes val iconRes: Int,
    @StringRes val titleRes: Int = -1,
    @ColorRes val textColorRes: Int = -1,
    @DrawableRes val backgroundRes: Int = -1
) {
    /** The icon under the name the button views read. */
    val imageRes: Int get() = iconRes
}

/** The channel's display info; a type with no button of its own gets the plain user icon. */
internal val LoginType.displayInfo: LoginTypeDisplayInfo
    get() = when (this) {
        LoginType.FACEBOOK -> LoginTypeDisplayInfo(
            R.drawable.sdk_ic_play_fb, R.string.facebook,
            R.color.sdk_facebook_button_text_color, R.drawable.sdk_draw_facebook_button
        )
        LoginType.ZALO -> LoginTypeDisplayInfo(R.drawable.sdk_ic_play_zalo, R.string.zalo, backgroundRes = R.drawable.sdk_draw_zalo_button)
        LoginType.GOOGLE -> LoginTypeDisplayInfo(
            R.drawable.sdk_ic_play_gg, R.string.google,
            R.color.sdk_google_button_text_color, R.drawable.sdk_draw_google_button
        )
        LoginType.ZINGID, LoginType.ZINGID_SIGN_UP ->
            LoginTypeDisplayInfo(R.drawable.sdk_ic_play_z, R.string.zing_id, backgroundRes = R.drawable.sdk_draw_zing_button)
        LoginType.GUEST -> LoginTypeDisplayInfo(R.drawable.sdk_ic_play, R.string.playNow, backgroundRes = R.drawable.sdk_draw_guest_button)
        LoginType.EMAIL -> LoginTypeDisplayInfo(R.drawable.sdk_ic_email, R.string.signInWithEmail, backgroundRes = R.drawable.sdk_draw_email_button)
        LoginType.REGISTER -> LoginTypeDisplayInfo(R.drawable.sdk_ic_email, R.string.register, backgroundRes = R.drawable.sdk_draw_email_button)
        LoginType.APPLE -> LoginTypeDisplayInfo(
            R.drawable.sdk_ic_apple, R.string.signInWithApple,
            R.color.sdk_apple_button_text_color, R.drawable.sdk_draw_apple_button
        )
        LoginType.GGID -> LoginTypeDisplayInfo(R.drawable.sdk_ic_vng, R.string.sign_in_with_ggid, backgroundRes = R.drawable.sdk_draw_ggid_button)
        LoginType.UNKNOWN -> LoginTypeDisplayInfo(R.drawable.sdk_ic_user)
    }

/** The same display info under the names the login button views read it by. */
internal val LoginType.titleRes: Int get() = displayInfo.titleRes
internal val LoginType.buttonMode: LoginTypeDisplayInfo get() = displayInfo
internal val LoginType.style: LoginTypeDisplayInfo? get() = displayInfo
