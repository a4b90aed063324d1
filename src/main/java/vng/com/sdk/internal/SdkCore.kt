package vng.com.sdk.internal

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import com.appsflyer.AppsFlyerLib
import com.facebook.appevents.AppEventsConstants
import dagger.Lazy
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import vng.com.sdk.R
import vng.com.sdk.core.data.models.TrackingType
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.data.models.VGSDKGameContext
import vng.com.sdk.core.interfaces.InAppMessageListener
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.InAppMessageModel
import vng.com.sdk.internal.core.data.models.IronSourceInfo
import vng.com.sdk.internal.core.data.models.TrackingConfig
import vng.com.sdk.internal.core.data.models.UserConfig
import vng.com.sdk.internal.core.helper.ActivityLifecycleTracker
import vng.com.sdk.internal.core.helper.PrefStore
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.ui.activities.main.MainActivity

/** The SDK singleton under the other names its callers use. */
typealias AppComponent = SdkCore

/**
 * The centre of the PASS SDK: one instance per process, made by [initialize]. The root component
 * ([passSdkComponent]) fills the members below through SdkCoreMembersInjector; most of them are
 * Lazy, so nothing is built until a caller asks. The session state (current user, its token and
 * the game context) lives here too.
 */
class SdkCore private constructor(context: Context) {

    // Members filled by SdkCoreMembersInjector; the field names are the ones it writes.
    lateinit var contextSdkLazy: Lazy<Context>
    lateinit var helperLazy: Lazy<ActivityLifecycleTracker>
    internal lateinit var fileHelperLazy: Lazy<VoiceEngineManager>
    lateinit var secureAcnCheckerLazy: Lazy<SecureAcnChecker>
    internal lateinit var helperLazy2: Lazy<PrefStore>
    lateinit var gameInfoLazy: Lazy<GameInfo>
    lateinit var languageManagerLazy: Lazy<LanguageManager>
    lateinit var bootInfoRepositoryHolderLazy: Lazy<BootInfoRepositoryHolder>
    lateinit var countryRepositoryHolderLazy: Lazy<CountryRepositoryHolder>
    lateinit var apolloTrackingUseCaseLazy: Lazy<ApolloTrackingUseCaseHolder>
    internal lateinit var loginSuccessTrackerLazy: Lazy<LoginSuccessTracker>
    lateinit var acceptPolicyTrackingUseCaseLazy: Lazy<TrackingUseCase>
    lateinit var crashHandlerLazy: Lazy<CrashHandler>
    internal lateinit var configLazy: Lazy<TrackingHub>
    lateinit var paymentManagerLazy: Lazy<PaymentManager>
    lateinit var socialManagerLazy: Lazy<SocialManager>
    internal lateinit var userMigrationManagerLazy: Lazy<UserMigrationManager>
    internal lateinit var latencyMonitorLazy: Lazy<LatencyMonitor>
    lateinit var gameConfigLazy: Lazy<ConfigRepository<GameConfig>>
    lateinit var userConfigLazy: Lazy<ConfigRepository<UserConfig>>
    lateinit var trackingConfigLazy: Lazy<ConfigRepository<TrackingConfig>>
    lateinit var analyticsHelperLazy: Lazy<ApolloDiscoveryBaseUseCase>
    lateinit var messageCountUseCaseLazy: Lazy<ApolloMessageCountUseCase2>
    internal lateinit var inAppMessageStore: InAppMessageQueue
    lateinit var coroutineScope: CoroutineScope
    lateinit var ioCoroutineScope: CoroutineScope
    lateinit var cleverTapLazy: Lazy<Any>
    lateinit var ironSourceInfoLazy: Lazy<IronSourceInfo>

    /** The root component; whoever builds it sets it here and injects this instance with it. */
    lateinit var passSdkComponent: PassSdkComponent
    val sdkComponent: PassSdkComponent get() = passSdkComponent

    init {
        // The application context is known before the component exists; injection later
        // replaces this Lazy with the component's own, which yields the same context.
        val appContext = context.applicationContext
        contextSdkLazy = Lazy { appContext }
    }

    val contextSdk: Context get() = contextSdkLazy.get()
    val contextSDK: Context get() = contextSdk

