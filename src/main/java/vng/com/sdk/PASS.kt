package vng.com.sdk

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import vng.com.sdk.core.data.models.ShareType
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.core.interfaces.AppInboxListener
import vng.com.sdk.core.interfaces.InitListener
import vng.com.sdk.core.interfaces.LoginListener
import vng.com.sdk.core.interfaces.PermissionRequestStatus
import vng.com.sdk.core.interfaces.RequestPermissionListener
import vng.com.sdk.core.interfaces.SocialListener
import vng.com.sdk.core.interfaces.VGSDKAppInboxListener
import vng.com.sdk.internal.AppInboxCallback
import vng.com.sdk.internal.AppInboxConfigurator
import vng.com.sdk.internal.EventNames
import vng.com.sdk.internal.GameInitHandler
import vng.com.sdk.internal.GetFriendsRequest
import vng.com.sdk.internal.InitContinuationListener
import vng.com.sdk.internal.KeyedReceiver
import vng.com.sdk.internal.LoginFragment
import vng.com.sdk.internal.LoginResultHandler
import vng.com.sdk.internal.PermissionFragment
import vng.com.sdk.internal.PermissionHelper
import vng.com.sdk.internal.PermissionRequestBundleInitializer
import vng.com.sdk.internal.PermissionResultDispatcher
import vng.com.sdk.internal.ReceiverRegistry
import vng.com.sdk.internal.Result2
import vng.com.sdk.internal.ResultHolder
import vng.com.sdk.internal.SdkConstants2
import vng.com.sdk.internal.SdkCore
import vng.com.sdk.internal.ShareToSocialDispatcher
import vng.com.sdk.internal.SocialFragment
import vng.com.sdk.internal.SocialLoginHandler
import vng.com.sdk.internal.SocialResultHandler
import vng.com.sdk.internal.VoiceEngineManager
import vng.com.sdk.internal.configUpdateCoroutine
import vng.com.sdk.internal.core.data.models.LoginMode
import vng.com.sdk.internal.core.domain.usecases.interfaces.BootInfoUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.CountryUseCaseParam
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.ui.activities.main.MainActivity
import vng.com.sdk.internal.core.ui.fragments.social.SocialAction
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

    /** Opens the app inbox screen; [listener] hears when the player closes it (key "show_app_inbox"). */
    @JvmStatic
    fun showAppInbox(listener: AppInboxListener) {
        ReceiverRegistry.getInstance(SdkCore.getInstance().contextSdk)
            .register(AppInboxCallback(EventNames.SHOW_APP_INBOX).apply { this.listener = listener })
        SdkCore.getInstance().showAppInbox()
    }

    /**
     * Opens another provider's app inbox (CleverTap's with VGSDKAppInboxCleverTapProvider) in the
     * configurator's style; [listener] hears the items clicked. A style value that fails its check
     * throws IllegalArgumentException.
     */
    @JvmStatic
    fun <L : VGSDKAppInboxListener<*, *>> showAppInbox(configurator: AppInboxConfigurator<*, L>, listener: L) =
        configurator.apply(listener)

    /**
     * Asks the player for [permissions] on the SDK's permission screen, as the game's request
     * ([askOneTime]: one once denied is not asked again); [listener] hears onSuccess when all are
     * granted, otherwise onFailed (key "permissions_result").
     */
    @JvmStatic
    fun requestPermission(permissions: Array<String>, askOneTime: Boolean, listener: RequestPermissionListener) {
        val sdk = SdkCore.getInstance()
        val result = Continuation<PermissionRequestStatus>(EmptyCoroutineContext) {
            PermissionResultDispatcher(it.getOrThrow(), listener).dispatch()
        }
        ReceiverRegistry.getInstance(sdk.contextSdk).register(
            GameInitHandler(EventNames.PERMISSIONS_RESULT, sdk.gameConfig).also { it.listener = InitContinuationListener(result) }
        )
        openScreen(PermissionFragment::class.java) {
            PermissionRequestBundleInitializer(askOneTime)(it)
            it.putStringArray("permissions", permissions)
        }
    }

    /** The player's profile on [socialType]'s network, to [listener] (key "get_profile"). */
    @JvmStatic
    fun getSocialProfile(socialType: SocialType, listener: SocialListener<SocialUserInfo>) =
        openSocialScreen(socialType, SocialAction.GET_PROFILE, SocialLoginHandler(EventNames.GET_PROFILE).apply { setListener(listener) })

    /** The player's friends on [socialType]'s network, to [listener] (key "get_friends"). */
    @JvmStatic
    fun getSocialFriends(socialType: SocialType, listener: SocialListener<List<SocialUserInfo>>) =
        openSocialScreen(socialType, SocialAction.GET_FRIENDS(), GetFriendsRequest(EventNames.GET_FRIENDS).apply { this.listener = listener })

    /** Invites friends on [socialType]'s network with [message]; [listener] gets who was invited (key "invite_friends"). */
    @JvmStatic
    fun inviteSocialFriends(socialType: SocialType, message: String, listener: SocialListener<List<String>>) =
        openSocialScreen(socialType, SocialAction.INVITE_FRIENDS(message), SocialResultHandler(EventNames.INVITE_FRIENDS).apply { this.listener = listener })

    /** Posts [share] on its network; [listener] gets the network's answer (key "share_photo"). */
    @JvmStatic
    fun shareToSocial(share: ShareType, listener: SocialListener<Any>) {
        val sdk = SdkCore.getInstance()
        sdk.ioCoroutineScope.launch { ShareToSocialDispatcher(share, sdk, listener).dispatch() }
    }

    /**
     * The voice chat engine: initVoice with the game's voice key for the signed-in user, then its
     * room and message calls, whose outcomes come back through the notify given to setChatNotify
     * or setMessageNotify.
     */
    @JvmStatic
    fun getVoiceEngine(): VoiceEngineManager = SdkCore.getInstance().getFileHelper()

    private fun openSocialScreen(socialType: SocialType, action: SocialAction, receiver: KeyedReceiver<*>) {
        ReceiverRegistry.getInstance(SdkCore.getInstance().contextSdk).register(receiver)
        openScreen(SocialFragment::class.java) {
            it.putParcelable("social_action", action)
            it.putSerializable(SdkConstants2.SOCIAL_TYPE, socialType)
        }
    }

    /** Opens [fragment] in the SDK's activity, with the arguments [init] puts. */
    private fun openScreen(fragment: Class<out Fragment>, init: (Bundle) -> Unit) {
        val context = SdkCore.getInstance().contextSdk
        context.startActivity(MainActivity.intentBuilder.build(context, fragment, init, intArrayOf(Intent.FLAG_ACTIVITY_NEW_TASK)))
    }
}
