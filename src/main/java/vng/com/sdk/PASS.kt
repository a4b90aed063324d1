package vng.com.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.facebook.ads.RewardData
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import vng.com.sdk.core.data.models.AIHelpUserInfo
import vng.com.sdk.core.data.models.IronAdapter
import vng.com.sdk.core.data.models.PaymentInfo
import vng.com.sdk.core.data.models.RewardInfo
import vng.com.sdk.core.data.models.ShareType
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.core.interfaces.AppInboxListener
import vng.com.sdk.core.interfaces.BindAccountListener
import vng.com.sdk.core.interfaces.CheckHasRewardListener
import vng.com.sdk.core.interfaces.CheckUserBindingAccountListener
import vng.com.sdk.core.interfaces.CustomerSupportListener
import vng.com.sdk.core.interfaces.InAppMessageListener
import vng.com.sdk.core.interfaces.InitListener
import vng.com.sdk.core.interfaces.LoginListener
import vng.com.sdk.core.interfaces.ManageAccountListener
import vng.com.sdk.core.interfaces.PassInitIronSourceCallback
import vng.com.sdk.core.interfaces.PassLevelPlayRewardedVideoListener
import vng.com.sdk.core.interfaces.PaymentListener
import vng.com.sdk.core.interfaces.PermissionRequestStatus
import vng.com.sdk.core.interfaces.ProductListListener
import vng.com.sdk.core.interfaces.RequestPermissionListener
import vng.com.sdk.core.interfaces.SocialListener
import vng.com.sdk.core.interfaces.SwitchAccountListener
import vng.com.sdk.core.interfaces.TranslateListener
import vng.com.sdk.core.interfaces.VGSDKAppInboxListener
import vng.com.sdk.core.interfaces.VGSDKMetaAdsInterstitialListener
import vng.com.sdk.core.interfaces.VGSDKMetaAdsRewardedInterstitialListener
import vng.com.sdk.core.interfaces.VGSDKMetaAdsRewardedVideoListener
import vng.com.sdk.internal.ActivityLifecycleOwner
import vng.com.sdk.internal.AdsEventDispatcher
import vng.com.sdk.internal.AppInboxCallback
import vng.com.sdk.internal.AppInboxConfigurator
import vng.com.sdk.internal.EventButtonRequest2
import vng.com.sdk.internal.EventNames
import vng.com.sdk.internal.EventStream
import vng.com.sdk.internal.GameInitHandler
import vng.com.sdk.internal.GetFriendsRequest
import vng.com.sdk.internal.InitContinuationListener
import vng.com.sdk.internal.KeyedReceiver
import vng.com.sdk.internal.LoginFragment
import vng.com.sdk.internal.LoginResultHandler
import vng.com.sdk.internal.PaymentRequestType
import vng.com.sdk.internal.PaymentResultHandler
import vng.com.sdk.internal.PermissionFragment
import vng.com.sdk.internal.PermissionHelper
import vng.com.sdk.internal.PermissionRequestBundleInitializer
import vng.com.sdk.internal.PermissionResultDispatcher
import vng.com.sdk.internal.ProductListActivity
import vng.com.sdk.internal.ProductListHandler
import vng.com.sdk.internal.ProfileFragment
import vng.com.sdk.internal.ProtectGuestFragment
import vng.com.sdk.internal.ReceiverRegistry
import vng.com.sdk.internal.RecoveryGuestFragment
import vng.com.sdk.internal.Result2
import vng.com.sdk.internal.ResultHolder
import vng.com.sdk.internal.RewardCheckTask
import vng.com.sdk.internal.RewardedVideoEventHandler
import vng.com.sdk.internal.SdkConstants2
import vng.com.sdk.internal.SdkCore
import vng.com.sdk.internal.SecureAccountFragment
import vng.com.sdk.internal.ShareToSocialDispatcher
import vng.com.sdk.internal.SocialFragment
import vng.com.sdk.internal.SocialLoginHandler
import vng.com.sdk.internal.SocialResultHandler
import vng.com.sdk.internal.SwitchAccountFragment
import vng.com.sdk.internal.TranslateCallback
import vng.com.sdk.internal.UpdateUserFragment
import vng.com.sdk.internal.UserBindingNotifier
import vng.com.sdk.internal.VoiceEngineManager
import vng.com.sdk.internal.aiHelpInitCoroutine
import vng.com.sdk.internal.configUpdateCoroutine
import vng.com.sdk.internal.core.data.models.EventButtonData
import vng.com.sdk.internal.core.data.models.InAppMessageModel
import vng.com.sdk.internal.core.data.models.LoginMode
import vng.com.sdk.internal.core.data.models.TranslationInfo
import vng.com.sdk.internal.core.domain.requests.IronSourceShowRewardVideoRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.BootInfoUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.CountryUseCaseParam
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.ui.activities.main.MainActivity
import vng.com.sdk.internal.core.ui.fragments.empty.EmptyAction
import vng.com.sdk.internal.core.ui.fragments.empty.EmptyActivity
import vng.com.sdk.internal.core.ui.fragments.social.SocialAction
import vng.com.sdk.internal.getDataStoreBlocking
import vng.com.sdk.internal.getDataStoreNonBlocking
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
     * the push token; the payments follow the activity's lifecycle. [listener] hears from
     * GameInitHandler: complete once the stored config holds the device id and push token, -1
     * when the SDK's storage permissions are not granted, -2 when the config is still incomplete
     * after its timeout.
     */
    @JvmStatic
    fun init(activity: Activity, listener: InitListener) {
        SdkCore.initialize(activity, true) { sdk ->
            Thread.setDefaultUncaughtExceptionHandler(sdk.crashHandlerLazy.get())
            SdkLogger.instance.registerReceiver(sdk.contextSdk)
            sdk.activityHelper.registerCallbacks()
            sdk.activityHelper.onActivityCreated(activity, null)
            val gameLifecycle = ActivityLifecycleOwner(activity).lifecycle
            sdk.userMigrationManagerLazy.get().migrate {
                // Payments follow the game's activity once the stored receipts are migrated: its
                // start restores purchases and retries the receipts left pending.
                sdk.paymentManagerLazy.get().apply {
                    retryOnOpenApp()
                    bindLifecycle(gameLifecycle)
                }
                val gameInfo = sdk.gameInfo.get()
                sdk.ioCoroutineScope.launch {
                    sdk.countryRepositoryHolderLazy.get().execute(CountryUseCaseParam(gameInfo)).first { it != Result2.Idle }
                    sdk.bootInfoRepositoryHolderLazy.get().execute(BootInfoUseCaseParam(gameInfo)).first { it != Result2.Idle }
                    initHelperCoroutine(sdk)
                    gameInfo.aiHelp?.let { aiHelpInitCoroutine(sdk, it, getDataStoreNonBlocking(sdk.gameConfig)) }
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
     * login result handler (key "login_social"). RECOVERY_ACCOUNT, which has no login type, opens
     * the guest recovery screen, as [recoverGuest] does.
     */
    @JvmStatic
    fun directLogin(socialType: SocialType, listener: LoginListener) = if (socialType == SocialType.RECOVERY_ACCOUNT) recoverGuest(listener) else openScreen(
        LoginResultHandler(EventNames.LOGIN_SOCIAL).apply { loginListener = listener }, LoginFragment::class.java
    ) {
        it.putParcelable(SdkConstants2.LOGIN_MODE, LoginMode.DirectLogin)
        it.putSerializable(SdkConstants2.SOCIAL_TYPE, socialType)
    }

    /** The country the SDK detected for this device (its IP info), or "" before it is known. */
    @JvmStatic
    fun getCountry(): String =
        SdkCore.getInstance().gameConfig.getDataStoreBlocking().ipInfo()?.country().orEmpty()

    /** The signed-in user, or null. */
    @JvmStatic
    fun getCurrentUserInfo(): UserInfo? = SdkCore.getInstance().getUserInfo()

    /**
     * Translates [text] into [language] (the game's language when null) with the translate
     * service the boot info names; [listener] gets the text, or "" when none came back.
     */
    @JvmStatic
    fun translate(text: String, language: String?, listener: TranslateListener) =
        runEmptyAction(EmptyAction.TranslateAction(TranslationInfo(text, language)), TranslateCallback(EventNames.EVENT_TRANSLATE).apply { this.listener = listener })

    /** Hands the player's details to AIHelp; [listener] hears when they are set or why not. */
    @JvmStatic
    fun setAIHelpUser(userInfo: AIHelpUserInfo, listener: CustomerSupportListener) =
        runEmptyAction(EmptyAction.SetAIHelpUserAction(userInfo), aiHelpReceiver(listener))

    /** Opens AIHelp at [userInfo]'s entrance and welcome message; [listener] hears when it opened or why not. */
    @JvmStatic
    fun showAIHelp(userInfo: AIHelpUserInfo, listener: CustomerSupportListener) =
        runEmptyAction(EmptyAction.SetAIHelpApiConfig(userInfo), aiHelpReceiver(listener))

    /** Starts IronSource ads with the game info's app key for the signed-in user. */
    @JvmStatic
    fun initIronSource(callback: PassInitIronSourceCallback) =
        runEmptyAction(EmptyAction.InitIronSourceAction, RewardedVideoEventHandler(EventNames.INIT_IRON_SOURCE).apply { initCallback = callback })

    @JvmStatic
    fun initIronSourceAdQuality() = runEmptyAction(EmptyAction.IronSourceInitAdQuality)

    @JvmStatic
    fun setIronSourceDynamicUserId(userId: String) = runEmptyAction(EmptyAction.IronSetDynamicUserId(userId))

    /** Turns on the game's IronSource mediation adapters with their settings from IronSourceConfig.json. */
    @JvmStatic
    fun setIronSourceAdapters(adapters: List<IronAdapter>) = runEmptyAction(EmptyAction.IronSourceSetAdapter(adapters))

    /**
     * Shows the rewarded video of [placementName] once IronSource is started; [listener] gets the
     * video's events, failed() when it can't be shown.
     */
    @JvmStatic
    fun showRewardedVideo(placementName: String, listener: PassLevelPlayRewardedVideoListener) =
        runEmptyAction(
            EmptyAction.IronSourceShowRewardVideo(IronSourceShowRewardVideoRequest.Placement(placementName)),
            RewardedVideoEventHandler(EventNames.INIT_IRON_SOURCE).apply { rewardedVideoListener = listener }
        )

    @JvmStatic
    fun showMetaInterstitial(placementId: String, listener: VGSDKMetaAdsInterstitialListener) =
        runEmptyAction(
            EmptyAction.MetaAudienceNetworkShowInterstitial(placementId),
            AdsEventDispatcher(EventNames.META_AUDIENCE_NETWORK).apply { interstitialListener = listener }
        )

    @JvmStatic
    fun showMetaRewardedVideo(placementId: String, adUnitId: String?, rewardData: RewardData, listener: VGSDKMetaAdsRewardedVideoListener) =
        runEmptyAction(
            EmptyAction.MetaAudienceNetworkShowRewardedVideo(placementId, adUnitId, rewardData),
            AdsEventDispatcher(EventNames.META_AUDIENCE_NETWORK).apply { rewardedVideoListener = listener }
        )

    @JvmStatic
    fun showMetaRewardedInterstitial(placementId: String, adUnitId: String?, rewardData: RewardData, listener: VGSDKMetaAdsRewardedInterstitialListener) =
        runEmptyAction(
            EmptyAction.MetaAudienceNetworkShowRewardedInterstitial(placementId, adUnitId, rewardData),
            AdsEventDispatcher(EventNames.META_AUDIENCE_NETWORK).apply { rewardedInterstitialListener = listener }
        )

    /** The event button data for the signed-in user, handed to [callback] when the server gave it. */
    @JvmStatic
    fun getEventButtonData(callback: (EventButtonData) -> Unit) =
        runEmptyAction(EmptyAction.EventButtonAction, EventButtonRequest2(EventNames.EVENT_BUTTON, callback))

    /**
     * [listener] hears false when the boot info turns the secure account flow on and the signed-in
     * user's account is not secured yet, true otherwise.
     */
    @JvmStatic
    fun checkUserBindingAccount(listener: CheckUserBindingAccountListener) =
        runEmptyAction(EmptyAction.SecureAcnStatusAction, object : KeyedReceiver<ResultHolder<Boolean>>(EventNames.EVENT_LINKING_ACCOUNT) {
            override fun onHandle(context: Context, data: ResultHolder<Boolean>) = UserBindingNotifier(listener, data.value != true)()
        })

    /** AIHelp's answer: a value when the request went through, else the error's text as label. */
    private fun aiHelpReceiver(listener: CustomerSupportListener) = object : KeyedReceiver<ResultHolder<String>>(EventNames.AI_HELP) {
        override fun onHandle(context: Context, data: ResultHolder<String>) =
            if (data.value != null) listener.onComplete() else listener.onError(Error(data.label))
    }

    /** Registers [receiver] for the result and runs [action] in the SDK's screenless host. */
    private fun runEmptyAction(action: EmptyAction, receiver: KeyedReceiver<*>? = null) {
        val context = SdkCore.getInstance().contextSdk
        receiver?.let { ReceiverRegistry.getInstance(context).register(it) }
        context.startActivity(EmptyActivity.intent(context, action))
    }

    /**
     * Registers [receiver] (the caller's listener on the result's key) and opens the payment host,
     * ProductListActivity, for the request [type], with the extras [init] puts.
     */
    private fun startPaymentRequest(type: PaymentRequestType, receiver: EventStream<*>, init: (Intent) -> Unit) {
        val context = SdkCore.getInstance().contextSdk
        ReceiverRegistry.getInstance(context).register(receiver)
        context.startActivity(Intent(context, ProductListActivity::class.java).apply {
            putExtra(SdkConstants2.PAYMENT_ACTION, type)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            init(this)
        })
    }

    /** Buys [paymentInfo]'s item on Google Play; [listener] hears success, or the failure's message. */
    @JvmStatic
    fun payment(paymentInfo: PaymentInfo, listener: PaymentListener) =
        startPaymentRequest(PaymentRequestType.PAY, PaymentResultHandler(EventNames.PAYMENT).apply { paymentListener = listener }) {
            it.putExtra(SdkConstants2.PAYMENT_INFO, paymentInfo)
        }

    /** The store's details of the products [items]; [listener] gets them (empty when none came back). */
    @JvmStatic
    fun getProductList(items: List<String>, listener: ProductListListener) =
        startPaymentRequest(PaymentRequestType.GET_PRODUCT_LIST, ProductListHandler(EventNames.GET_PRODUCT_LIST).apply { setListener(listener) }) {
            it.putStringArrayListExtra(SdkConstants2.ITEMS_PRODUCT_LIST, ArrayList(items))
        }

    /** Whether the player's store account holds a pre-registration reward to claim. */
    @JvmStatic
    fun checkItemReward(listener: CheckHasRewardListener) =
        startPaymentRequest(PaymentRequestType.CHECK_ITEM_REWARD, RewardCheckTask(EventNames.CHECK_ITEM_REWARD).apply { rewardListener = listener }) {}

    /** Claims the pre-registration reward for [rewardInfo]'s role; [listener] hears true once delivered, or the error. */
    @JvmStatic
    fun verifyReward(rewardInfo: RewardInfo, listener: CheckHasRewardListener) =
        startPaymentRequest(PaymentRequestType.VERIFY_REWARD, RewardCheckTask(EventNames.VERIFY_REWARD).apply { rewardListener = listener }) {
            it.putExtra(SdkConstants2.REWARD_INFO, rewardInfo)
        }

    /** Shows the login form (the boot info's login buttons); [listener] gets the user or the error. */
    @JvmStatic
    fun showLoginForm(listener: LoginListener) = openScreen(
        LoginResultHandler(EventNames.LOGIN_SOCIAL).apply { loginListener = listener }, LoginFragment::class.java
    ) { it.putParcelable(SdkConstants2.LOGIN_MODE, LoginMode.ShowLoginFormMode) }

    /**
     * Shows the signed-in user's profile, with switch account behind it; [listener] gets the user
     * switched to, or onClose when switching ended without one.
     */
    @JvmStatic
    fun manageAccount(listener: ManageAccountListener) = openScreen(
        LoginResultHandler(EventNames.LOGIN_SOCIAL).apply { manageAccountListener = listener }, ProfileFragment::class.java
    )

    /** Shows switch account; [listener] gets the user switched to, or onClose. */
    @JvmStatic
    fun switchAccount(listener: SwitchAccountListener) = openScreen(
        LoginResultHandler(EventNames.LOGIN_SOCIAL).apply { switchAccountListener = listener }, SwitchAccountFragment::class.java
    )

    /**
     * Secures the signed-in account by linking a ZingID or an email to it; [listener] gets the
     * user once linked, or onClose on Cancel.
     */
    @JvmStatic
    fun bindAccount(listener: BindAccountListener) = openScreen(
        LoginResultHandler(EventNames.EVENT_LINKING_ACCOUNT).apply { bindAccountListener = listener }, SecureAccountFragment::class.java
    )

    /**
     * Protects the signed-in guest account with an email and a password; [listener] gets the
     * protected user, or onClose on Back.
     */
    @JvmStatic
    fun protectGuest(listener: BindAccountListener) = openScreen(
        LoginResultHandler(EventNames.EVENT_LINKING_ACCOUNT).apply { bindAccountListener = listener }, ProtectGuestFragment::class.java
    ) {
        it.putBoolean("is_allow_back_button", true)
        it.putString("request_key", EventNames.EVENT_LINKING_ACCOUNT)
    }

    /**
     * Recovers a protected guest account on this device with its email and password; [listener]
     * gets the recovered guest, logged in, or the error.
     */
    @JvmStatic
    fun recoverGuest(listener: LoginListener) = openScreen(
        LoginResultHandler(EventNames.LOGIN_SOCIAL).apply { loginListener = listener }, RecoveryGuestFragment::class.java
    )

    /** Asks the signed-in user for the extra info the server wants of it; [listener] gets the user once saved. */
    @JvmStatic
    fun updateExtInfo(listener: LoginListener) = openScreen(
        LoginResultHandler(EventNames.LOGIN_SOCIAL).apply { loginListener = listener }, UpdateUserFragment::class.java
    ) { it.putParcelable("user_info", getCurrentUserInfo()) }

    /**
     * Shows [message] on the SDK's in-app message screen: [listener] hears complete when it is
     * closed, pending when the screen is left with it still open (key "show_in_app_message").
     */
    @JvmStatic
    fun showInAppMessage(message: InAppMessageModel, listener: InAppMessageListener) =
        SdkCore.getInstance().showInAppMessage(message, listener)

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
        openScreen(
            GameInitHandler(EventNames.PERMISSIONS_RESULT, sdk.gameConfig).also { it.listener = InitContinuationListener(result) },
            PermissionFragment::class.java
        ) {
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

    private fun openSocialScreen(socialType: SocialType, action: SocialAction, receiver: KeyedReceiver<*>) =
        openScreen(receiver, SocialFragment::class.java) {
            it.putParcelable("social_action", action)
            it.putSerializable(SdkConstants2.SOCIAL_TYPE, socialType)
        }

    /**
     * Opens the SDK's activity on [screen], with the arguments [init] puts, once [receiver] (the
     * receiver that hands the screen's result to the caller's listener) is registered.
     */
    private fun openScreen(receiver: EventStream<*>, screen: Class<out Fragment>, init: (Bundle) -> Unit = {}) {
        val context = SdkCore.getInstance().contextSdk
        ReceiverRegistry.getInstance(context).register(receiver)
        context.startActivity(MainActivity.intentBuilder.build(context, screen, init, intArrayOf(Intent.FLAG_ACTIVITY_NEW_TASK)))
    }
}