    val activityHelper: ActivityLifecycleTracker get() = helperLazy.get()
    internal val prefHelper: PrefStore get() = helperLazy2.get()
    val localeHelper: LanguageManager get() = languageManagerLazy.get()
    val gameConfig: ConfigRepository<GameConfig> get() = gameConfigLazy.get()
    val userConfig: ConfigRepository<UserConfig> get() = userConfigLazy.get()
    val gameInfo: Lazy<GameInfo> get() = gameInfoLazy
    val apolloDiscoveryUseCase: ApolloDiscoveryBaseUseCase get() = analyticsHelperLazy.get()
    val apolloMessageCountUseCase: ApolloMessageCountUseCase2 get() = messageCountUseCaseLazy.get()
    val inAppMessageScope: CoroutineScope get() = coroutineScope

    /** The trackers' hub, which the SDK's track(...) and sendEvent(...) calls go to. */
    internal fun getTrackingUseCase(): TrackingHub = configLazy.get()
    @get:JvmName("trackingUseCase")
    internal val trackingUseCase: TrackingHub get() = getTrackingUseCase()
    internal fun getLoginSuccessTracker(): LoginSuccessTracker = loginSuccessTrackerLazy.get()
    internal fun getFileHelper(): VoiceEngineManager = fileHelperLazy.get()

    /** Whether this device may log the SDK's traffic: the logger is on (the log broadcast sets it). */
    val isDeviceSupported: Boolean get() = SdkLogger.instance.isLoggingEnabled

    /** The SDK version, sent as sdk_version / clientVersion and shown on the SDK screens. */
    val buildName: String get() = contextSdk.getString(R.string.vgsdk_version)

    /** The host app's label. */
    val appName: String
        get() = contextSdk.applicationInfo.loadLabel(contextSdk.packageManager).toString()

    /** The host app's versionName. */
    val appVersionName: String?
        get() = contextSdk.packageManager.getPackageInfo(contextSdk.packageName, 0).versionName

    val appsFlyerUid: String? get() = AppsFlyerLib.getInstance().getAppsFlyerUID(contextSdk)

    /** The signed-in user, null while nobody is; [tokenFlow] holds that user's session token. */
    val userInfoFlow = MutableStateFlow<UserInfo?>(null)
    val tokenFlow = MutableStateFlow<String?>(null)

    /** The role/server context the game last configured, null once another account logs in. */
    var gameContext: VGSDKGameContext? = null

    fun setGameContext2(gameContext: VGSDKGameContext?) {
        this.gameContext = gameContext
    }

    fun getUserInfo(): UserInfo? = userInfoFlow.value

    /** Makes [userInfo] the current user, whose session token [tokenFlow] then carries. */
    fun registerUserInfoCallback(userInfo: UserInfo) {
        userInfoFlow.value = userInfo
        tokenFlow.value = userInfo.sessionId
    }

    /** Stores [userInfo] as its login type's user and makes it the current one, then runs [onSaved]. */
    fun keepUserInfo(userInfo: UserInfo?, onSaved: () -> Unit) =
        userConfig.updateDataStore({ it.setUserInfo(userInfo) }, LaunchParams(onSuccess = {
            userInfo?.let(::registerUserInfoCallback)
            onSaved()
        }))

    /**
     * Ends the current session here: no user, no token, no game context. The switch-account
     * screen passes true; this state is cleared the same way either way.
     */
    fun logout(isSwitchAccount: Boolean = false) {
        userInfoFlow.value = null
        tokenFlow.value = null
        gameContext = null
    }

    /** Sends [eventName] with [params] to the trackers of [trackingType]. */
    fun trackEvent(eventName: String, params: HashMap<String, *>, trackingType: TrackingType) {
        configLazy.get().trackEvent(eventName, params, trackingType, isReport = false)
    }

    /** Sends params that carry their own event type (e.g. "EventType") to every tracker. */
    fun trackEvent(params: HashMap<String, out Any>) {
        configLazy.get().trackParams(HashMap<String, Any>(params))
    }

    /** Reports a completed purchase of [itemId] to every tracker. */
    fun logPurchase(itemId: String, price: Double, currency: String) {
        configLazy.get().trackPurchaseBundleWithCurrency(
            bundleOf(AppEventsConstants.EVENT_PARAM_CONTENT_ID to itemId), price, currency
        )
    }

