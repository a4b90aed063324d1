package vng.com.sdk

import android.app.Activity
import android.content.Intent
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.core.interfaces.InAppMessageListener
import vng.com.sdk.core.interfaces.InitListener
import vng.com.sdk.core.interfaces.LoginListener
import vng.com.sdk.internal.EventNames
import vng.com.sdk.internal.GameInitHandler
import vng.com.sdk.internal.LoginFragment
import vng.com.sdk.internal.LoginResultHandler
import vng.com.sdk.internal.PermissionHelper
import vng.com.sdk.internal.ReceiverRegistry
import vng.com.sdk.internal.Result2
import vng.com.sdk.internal.ResultHolder
import vng.com.sdk.internal.SdkConstants2
import vng.com.sdk.internal.SdkCore
import vng.com.sdk.internal.configUpdateCoroutine
import vng.com.sdk.internal.core.data.models.InAppMessageModel
import vng.com.sdk.internal.core.data.models.LoginMode
import vng.com.sdk.internal.core.domain.usecases.interfaces.BootInfoUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.CountryUseCaseParam
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.ui.activities.main.MainActivity
import vng.com.sdk.internal.getDataStoreBlocking
import vng.com.sdk.internal.initHelperCoroutine
import vng.com.sdk.internal.logThrowable
import vng.com.sdk.internal.updateDataStoreAsync

/**
 * The PASS SDK's public entry points that the game and the SDK call. Each hands the work to
 * SdkCore and the internal classes that do it.
 */
object PASS {

    /**
     * Starts the SDK for the game's [activity]: builds SdkCore, installs its crash handler, the
     * logger's receiver and the activity tracking, migrates the legacy data, then detects the
     * country, fetches the boot info (which schedules the local pushes), the advertising id and
     * the push token. [listener] hears from GameInitHandler: complete once the stored config
     * holds the device id and push token, -1 when the SDK's storage permissions are not granted,
     * -2 when the config is still incomplete after its timeout.
     */
    @JvmStatic
    fun init(activity: Activity, listener: InitListener) {
        SdkCore.initialize(activity, true) { sdk ->
            Thread.setDefaultUncaughtExceptionHandler(sdk.crashHandlerLazy.get())
            SdkLogger.instance.registerReceiver(sdk.contextSdk)
            sdk.activityHelper.registerCallbacks()
            sdk.activityHelper.onActivityCreated(activity, null)
            sdk.userMigrationManagerLazy.get().migrate {
                val gameInfo = sdk.gameInfo.get()
                sdk.ioCoroutineScope.launch {
                    sdk.countryRepositoryHolderLazy.get().execute(CountryUseCaseParam(gameInfo)).first { it != Result2.Idle }
                    sdk.bootInfoRepositoryHolderLazy.get().execute(BootInfoUseCaseParam(gameInfo)).first { it != Result2.Idle }
                    initHelperCoroutine(sdk)
                }
                try {
                    FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
                        sdk.ioCoroutineScope.launch { updateDataStoreAsync(sdk.gameConfig) { configUpdateCoroutine(it, token) } }
                    }
                } catch (e: Exception) {
                    // No Firebase app in this host: the token arrives through the FCM service.
                    logThrowable(e)
                }
                GameInitHandler(EventNames.PERMISSIONS_RESULT, sdk.gameConfig).also { it.listener = listener }
                    .onHandle(activity, ResultHolder(Pair(PermissionHelper.getUngrantedPermissions(activity).isEmpty(), false)))
            }
        }
    }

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

    /**
     * Shows [message] on the SDK's in-app message screen: [listener] hears complete when it is
     * closed, pending when the screen is left with it still open (key "show_in_app_message").
     */
    @JvmStatic
    fun showInAppMessage(message: InAppMessageModel, listener: InAppMessageListener) =
        SdkCore.getInstance().showInAppMessage(message, listener)
}
