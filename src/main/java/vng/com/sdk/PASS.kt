package vng.com.sdk

import android.content.Intent
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.core.interfaces.LoginListener
import vng.com.sdk.internal.EventNames
import vng.com.sdk.internal.LoginFragment
import vng.com.sdk.internal.LoginResultHandler
import vng.com.sdk.internal.ReceiverRegistry
import vng.com.sdk.internal.SdkConstants2
import vng.com.sdk.internal.SdkCore
import vng.com.sdk.internal.core.data.models.LoginMode
import vng.com.sdk.internal.core.ui.activities.main.MainActivity
import vng.com.sdk.internal.getDataStoreBlocking

/**
 * The PASS SDK's public entry points that the game and the SDK call. Each hands the work to
 * SdkCore and the internal classes that do it.
 */
object PASS {

    /**
     * Logs in with [socialType] without the login form: the SDK's login screen opens in
     * direct-login mode for that type, and [listener] gets the user or the error through the
     * login result handler (key "login_social").
     */
    @JvmStatic
    fun directLogin(socialType: SocialType, listener: LoginListener) {
        val context = SdkCore.getInstance().contextSdk
        ReceiverRegistry.getInstance(context).register(
            LoginResultHandler(EventNames.LOGIN_SOCIAL).apply { loginListener = listener }
        )
        val intent = MainActivity.intentBuilder.build(
            context,
            LoginFragment::class.java,
            {
                it.putParcelable(SdkConstants2.LOGIN_MODE, LoginMode.DirectLogin)
                it.putSerializable(SdkConstants2.SOCIAL_TYPE, socialType)
            },
            intArrayOf(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        context.startActivity(intent)
    }

    /** The country the SDK detected for this device (its IP info), or "" before it is known. */
    @JvmStatic
    fun getCountry(): String =
        SdkCore.getInstance().gameConfig.getDataStoreBlocking().ipInfo()?.country().orEmpty()

    /** The signed-in user, or null. */
    @JvmStatic
    fun getCurrentUserInfo(): UserInfo? = SdkCore.getInstance().getUserInfo()
}