    /** Pins the install time (file M6_FIRST_INSTALLTIME) on the first run after installation. */
    fun trackInstallation() {
        InstallTimeTracker.getInstallTime(contextSdk)
    }

    /** True while an activity of the app is alive: what arrives now is received in the foreground. */
    val isFirstLaunch: Boolean get() = activityHelper.getTopActivity() != null

    /** Starts Apollo discovery and its realtime socket for [userInfo] with the stored boot info. */
    fun connectApollo(userInfo: UserInfo) {
        ioCoroutineScope.launch {
            val bootInfo = gameConfig.getDataStoreBlocking().bootInfo ?: return@launch
            retryCoroutine(this@SdkCore, userInfo, bootInfo)
        }
    }

    /** Opens [model] on the message screen; [listener] hears how it was closed. */
    fun showInAppMessage(model: InAppMessageModel, listener: InAppMessageListener) {
        ReceiverRegistry.getInstance(contextSdk).register(
            InAppMessageResultHandler("show_in_app_message").apply { this.listener = listener }
        )
        val intent = MainActivity.intentBuilder.build(
            contextSdk,
            InAppMessageFragment::class.java,
            { it.putParcelable("in_app_message_data", model) },
            intArrayOf(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        contextSdk.startActivity(intent)
    }

    /**
     * Called on the main thread once discovery has answered with in-app messages on: fetches the
     * inbox's unread count with the discovery key and shows the floating inbox button for it.
     */
    fun setAnalyticsEnabled() {
        val key = discoveryState.value?.token ?: return
        coroutineScope.launch {
            flow { ApolloMessageCountFlowCollector(this@SdkCore).collect(this, key) }
                .collect { ShowSuspendAction(it as Result2<*>, this@SdkCore, false)() }
        }
    }

    /** Opens the app inbox screen. */
    fun showAppInbox() {
        val intent = MainActivity.intentBuilder.build(
            contextSdk,
            AppInboxFragment::class.java,
            { },
            intArrayOf(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        contextSdk.startActivity(intent)
    }

    companion object {
        @get:JvmName("instance")
        lateinit var instance: SdkCore
            private set

        @JvmStatic
        fun getInstance(): SdkCore = instance

        /**
         * Makes the SDK instance on the first call (later calls reuse it), hands it to [callback]
         * and returns it. The services woken without the game (push, workers) pass
         * attempt = false; the instance is made the same way whatever it says, and the game's
         * call (attempt = true) also starts the SDK's running parts ([startServices]).
         */
        @JvmStatic
        fun initialize(context: Context, attempt: Boolean, callback: ((SdkCore) -> Unit)? = null): SdkCore {
            val sdk = synchronized(this) {
                if (::instance.isInitialized) instance else SdkCore(context).also {
                    instance = it
                    it.passSdkComponent = DaggerPassSdkComponent.newBuilder().context(context.applicationContext).build()
                    it.passSdkComponent.inject(it)
                }
            }
            if (attempt) sdk.startServices()
            callbackCoroutine(callback, sdk)
            return sdk
        }
    }

    private val servicesStarted = AtomicBoolean(false)

    /**
     * Starts, once, what runs for the game's session: Apollo discovery and its realtime socket for
     * each user who signs in, the display of the in-app messages it brings, the latency pings and
     * the analytics socket that the trackers report to.
     */
    private fun startServices() {
        if (!servicesStarted.compareAndSet(false, true)) return
        coroutineScope.launch { userInfoFlow.collect { userInfoCollector() } }
        inAppMessageScope.launch { inAppMessageWatcher() }
        latencyMonitorLazy.get().start()
        trackingUseCase.serverConnection = SocketClient(SdkEndpoint.SDK).also {
            try {
                it.connect()
            } catch (e: Exception) {
                // No client token in the game info: the trackers' reports are dropped.
                e.logThrowable()
            }
        }
    }

    /** The last Apollo discovery answer (socket servers and key), null before the first. */
    val discoveryState = MutableStateFlow<vng.com.sdk.internal.core.data.models.ApolloDiscoveryData?>(null)
}
