/*
 * Builds the SDK's object graph and hands it out: the constructor creates the twelve top-level
 * modules, initialize turns each binding into a Provider field, and inject(SdkCore) gives the root
 * object its providers. Bindings wrapped in DoubleCheck are built at most once per component, on
 * their first get, and then shared by each consumer; the others are handed to factories or lambdas
 * that are asked again on each get. The nested subcomponent classes are inner classes that read
 * the same provider fields, so objects they inject share the parent's cached instances. The
 * Builder must be given a non-null Context before build.
 */
package vng.com.sdk.internal;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import com.clevertap.android.sdk.CleverTapAPI;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import vng.com.sdk.core.enums.SocialType;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.data.models.IronSourceInfo;
import vng.com.sdk.internal.core.data.models.PaymentConfig;
import vng.com.sdk.internal.core.data.models.TrackingConfig;
import vng.com.sdk.internal.core.data.models.UserConfig;
import vng.com.sdk.internal.core.data.models.ZaloConfig;
import vng.com.sdk.internal.core.domain.local.SDKLogDatabase;
import vng.com.sdk.internal.core.domain.usecases.MetaAudienceNetworkUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.ZingIDForgotPasswordUseCaseImpl;
import vng.com.sdk.internal.core.helper.ActivityLifecycleTracker;
import vng.com.sdk.internal.core.helper.PassWorker;
import vng.com.sdk.internal.core.helper.PrefStore;
import vng.com.sdk.internal.core.ui.activities.main.MainActivity;
import vng.com.sdk.internal.core.ui.fragments.empty.EmptyActivity;
import vng.com.sdk.internal.core.ui.fragments.empty.EmptyViewModel;
import vng.com.sdk.internal.core.ui.fragments.social.SocialViewModel;

/**
 * The implementation of PassSdkComponent, written in the shape Dagger generates: one provider per
 * binding, built from the modules' factories (or, where a binding has none, from its module method
 * or @Inject constructor); @Singleton bindings are wrapped in DoubleCheck. Built with
 * {@code DaggerPassSdkComponent.newBuilder().context(context).build()} (PassSdkComponent already
 * has a member named builder(), SdkSubcomponent3's).
 */
public final class DaggerPassSdkComponent implements PassSdkComponent {
  /**
   * Each module object is created once in the constructor. The factories made in initialize
   * capture these references and the subcomponents call the same objects, so one component never
   * uses two instances of these modules. Only NetworkModule and SocialLoginModule are created per
   * subcomponent instead.
   */
  private final SdkModule sdkModule;

  private final GameModule gameModule;

  private final StorageModule storageModule;

  private final CryptoModule cryptoModule;

  private final SdkConfigModule sdkConfigModule;

  private final ServiceModule serviceModule;

  /**
   * No provider in initialize uses it. Only MainSubcomponentImpl's inject methods draw executors
   * from it, making new factories or calling its methods on each inject call.
   */
  private final ExecutorModule executorModule;

  private final ApiModule apiModule;

  private final LogFlowModule logFlowModule;

  private final IronSourceModule ironSourceModule;

  private final ExceptionModule exceptionModule;

  private final PaymentModule paymentModule;

  /**
   * Holds the exact Context the Builder received. SdkCore, the user repository and the offline
   * user repository take it; the remaining bindings take applicationContextProvider, which
   * StorageModule derives from it.
   */
  Provider<Context> contextProvider;

  Provider<Context> applicationContextProvider;

  /** @ApiQualifier String of StorageModule: the preferences' and the cipher's name. */
  Provider<String> prefNameProvider;

  /**
   * StorageModule's flag (@SdkQualifier2); it is also the Boolean PrefStore
   * (@NotifyListenersQualifier) and UserInfoLoader (@SdkFlagQualifier, "encryptedPref") take.
   */
  Provider<Boolean> encryptedPrefsEnabledProvider;

  Provider<SharedPreferences> sharedPreferencesProvider;

  Provider<PrefStore> prefStoreProvider;

  /** CryptoModule's CipherProvider (a Kotlin typealias of SdkCore2, so Java names SdkCore2). */
  Provider<SdkCore2> cipherProvider;

  Provider<ByteCipher> byteCipherProvider;

  Provider<ConfigRepository<GameConfig>> gameConfigProvider;

  Provider<ConfigRepository<PaymentConfig>> paymentConfigProvider;

  Provider<ConfigRepository<TrackingConfig>> trackingConfigProvider;

  Provider<ConfigRepository<UserConfig>> userConfigProvider;

  Provider<ConfigRepository<ZaloConfig>> zaloConfigProvider;

  Provider<String> logNameProvider;

  Provider<SDKLogDatabase> sdkLogDatabaseProvider;

  Provider<LogFlowRuid> logFlowRuidProvider;

  Provider<UserRepository> userRepositoryProvider;

  /** OfflineUserRepository's own binding (@Singleton, @Inject constructor). */
  Provider<OfflineUserRepository> offlineUserRepositoryProvider;

  Provider<LanguageManager> languageManagerProvider;

  Provider<String> assetFileNameProvider;

  Provider<GameInfo> gameInfoProvider;

  Provider<VoiceEngineManager> voiceEngineManagerProvider;

  Provider<SecureAcnChecker> secureAcnCheckerProvider;

  /**
   * Not wrapped in DoubleCheck. Only SessionManagerFactory2, behind the cached
   * userMigrationManagerProvider, is given it.
   */
  Provider<UserInfoLoader> userInfoLoaderProvider;

  Provider<UserMigrationManager> userMigrationManagerProvider;

  /**
   * A plain lambda: ServiceModule's method runs on every get. The lifecycle tracker's factory,
   * ActivityLifecycleTracker member injection and each PermissionViewModel are therefore served by
   * separate calls of it.
   */
  Provider<PermissionUseCase> permissionUseCaseProvider;

  Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider;

  Provider<AcceptPolicyTrackingUseCase> acceptPolicyTrackingUseCaseProvider;

  Provider<TrackingUseCase> trackingUseCaseProvider;

  Provider<BootUseCase2> bootUseCase2Provider;

  Provider<BootInfoRepositoryHolder> bootInfoRepositoryHolderProvider;

  Provider<CountryRepository2> countryRepository2Provider;

  Provider<CountryRepositoryHolder> countryRepositoryHolderProvider;

  Provider<ApolloTrackingUseCase> apolloTrackingUseCaseProvider;

  Provider<ApolloTrackingUseCaseHolder> apolloTrackingUseCaseHolderProvider;

  Provider<TrackingRepository> trackingRepositoryProvider;

  Provider<SubmitTrackingUseCase2> submitTrackingUseCase2Provider;

  Provider<LogUseCase> logUseCaseProvider;

  Provider<AbstractLogSender> abstractLogSenderProvider;

  Provider<LoginSuccessTracker> loginSuccessTrackerProvider;

  Provider<Thread.UncaughtExceptionHandler> uncaughtExceptionHandlerProvider;

  Provider<CrashHandler> crashHandlerProvider;

  /**
   * @SdkQualifier Object: the Facebook app events logger FacebookTracker logs through; null while the
   * Facebook SDK is not initialized (newLogger would throw), which leaves the tracker unavailable.
   */
  Provider<Object> facebookLoggerProvider;

  /** @InjectQualifier Object: the Firebase Analytics instance FirebaseTracker logs through. */
  Provider<Object> firebaseAnalyticsProvider;

  /** @CleverTapInstance Object: the CleverTap instance (CleverTapTracker, SdkCore.cleverTapLazy). */
  Provider<Object> cleverTapProvider;

  Provider<PassLogUseCase> passLogUseCaseProvider;

  Provider<BaseTrackingUseCase> baseTrackingUseCaseProvider;

  Provider<AppsFlyerTracker> appsFlyerTrackerProvider;

  Provider<FacebookTracker> facebookTrackerProvider;

  Provider<FirebaseTracker> firebaseTrackerProvider;

  Provider<VngGamesIdTracking> vngGamesIdTrackingProvider;

  Provider<PassLogTracker> passLogTrackerProvider;

  Provider<AppsFlyerAdRevenueTracker> appsFlyerAdRevenueTrackerProvider;

  Provider<CleverTapTracker> cleverTapTrackerProvider;

  Provider<ThinkingDataTracker> thinkingDataTrackerProvider;

  Provider<TrackingApolloSender> trackingApolloSenderProvider;

  Provider<TrackingHub> trackingHubProvider;

  /**
   * Cached: the billing manager, the pending-receipt retrier, each PurchaseHandler and
   * PaymentManager all receive this one ReceiptStore provider, so they work on the same
   * ReceiptStore instance.
   */
  Provider<ReceiptStore> receiptStoreProvider;

  Provider<BillingManager> billingManagerProvider;

  Provider<PendingReceiptRetrier> pendingReceiptRetrierProvider;

  Provider<RemoteOrderApi> remoteOrderApiProvider;

  Provider<BaseUseCase3> verifyReceiptUseCaseProvider;

  Provider<CreateOrderUseCaseBase> createOrderUseCaseProvider;

  Provider<RewardRegistrationUseCase> rewardRegistrationUseCaseProvider;

  /**
   * Not cached: each get constructs a new PurchaseHandler around the cached receipt store and
   * GameInfo. Its three order use cases come from ServiceModule factories that are not wrapped in
   * DoubleCheck.
   */
  Provider<PurchaseHandler> purchaseHandlerProvider;

  Provider<PaymentManager> paymentManagerProvider;

  Provider<SocialManager> socialManagerProvider;

  Provider<ConfigRequestHandler> configRequestHandlerProvider;

  Provider<LatencyConfigTask> latencyConfigTaskProvider;

  Provider<RepositoryUseCase> repositoryUseCaseProvider;

  Provider<LatencyMonitor> latencyMonitorProvider;

  Provider<ApolloDiscoveryService2> apolloDiscoveryService2Provider;

  Provider<UpdateUserUseCase> updateUserUseCaseProvider;

  Provider<ApolloDiscoveryBaseUseCase> apolloDiscoveryBaseUseCaseProvider;

  Provider<ApolloMessageCountHandler> apolloMessageCountHandlerProvider;

  Provider<ApolloMessageCountUseCase2> apolloMessageCountUseCase2Provider;

  Provider<InAppMessageQueue> inAppMessageQueueProvider;

  /** @QualifierAnnotation CoroutineScope: the SDK's IO scope. */
  Provider<CoroutineScope> sdkScopeProvider;

  /** @MainScopeQualifier CoroutineScope: the main-thread scope, a child of the SDK scope. */
  Provider<CoroutineScope> mainScopeProvider;

  Provider<String> ironSourceConfigFileNameProvider;

  Provider<IronSourceInfo> ironSourceInfoProvider;

  /** ServiceModule's @Singleton use cases that the screens' view models take (EmptyViewModel, ZingIdViewModel). */
  Provider<ZingIDForgotPasswordUseCase> zingIdForgotPasswordUseCaseProvider;

  Provider<IronSourceUseCase> ironSourceUseCaseProvider;

  Provider<MetaAudienceNetworkUseCaseBase> metaAudienceNetworkUseCaseProvider;

  /**
   * The modules are assigned before initialize runs because the factory calls there read these
   * fields at once; calling initialize first would pass null modules to them. The Context goes
   * only into contextProvider.
   */
  private DaggerPassSdkComponent(Context context) {
    this.sdkModule = new SdkModule();
    this.gameModule = new GameModule();
    this.storageModule = new StorageModule();
    this.cryptoModule = new CryptoModule();
    this.sdkConfigModule = new SdkConfigModule();
    this.serviceModule = new ServiceModule();
    this.executorModule = new ExecutorModule();
    this.apiModule = new ApiModule();
    this.logFlowModule = new LogFlowModule();
    this.ironSourceModule = new IronSourceModule();
    this.exceptionModule = new ExceptionModule();
    this.paymentModule = new PaymentModule();
    initialize(context);
  }

  /**
   * Each call returns a fresh Builder, and each build() returns a separate component whose
   * DoubleCheck caches are its own. Two components would therefore each build their own PrefStore,
   * config repositories and SDKLogDatabase when these are first asked for.
   */
  public static PassSdkComponent.Builder newBuilder() {
    return new Builder();
  }

  /**
   * Order matters wherever a provider field is passed as an argument: the factory keeps the
   * field's value at that moment, so a field that is still unassigned would be kept as null. For
   * example, moving the gameInfoProvider line below voiceEngineManagerProvider would give
   * SessionFactory a null provider. Lambdas are different: they read fields through this only when
   * get runs, so the fields they name may be assigned later. The DoubleCheck wrappers defer their
   * work until first get.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Context context) {
    // InstanceFactory.create rejects null; Builder.context has already checked the Context.
    this.contextProvider = InstanceFactory.create(context);
    this.applicationContextProvider = DoubleCheck.provider(StorageModuleContextFactory.create(storageModule, contextProvider));
    this.prefNameProvider = DoubleCheck.provider(StringFactory.create(storageModule));
    // One cached Boolean feeds both the SharedPreferences and the PrefStore below, so within a
    // component the two never receive different flag values.
    this.encryptedPrefsEnabledProvider = DoubleCheck.provider(StorageModuleFlagFactory.create(storageModule));
    this.sharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesFactory.create(storageModule, applicationContextProvider, prefNameProvider, encryptedPrefsEnabledProvider));
    this.prefStoreProvider = DoubleCheck.provider(PrefStoreFactory.create(applicationContextProvider, prefNameProvider, sharedPreferencesProvider, encryptedPrefsEnabledProvider));
    // The lambda reads applicationContextProvider and prefNameProvider only on the first get, and
    // DoubleCheck keeps the result. The key-set and key-alias names are therefore taken from
    // CryptoModule once per component, and byteCipherProvider wraps this same SdkCore2.
    this.cipherProvider = DoubleCheck.provider((Provider<SdkCore2>) () -> cryptoModule.provideCipherProvider(applicationContextProvider.get(), cryptoModule.getKeySetName(), cryptoModule.getKeyAliasName(), prefNameProvider.get()));
    this.byteCipherProvider = DoubleCheck.provider((Provider<ByteCipher>) () -> cryptoModule.provideSecureStore(cipherProvider.get()));
    // The five config repositories take the same cached ByteCipher and application context. The
    // first get of any of them builds the cipher chain: context, preference name, SdkCore2, then
    // ByteCipher. Each repository is itself built once and is shared with later consumers,
    // including the subcomponents' injectors.
    this.gameConfigProvider = DoubleCheck.provider((Provider<ConfigRepository<GameConfig>>) () -> sdkConfigModule.provideGameConfig(applicationContextProvider.get(), byteCipherProvider.get()));
    this.paymentConfigProvider = DoubleCheck.provider((Provider<ConfigRepository<PaymentConfig>>) () -> sdkConfigModule.providePaymentConfig(applicationContextProvider.get(), byteCipherProvider.get()));
    this.trackingConfigProvider = DoubleCheck.provider((Provider<ConfigRepository<TrackingConfig>>) () -> sdkConfigModule.provideTrackingConfig(applicationContextProvider.get(), byteCipherProvider.get()));
    this.userConfigProvider = DoubleCheck.provider((Provider<ConfigRepository<UserConfig>>) () -> sdkConfigModule.provideUserConfig(applicationContextProvider.get(), byteCipherProvider.get()));
    this.zaloConfigProvider = DoubleCheck.provider(ZaloConfigFactory.create(sdkConfigModule, applicationContextProvider, byteCipherProvider));
    // The log name is computed once and names the SDKLogDatabase built on its first get. That
    // database is shared by UserInfoLoader, the tracking, Apollo-tracking and base-tracking
    // bindings, and DataStoreMigrator.
    this.logNameProvider = DoubleCheck.provider((Provider<String>) () -> sdkConfigModule.provideLogName());
    this.sdkLogDatabaseProvider = DoubleCheck.provider(SDKLogDatabaseFactory.create(sdkConfigModule, applicationContextProvider, logNameProvider));
    // Used as returned, without DoubleCheck, so whether one LogFlowRuid is shared rests on the
    // provider getInstance gives back. Most use cases in SdkSubcomponentImpl and every social
    // login controller take it.
    this.logFlowRuidProvider = RemoteDataSourceFactory.getInstance();
    // Both repositories take the raw contextProvider rather than the application context, together
    // with the same LogFlowRuid provider; each is cached.
    this.userRepositoryProvider = DoubleCheck.provider((Provider<UserRepository>) () -> logFlowModule.provideLogFlow(contextProvider.get(), logFlowRuidProvider.get()));
    this.offlineUserRepositoryProvider = DoubleCheck.provider(ContextSessionFactory.create(contextProvider, logFlowRuidProvider));
    this.languageManagerProvider = DoubleCheck.provider(LocaleHelperFactory.create(gameConfigProvider, userRepositoryProvider));
    this.assetFileNameProvider = DoubleCheck.provider(AssetFileNameFactory.create(gameModule));
    // Needs the application context, the game config repository, the language manager (itself
    // built on the game config and the user repository) and the asset file name. Once cached, this
    // is the GameInfo that the trackers, view models and managers below share.
    this.gameInfoProvider = DoubleCheck.provider(GameInfoFactory.create(gameModule, applicationContextProvider, gameConfigProvider, languageManagerProvider, assetFileNameProvider));
    this.voiceEngineManagerProvider = DoubleCheck.provider(SessionFactory.create(gameInfoProvider, userConfigProvider));
    this.secureAcnCheckerProvider = DoubleCheck.provider(UserGameConfigFactory.create(gameConfigProvider, userConfigProvider));
    // Takes the preference store, the flag, all five config repositories and the log database: the
    // same cached objects that DataStoreMigrator receives.
    this.userInfoLoaderProvider = UserInfoLoaderFactory.create(prefStoreProvider, applicationContextProvider, encryptedPrefsEnabledProvider, userConfigProvider, gameConfigProvider, zaloConfigProvider, trackingConfigProvider, paymentConfigProvider, sdkLogDatabaseProvider);
    this.userMigrationManagerProvider = DoubleCheck.provider(SessionManagerFactory2.create(userInfoLoaderProvider));
    this.permissionUseCaseProvider = () -> serviceModule.providePermissionUseCase();
    // The cached lifecycle tracker is given the permission provider rather than an instance,
    // together with the cached migration manager.
    this.activityLifecycleTrackerProvider = DoubleCheck.provider(HelperFactory.create(applicationContextProvider, userMigrationManagerProvider, permissionUseCaseProvider));
    this.acceptPolicyTrackingUseCaseProvider = ApiModuleDependencyFactory.create(apiModule);
    this.trackingUseCaseProvider = ProvideTrackingUseCaseFactory.create(serviceModule, prefStoreProvider, acceptPolicyTrackingUseCaseProvider, sdkLogDatabaseProvider, trackingConfigProvider);
    // The ApiModule bindings in this group are not wrapped in DoubleCheck. Only the ServiceModule
    // holders built on them (boot info, country, Apollo tracking) are cached, so asking for a
    // holder twice returns the same holder while the API factories stay uncached.
    this.bootUseCase2Provider = BootUseCase2Factory.create(apiModule);
    this.bootInfoRepositoryHolderProvider = DoubleCheck.provider(GameConfigFactory.create(serviceModule, bootUseCase2Provider, gameConfigProvider, gameInfoProvider, userRepositoryProvider));
    this.countryRepository2Provider = CountryRepository2Factory.create(apiModule);
    this.countryRepositoryHolderProvider = DoubleCheck.provider(ServiceProviderFactory2.create(serviceModule, countryRepository2Provider));
    this.apolloTrackingUseCaseProvider = ApolloTrackingUseCaseFactory.create(apiModule);
    this.apolloTrackingUseCaseHolderProvider = DoubleCheck.provider(SdkLogFactory.create(serviceModule, apolloTrackingUseCaseProvider, sdkLogDatabaseProvider));
    this.trackingRepositoryProvider = TrackingRepositoryFactory.create(apiModule);
    this.submitTrackingUseCase2Provider = SubmitTrackingUseCaseFactory.create(serviceModule, trackingRepositoryProvider);
    this.logUseCaseProvider = LogUseCaseFactory.create(apiModule);
    this.abstractLogSenderProvider = AbstractLogSenderFactory.create(serviceModule, logUseCaseProvider);
    // Not cached. It combines GameInfo, the user and game configs, a submit-tracking use case, a
    // log sender and the cached lifecycle tracker. SdkCore, ZingIdViewModel,
    // LoginWithEmailViewModel and LoginViewModel2 each ask for it.
    this.loginSuccessTrackerProvider = SessionManagerFactory3.create(serviceModule, gameInfoProvider, userConfigProvider, submitTrackingUseCase2Provider, abstractLogSenderProvider, activityLifecycleTrackerProvider, gameConfigProvider);
    this.uncaughtExceptionHandlerProvider = UncaughtHandlerFactory.create(exceptionModule);
    // The UncaughtExceptionHandler from ExceptionModule is not wrapped in DoubleCheck, but the
    // crash handler built on it and on the lifecycle tracker is built once.
    this.crashHandlerProvider = DoubleCheck.provider(CrashHandlerFactory.create(uncaughtExceptionHandlerProvider, activityLifecycleTrackerProvider));
    // Unscoped, so FacebookSdk.isInitialized is checked again on each get. A get made before the
    // Facebook SDK starts returns null; one made after returns a new AppEventsLogger.
    this.facebookLoggerProvider = () -> FacebookSdk.isInitialized() ? AppEventsLogger.newLogger(applicationContextProvider.get()) : null;
    this.firebaseAnalyticsProvider = () -> FirebaseAnalytics.getInstance(applicationContextProvider.get());
    this.cleverTapProvider = () -> CleverTapAPI.getDefaultInstance(applicationContextProvider.get());
    this.passLogUseCaseProvider = PassLogUseCaseFactory.create(apiModule);
    this.baseTrackingUseCaseProvider = DoubleCheck.provider(SdkServiceFactory.create(serviceModule, gameInfoProvider, passLogUseCaseProvider, sdkLogDatabaseProvider, prefStoreProvider));
    this.appsFlyerTrackerProvider = DoubleCheck.provider((Provider<AppsFlyerTracker>) () -> new AppsFlyerTracker(applicationContextProvider.get(), gameInfoProvider.get()));
    this.facebookTrackerProvider = DoubleCheck.provider(GameInfoObjectFactory.create(facebookLoggerProvider, gameInfoProvider));
    // getInstance is called once, inside the cached lambda, when the Firebase tracker is first
    // built. The same holds for CleverTapAPI.getDefaultInstance in the CleverTap tracker below.
    // SdkCore, by contrast, receives cleverTapProvider itself, and each get of that provider calls
    // getDefaultInstance again.
    this.firebaseTrackerProvider = DoubleCheck.provider((Provider<FirebaseTracker>) () -> new FirebaseTracker(firebaseAnalyticsProvider.get(), gameInfoProvider.get()));
    this.vngGamesIdTrackingProvider = DoubleCheck.provider(GameIdTrackingFactory.create(userRepositoryProvider, gameInfoProvider));
    this.passLogTrackerProvider = DoubleCheck.provider(TrackerFactory.create(gameInfoProvider, baseTrackingUseCaseProvider, trackingConfigProvider));
    this.appsFlyerAdRevenueTrackerProvider = DoubleCheck.provider(AppsFlyerAdRevenueTrackerFactory.create(applicationContextProvider, gameInfoProvider));
    this.cleverTapTrackerProvider = DoubleCheck.provider((Provider<CleverTapTracker>) () -> new CleverTapTracker(cleverTapProvider.get(), gameInfoProvider.get()));
    this.thinkingDataTrackerProvider = DoubleCheck.provider(ThinkingDataTrackerFactory.create(gameInfoProvider));
    this.trackingApolloSenderProvider = DoubleCheck.provider(TrackingApolloSenderFactory.create(gameInfoProvider, apolloTrackingUseCaseHolderProvider));
    // The hub gets the providers of nine cached trackers plus GameInfo. Because each tracker is
    // cached, the hub and any other consumer of those providers share the same tracker objects.
    this.trackingHubProvider = DoubleCheck.provider(TrackingHubFactory.create(appsFlyerTrackerProvider, facebookTrackerProvider, firebaseTrackerProvider, vngGamesIdTrackingProvider, passLogTrackerProvider, appsFlyerAdRevenueTrackerProvider, cleverTapTrackerProvider, thinkingDataTrackerProvider, trackingApolloSenderProvider, gameInfoProvider));
    this.receiptStoreProvider = DoubleCheck.provider(ReceiptStoreFactory.create(paymentConfigProvider));
    // The billing manager and the retrier are not cached, though both sit on the one cached
    // ReceiptStore.
    this.billingManagerProvider = ProvideBillingManagerFactory.create(paymentModule, receiptStoreProvider);
    this.pendingReceiptRetrierProvider = ProvidePendingReceiptRetrierFactory.create(paymentModule, receiptStoreProvider);
    this.remoteOrderApiProvider = RemoteOrderApiFactory.create(apiModule);
    // The verify-receipt, create-order and reward-registration use cases all start from the same
    // RemoteOrderApi factory, which is not cached.
    this.verifyReceiptUseCaseProvider = ProvidesBaseUseCase3Factory.create(serviceModule, remoteOrderApiProvider);
    this.createOrderUseCaseProvider = CreateOrderUseCaseFactory.create(serviceModule, remoteOrderApiProvider);
    this.rewardRegistrationUseCaseProvider = ServiceModuleRewardRegistrationUseCaseFactory.create(serviceModule, remoteOrderApiProvider);
    this.purchaseHandlerProvider = () -> new PurchaseHandler(receiptStoreProvider.get(), verifyReceiptUseCaseProvider.get(), createOrderUseCaseProvider.get(), rewardRegistrationUseCaseProvider.get(), gameInfoProvider.get());
    // Not cached; SdkCore's injector receives this provider.
    this.paymentManagerProvider = PaymentManagerFactory.create(billingManagerProvider, pendingReceiptRetrierProvider, purchaseHandlerProvider, gameInfoProvider, receiptStoreProvider, gameConfigProvider);
    // The cached SocialManager. The social subcomponent injects a SocialCreator provider into a
    // SocialManager, and SocialViewModel and LoginViewModel2 take this same instance.
    this.socialManagerProvider = DoubleCheck.provider(SocialManagerFactory.create(sdkModule));
    this.configRequestHandlerProvider = ProvidesConfigRequestHandlerFactory.create(apiModule);
    // Both lambdas pass the same uncached ConfigRequestHandler factory into ServiceModule, and
    // each get runs the module method again. LoginUseCaseFactory builds the latency monitor from
    // them, and the monitor is itself uncached.
    this.latencyConfigTaskProvider = () -> serviceModule.provideLatencyConfigUseCase(configRequestHandlerProvider.get());
    this.repositoryUseCaseProvider = () -> serviceModule.provideUserUseCase(configRequestHandlerProvider.get());
    this.latencyMonitorProvider = LoginUseCaseFactory.create(latencyConfigTaskProvider, repositoryUseCaseProvider, gameInfoProvider);
    this.apolloDiscoveryService2Provider = ApiModuleDiscoveryServiceFactory.create(apiModule);
    this.updateUserUseCaseProvider = UpdateUserFactory.create(apiModule);
    // The Apollo discovery use case is built from an uncached discovery service and an uncached
    // update-user use case. LoginSuccessHandler and SdkCore ask for it, and
    // updateUserUseCaseProvider also feeds LoginViewModel2.
    this.apolloDiscoveryBaseUseCaseProvider = ProvideUseCaseFactory.create(serviceModule, apolloDiscoveryService2Provider, updateUserUseCaseProvider);
    this.apolloMessageCountHandlerProvider = ApiModuleMessageCountHandlerFactory.create(apiModule);
    this.apolloMessageCountUseCase2Provider = ProvideSessionRepositoryFactory.create(serviceModule, apolloMessageCountHandlerProvider);
    // The cached in-app message queue from GameModule, shared by SdkCore and
    // ApolloDiscoveryHandler2.
    this.inAppMessageQueueProvider = DoubleCheck.provider(ProvidesInAppMessageQueueFactory.create(gameModule));
    this.sdkScopeProvider = DoubleCheck.provider(ScopeFactory.create(sdkModule));
    // The main scope's factory is given the SDK scope's provider. Both are cached, so SdkCore's
    // two scope fields refer to one SDK scope and its one main-thread child.
    this.mainScopeProvider = DoubleCheck.provider(ProvidedScopeFactory.create(sdkModule, sdkScopeProvider));
    this.ironSourceConfigFileNameProvider = DoubleCheck.provider(StringProvideFactory.create(ironSourceModule));
    // The IronSource config file name is read once. The info built from it is cached and shared by
    // SdkCore and the IronSource use case.
    this.ironSourceInfoProvider = DoubleCheck.provider((Provider<IronSourceInfo>) () -> ironSourceModule.provideIronSourceInfo(ironSourceConfigFileNameProvider.get()));
    this.zingIdForgotPasswordUseCaseProvider = DoubleCheck.provider((Provider<ZingIDForgotPasswordUseCase>) () -> serviceModule.provideZingIDForgotPasswordUseCase());
    // Built once from the application context, GameInfo, the IronSource info and the user config;
    // EmptyViewModel's factory receives it.
    this.ironSourceUseCaseProvider = DoubleCheck.provider((Provider<IronSourceUseCase>) () -> serviceModule.provideIronSourceUseCase(applicationContextProvider.get(), gameInfoProvider.get(), ironSourceInfoProvider.get(), userConfigProvider.get()));
    this.metaAudienceNetworkUseCaseProvider = DoubleCheck.provider((Provider<MetaAudienceNetworkUseCaseBase>) () -> serviceModule.provideMetaAudienceNetworkUseCase(applicationContextProvider.get()));
  }

  @Override
  public void inject(SdkCore sdkCore) {
    injectSdkCore(sdkCore);
  }

  /**
   * A new members injector is made on every call and handed twenty-eight providers, not instances.
   * The caching of each binding therefore decides what SdkCore gets: cached ones such as GameInfo
   * are shared, while uncached ones such as the payment manager and the tracking use case are
   * produced by their factories on each request.
   */
  private SdkCore injectSdkCore(SdkCore instance) {
    SdkCoreMembersInjector.create(contextProvider, activityLifecycleTrackerProvider, voiceEngineManagerProvider, secureAcnCheckerProvider, prefStoreProvider, gameInfoProvider, languageManagerProvider, bootInfoRepositoryHolderProvider, countryRepositoryHolderProvider, apolloTrackingUseCaseHolderProvider, loginSuccessTrackerProvider, trackingUseCaseProvider, crashHandlerProvider, trackingHubProvider, paymentManagerProvider, socialManagerProvider, userMigrationManagerProvider, latencyMonitorProvider, gameConfigProvider, userConfigProvider, trackingConfigProvider, apolloDiscoveryBaseUseCaseProvider, apolloMessageCountUseCase2Provider, inAppMessageQueueProvider, mainScopeProvider, sdkScopeProvider, cleverTapProvider, ironSourceInfoProvider).injectMembers(instance);
    return instance;
  }

  @Override
  public SdkSubcomponent3.Builder builder() {
    return new SdkSubcomponent3Builder();
  }

  @Override
  public SdkSubcomponent.Builder subcomponentBuilder() {
    return new SdkSubcomponentBuilder();
  }

  /**
   * Same as subcomponentBuilder: both return a new SdkSubcomponentBuilder. Since
   * SdkSubcomponentImpl has no fields of its own, components from either method inject identically
   * through the parent's providers.
   */
  @Override
  public SdkSubcomponent.Builder useCaseComponentBuilder() {
    return new SdkSubcomponentBuilder();
  }

  @Override
  public MainSubcomponent.Builder mainSubcomponentBuilder() {
    return new MainSubcomponentBuilder();
  }

  @Override
  public CrashlyticsSubcomponent.CrashlyticsSubcomponentBuilder registrarComponentBuilder() {
    return new CrashlyticsSubcomponentBuilder();
  }

  /**
   * Same as registrarComponentBuilder; CrashlyticsSubcomponentImpl has no state of its own either.
   */
  @Override
  public CrashlyticsSubcomponent.CrashlyticsSubcomponentBuilder crashlyticsComponentBuilder() {
    return new CrashlyticsSubcomponentBuilder();
  }

  @Override
  public AppSubcomponent.Builder socketComponentBuilder() {
    return new AppSubcomponentBuilder();
  }

  /**
   * Same as socketComponentBuilder, but each AppSubcomponentImpl that is built creates its own
   * NetworkModule. The OkHttpClient factories of separate components therefore come from separate
   * module objects.
   */
  @Override
  public AppSubcomponent.Builder apolloSocketComponentBuilder() {
    return new AppSubcomponentBuilder();
  }

  private final class SdkSubcomponentBuilder implements SdkSubcomponent.Builder {
    @Override
    public SdkSubcomponent build() {
      return new SdkSubcomponentImpl();
    }
  }

  /** The use cases' component: each gets its LogFlowRuid (and the config stores it declares). */
  private final class SdkSubcomponentImpl implements SdkSubcomponent {
    @Override
    public void inject(MessageCountUseCase instance) {
      // Each inject call here makes a new members injector over the parent's providers; nothing is
      // cached in this class.
      MessageCountUseCaseMembersInjector.create(logFlowRuidProvider).injectMembers(instance);
    }

    @Override
    public void inject(IronSourceUseCase2 instance) {
      IronSourceUseCase2MembersInjector.create(logFlowRuidProvider).injectMembers(instance);
    }

    @Override
    public void inject(UpdateExtInfoUseCase3 instance) {
      UpdateExtInfoUseCase3MembersInjector.create(logFlowRuidProvider).injectMembers(instance);
    }

    @Override
    public void inject(LatencyConfigUseCase instance) {
      LatencyConfigUseCaseMembersInjector.create(logFlowRuidProvider).injectMembers(instance);
    }

    @Override
    public void inject(EmailForgotPasswordInteractor instance) {
      EmailForgotPasswordInteractorMembersInjector.create(logFlowRuidProvider, gameConfigProvider).injectMembers(instance);
    }

    @Override
    public void inject(PopupLoginExecutor instance) {
      PopupLoginExecutorMembersInjector.create(logFlowRuidProvider, gameConfigProvider).injectMembers(instance);
    }

    @Override
    public void inject(PassLogUseCaseImpl instance) {
      PassLogUseCaseImplMembersInjector.create(logFlowRuidProvider).injectMembers(instance);
    }

    @Override
    public void inject(BootstrapController instance) {
      BootstrapControllerMembersInjector.create(logFlowRuidProvider).injectMembers(instance);
    }

    @Override
    public void inject(DetectCountryUseCase instance) {
      DetectCountryUseCaseMembersInjector.create(logFlowRuidProvider).injectMembers(instance);
    }

    @Override
    public void inject(ApolloTrackingLogSender instance) {
      ApolloTrackingLogSenderMembersInjector.create(logFlowRuidProvider).injectMembers(instance);
    }

    @Override
    public void inject(ApolloAppInboxCategoryUseCase3 instance) {
      InboxCategoryUseCaseMembersInjector.create(logFlowRuidProvider).injectMembers(instance);
    }

    @Override
    public void inject(MappingGuestUseCase2 instance) {
      // MappingGuestUseCase2 is handled by GameConfigMembersInjector, with the LogFlowRuid and the
      // cached game config.
      GameConfigMembersInjector.create(logFlowRuidProvider, gameConfigProvider).injectMembers(instance);
    }

    @Override
    public void inject(UpdateUserFromSocialUseCase instance) {
      // Needs both the game and the user config repositories, like CreateUserFromSocialFlow below.
      UpdateUserFromSocialUseCaseMembersInjector.create(logFlowRuidProvider, gameConfigProvider, userConfigProvider).injectMembers(instance);
    }

    @Override
    public void inject(CreateOrderHandler instance) {
      CreateOrderHandlerMembersInjector.create(logFlowRuidProvider, gameConfigProvider).injectMembers(instance);
    }

    @Override
    public void inject(SubmitTrackingUseCase3 instance) {
      SubmitTrackingUseCase3MembersInjector.create(logFlowRuidProvider, gameConfigProvider).injectMembers(instance);
    }

    @Override
    public void inject(SecureAccountUseCase3 instance) {
      SecureAccountUseCase3MembersInjector.create(logFlowRuidProvider).injectMembers(instance);
    }

    @Override
    public void inject(InitSecureAccountUseCase2 instance) {
      InitSecureAccountUseCase2MembersInjector.create(logFlowRuidProvider).injectMembers(instance);
    }

    @Override
    public void inject(VerifyReceiptInfoUseCase instance) {
      VerifyReceiptInfoUseCaseMembersInjector.create(logFlowRuidProvider).injectMembers(instance);
    }

    @Override
    public void inject(MetaAudienceNetworkUseCaseImpl instance) {
      MetaAudienceNetworkMembersInjector.create(logFlowRuidProvider).injectMembers(instance);
    }

    @Override
    public void inject(ZingIDForgotPasswordUseCaseImpl instance) {
      ZingIDForgotPasswordUseCaseMembersInjector.create(logFlowRuidProvider).injectMembers(instance);
    }

    @Override
    public void inject(ActivityLifecycleTracker instance) {
      // The only target here without a LogFlowRuid. It receives the permission use case provider,
      // and each get of that provider runs ServiceModule's method.
      HelperInjector.create(permissionUseCaseProvider).injectMembers(instance);
    }

    @Override
    public void inject(AIHelpUseCase instance) {
      AIHelpUseCaseMembersInjector.create(logFlowRuidProvider).injectMembers(instance);
    }

    @Override
    public void inject(MarkInboxMessageReadUseCase instance) {
      ApiRepositoryInjector.create(logFlowRuidProvider).injectMembers(instance);
    }

    @Override
    public void inject(CreateUserFromSocialFlow instance) {
      GameConfigMembersInjector2.create(logFlowRuidProvider, gameConfigProvider, userConfigProvider).injectMembers(instance);
    }

    @Override
    public void inject(RewardRegistrationUseCaseImpl instance) {
      ContextMembersInjector.create(logFlowRuidProvider).injectMembers(instance);
    }

    @Override
    public void inject(GetMessagesUseCase instance) {
      ToolbarMembersInjector.create(logFlowRuidProvider).injectMembers(instance);
    }

    @Override
    public void inject(RecoveryGuestUseCase2 instance) {
      RecoveryGuestUseCase2MembersInjector.create(logFlowRuidProvider, gameConfigProvider).injectMembers(instance);
    }

    @Override
    public void inject(PolicyTrackingLogSender instance) {
      PolicyTrackingLogSenderMembersInjector.create(logFlowRuidProvider, userConfigProvider).injectMembers(instance);
    }

    @Override
    public void inject(PermissionRequestHandler instance) {
      PermissionRequestHandlerMembersInjector.create(logFlowRuidProvider, gameConfigProvider).injectMembers(instance);
    }

    @Override
    public void inject(GuestForgotPasswordUseCase instance) {
      // No injector was kept for this class: its members are its BaseUseCase's LogFlowRuid and
      // its own gameConfig.
      BaseUseCaseMembersInjector.create(logFlowRuidProvider).injectMembers(instance);
      // Runs after the base members; the value is the component's cached game config repository.
      instance.gameConfig = gameConfigProvider.get();
    }

    @Override
    public void inject(SendLogUseCase instance) {
      BaseUseCaseMembersInjector.create(logFlowRuidProvider).injectMembers(instance);
    }

    @Override
    public void inject(EventButtonExecutor instance) {
      BaseUseCaseMembersInjector.create(logFlowRuidProvider).injectMembers(instance);
    }

    @Override
    public void inject(LoginSuccessHandler instance) {
      // Only this field is set, from the uncached discovery use case provider.
      instance.apolloDiscoveryUseCase = apolloDiscoveryBaseUseCaseProvider.get();
    }

    @Override
    public void inject(ApolloDiscoveryHandler2 instance) {
      SessionActivityInjector.create(logFlowRuidProvider).injectMembers(instance);
      instance.inAppMessageStore = inAppMessageQueueProvider.get();
      // Both values are cached singletons, so every ApolloDiscoveryHandler2 injected in one
      // component shares the queue and the offline repository.
      instance.platform = offlineUserRepositoryProvider.get();
    }

    @Override
    public void inject(InvalidateSecureAccountUseCase3 instance) {
      SessionFragmentInjector.create(logFlowRuidProvider).injectMembers(instance);
    }

    @Override
    public void inject(TranslateUseCase2 instance) {
      GameConfigMembersInjector3.create(logFlowRuidProvider, gameConfigProvider).injectMembers(instance);
    }

    @Override
    public void inject(LatencyTrackingUseCaseImpl instance) {
      RepositoryUseCaseMembersInjector.create(logFlowRuidProvider).injectMembers(instance);
    }
  }

  private final class SdkSubcomponent3Builder implements SdkSubcomponent3.Builder {
    @Override
    public SdkSubcomponent3 build() {
      return new SdkSubcomponent3Impl();
    }
  }

  /** For DataStoreMigrator (the config stores and the log database) and PassWorker. */
  private final class SdkSubcomponent3Impl implements SdkSubcomponent3 {
    @Override
    public void inject(DataStoreMigrator p0) {
      // Receives the same cached config repositories and log database that UserInfoLoader and the
      // use cases get.
      SdkConfigMembersInjector.create(userConfigProvider, gameConfigProvider, zaloConfigProvider, trackingConfigProvider, paymentConfigProvider, sdkLogDatabaseProvider).injectMembers(p0);
    }

    @Override
    public void inject(PassWorker p0) {
      // PassWorker gets only the game config repository.
      PassWorkerMembersInjector.create(gameConfigProvider).injectMembers(p0);
    }
  }

  private final class MainSubcomponentBuilder implements MainSubcomponent.Builder {
    @Override
    public MainSubcomponent build() {
      return new MainSubcomponentImpl();
    }
  }

  /** The repositories' component: each gets its executors from ExecutorModule. */
  private final class MainSubcomponentImpl implements MainSubcomponent {
    @Override
    public void inject(TrackingUseCase target) {
      // Only the LogFlowRuid provider, unlike the executor-based targets that follow.
      TrackingUseCaseMembersInjector.create(logFlowRuidProvider).injectMembers(target);
    }

    @Override
    public void inject(MessageCountUseCase target) {
      // Injected exactly as SdkSubcomponentImpl injects it, so either component can be used for
      // it.
      MessageCountUseCaseMembersInjector.create(logFlowRuidProvider).injectMembers(target);
    }

    @Override
    public void inject(ForgotPasswordUseCase target) {
      // ForgotPasswordUseCase declares no injected member.
    }

    @Override
    public void inject(SecureAccountUseCase target) {
      // SecureAccountUseCase declares no injected member.
    }

    @Override
    public void inject(EventButtonUseCase target) {
      // EventButtonUseCase declares no injected member.
    }

    @Override
    public void inject(ApolloDiscoveryHandler target) {
      // ApolloDiscoveryUseCaseFactory is created anew on each inject call, around the component's
      // one ExecutorModule.
      ApolloDiscoveryHandlerInjector.create(ApolloDiscoveryUseCaseFactory.create(executorModule)).injectMembers(target);
    }

    @Override
    public void inject(TranslateExecutor target) {
      TranslateExecutorInjector.create(FreeTranslateExecutorFactory.create(executorModule), ProvideTranslateApiFactory.create(executorModule)).injectMembers(target);
    }

    @Override
    public void inject(InvalidateSecureAccountUseCase2 target) {
      InvalidateSecureAccountUseCase2Injector.create(InvalidateSecureAccountFactory.create(executorModule)).injectMembers(target);
    }

    @Override
    public void inject(PurchaseUseCases target) {
      MultiDependencyInjector.create(VerifyReceiptRequestBaseFactory.create(executorModule), CreateOrderApiFactory.create(executorModule), RewardRegistrationApiFactory.create(executorModule)).injectMembers(target);
    }

    @Override
    public void inject(AcceptPolicyTrackingUseCase2 target) {
      // The lambda calls provideAcceptPolicyExecutor each time the injector asks the provider, not
      // when the lambda is made.
      DataMembersInjector.create(() -> executorModule.provideAcceptPolicyExecutor()).injectMembers(target);
    }

    @Override
    public void inject(BootInfoLoader2 target) {
      // The home-module executor also takes the cached game config repository; CountryInfoFetcher
      // below follows the same shape.
      ServiceMembersInjector2.create(HomeModuleFactory.create(executorModule, gameConfigProvider), BootRequestHandlerFactory.create(executorModule)).injectMembers(target);
    }

    @Override
    public void inject(CountryInfoFetcher target) {
      CountryInfoFetcherMembersInjector.create(ProvidesCountryRepositoryFactory.create(executorModule, gameConfigProvider), ProvidesCountryApiFactory.create(executorModule)).injectMembers(target);
    }

    @Override
    public void inject(EmailForgotPasswordHandler target) {
      EmailForgotPasswordHandlerMembersInjector.create(EmailForgotPasswordUseCaseFactory.create(executorModule)).injectMembers(target);
    }

    @Override
    public void inject(ExecutorHolder target) {
      DependencyFieldInjector.create(CreateUserTaskFactory.create(executorModule)).injectMembers(target);
    }

    @Override
    public void inject(MappingGuestUseCase3 target) {
      // No injector was kept for this class: its one member is the executor.
      target.executor = ProvideMappingGuestRequestHandlerFactory.create(executorModule).get();
    }

    @Override
    public void inject(RecoveryGuestUseCaseImpl target) {
      ProviderFieldMembersInjector.create(RecoveryGuestApiFactory.create(executorModule)).injectMembers(target);
    }

    @Override
    public void inject(RequestExecutors target) {
      RequestExecutorsMembersInjector.create(ProvideLatencyTrackingApiFactory.create(executorModule), ProvidesBaseRequestFactory.create(executorModule)).injectMembers(target);
    }

    @Override
    public void inject(SdkInjectedExecutorHolder target) {
      SdkInjectedExecutorHolderMembersInjector.create(ProvideSecureStorageFactory.create(executorModule)).injectMembers(target);
    }

    @Override
    public void inject(SendLogRequestHandler target) {
      SendLogRequestHandlerMembersInjector.create(LogRequestHandlerFactory.create(executorModule)).injectMembers(target);
    }

    @Override
    public void inject(SubmitTrackingUseCase target) {
      SubmitTrackingUseCaseMembersInjector.create(SubmitTrackingApiFactory.create(executorModule)).injectMembers(target);
    }

    @Override
    public void inject(UpdateExtInfoHandler target) {
      UpdateExtInfoHandlerMembersInjector.create(ProvideLocalStorageFactory.create(executorModule)).injectMembers(target);
    }

    @Override
    public void inject(UserUseCase target) {
      UserUseCaseMembersInjector.create(SecureAccountRequestHandlerFactory.create(executorModule)).injectMembers(target);
    }

    @Override
    public void inject(ApolloAppInboxCategoryUseCase2 target) {
      ApolloAppInboxCategoryUseCase2MembersInjector.create(ExecutorModuleCategoryRepositoryFactory.create(executorModule)).injectMembers(target);
    }

    @Override
    public void inject(ApolloMessageCountUseCase target) {
      // No injector was kept for this class: its one member is the executor.
      target.executor = ApolloMessageCountUseCaseFactory.create(executorModule).get();
    }

    @Override
    public void inject(ApolloTrackingTask target) {
      ApolloTrackingTaskMembersInjector.create(ApolloTrackingRepositoryFactory.create(executorModule)).injectMembers(target);
    }

    @Override
    public void inject(AppInboxMessageFetcher target) {
      ScreenDataMembersInjector.create(ExecutorModuleAppInboxServiceFactory.create(executorModule)).injectMembers(target);
    }

    @Override
    public void inject(AppInboxMessageReader target) {
      // No injector was kept for this class: its one member is the executor.
      target.executor = executorModule.provideAppInboxMessageRead();
    }

    @Override
    public void inject(ForgotPasswordRepository target) {
      // No injector was kept for this class: its one member is the executor.
      target.executor = executorModule.provideBaseEmailForgotPasswordService();
    }

    @Override
    public void inject(EventButtonUseCase2 target) {
      // This lambda and the two below call ExecutorModule when the injector asks for the value.
      EventButtonUseCase2MembersInjector.create(() -> executorModule.provideEventButtonService()).injectMembers(target);
    }

    @Override
    public void inject(InitSecureAccountAction target) {
      InitSecureAccountActionMembersInjector.create(() -> executorModule.provideSecureInitService()).injectMembers(target);
    }

    @Override
    public void inject(PopupLoginHandler target) {
      PopupLoginHandlerMembersInjector.create(() -> executorModule.providePopupLoginService()).injectMembers(target);
    }

    @Override
    public void inject(PassLogTarget target) {
      PassLogTargetMembersInjector.create(ProvidePassLogRepositoryFactory.create(executorModule)).injectMembers(target);
    }
  }

  private final class CrashlyticsSubcomponentBuilder implements CrashlyticsSubcomponent.CrashlyticsSubcomponentBuilder {
    @Override
    public CrashlyticsSubcomponent build() {
      return new CrashlyticsSubcomponentImpl();
    }
  }

  /** For the Crashlytics extensions: the game's id, version and config stores. */
  private final class CrashlyticsSubcomponentImpl implements CrashlyticsSubcomponent {
    @Override
    public void injectRegistrar(com.google.firebase.components.PassCrashlyticsRegistrar arg0) {
      // The registrar gets the cached game config and a game id that AppIdFactory computes from
      // GameModule and the cached GameInfo; a new factory is made for each id.
      arg0.setGameConfig(gameConfigProvider.get());
      arg0.setGameId(AppIdFactory.create(gameModule, gameInfoProvider).get());
    }

    @Override
    public void injectCrashlytics(com.google.firebase.crashlytics.internal.common.PassFirebaseCrashlytics arg0) {
      arg0.setGameId(AppIdFactory.create(gameModule, gameInfoProvider).get());
      // GameInfo's version ("gameVersion"); a missing one is given as an empty string, as
      // GameModule gives a missing game name.
      String gameVersion = gameInfoProvider.get().getVersion();
      arg0.setGameVersion(gameVersion != null ? gameVersion : "");
      // The user config repository is the component's cached one.
      arg0.setUserConfig(userConfigProvider.get());
    }
  }

  private final class AppSubcomponentBuilder implements AppSubcomponent.Builder {
    @Override
    public AppSubcomponent build() {
      return new AppSubcomponentImpl();
    }
  }

  /** For the sockets: NetworkModule's OkHttpClient, the game info and the config stores. */
  private final class AppSubcomponentImpl implements AppSubcomponent {
    /**
     * Made with each AppSubcomponentImpl, so its OkHttpClient factory serves this socket component
     * only.
     */
    private final NetworkModule networkModule = new NetworkModule();

    @Override
    public void inject(ApolloSocketManager client) {
      // The Apollo socket needs only the user config repository. SocketClient also needs the
      // application context, GameInfo, an OkHttpClient and the game config.
      ApolloSocketManagerMembersInjector.create(userConfigProvider).injectMembers(client);
    }

    @Override
    public void inject(SocketClient client) {
      SocketClientMembersInjector.create(applicationContextProvider, gameInfoProvider, OkHttpClientFactory.create(networkModule), gameConfigProvider).injectMembers(client);
    }
  }

  @Override
  public SocialSubcomponent.Builder socialComponentBuilder() {
    return new SocialSubcomponentBuilder();
  }

  private final class SocialSubcomponentBuilder implements SocialSubcomponent.Builder {
    private SocialType socialType;

    private SocialLoginCallback listener;

    @Override
    public SocialSubcomponentBuilder socialType(SocialType socialType) {
      // Rejects null at once with a NullPointerException. The listener setter below accepts null
      // and passes it to SocialCreator as given.
      this.socialType = Preconditions.checkNotNull(socialType);
      return this;
    }

    @Override
    public SocialSubcomponentBuilder listener(SocialLoginCallback socialLoginCallback) {
      this.listener = socialLoginCallback;
      return this;
    }

    @Override
    public SocialSubcomponent build() {
      // Throws IllegalStateException if socialType was never set; the listener stays optional.
      Preconditions.checkBuilderRequirement(socialType, SocialType.class);
      return new SocialSubcomponentImpl(socialType, listener);
    }
  }

  /**
   * The social login component: the login controllers bound into the SocialNavigator map
   * (ListenerBindingsModule, SocialLoginModule), each with LoginFlowController's members, and the
   * SocialCreator that picks the one of the builder's social type.
   */
  private final class SocialSubcomponentImpl implements SocialSubcomponent {
    private final SocialType socialType;

    private final SocialLoginCallback listener;

    private final SocialLoginModule socialLoginModule = new SocialLoginModule();

    private SocialSubcomponentImpl(SocialType socialType, SocialLoginCallback listener) {
      this.socialType = socialType;
      this.listener = listener;
    }

    /**
     * Builds a new LinkedHashMap on every call: twelve entries keyed by login class, in insertion
     * order. The lambda values build a fresh controller on every get; for example, get on the
     * FacebookSocial entry creates a FacebookSocial and sets its LogFlowRuid, user repository and
     * user config.
     */
    private Map<Class<? extends SocialNavigator>, Provider<SocialNavigator>> socialNavigatorMap() {
      Map<Class<? extends SocialNavigator>, Provider<SocialNavigator>> map = new LinkedHashMap<>();
      map.put(UnsupportedSocial.class, () -> {
        UnsupportedSocial instance = new UnsupportedSocial();
        SdkMembersInjector.create(logFlowRuidProvider, userRepositoryProvider, userConfigProvider).injectMembers(instance);
        return instance;
      });
      // The raw Provider casts let each factory's typed provider stand as a
      // Provider<SocialNavigator> value.
      map.put(GgidAuthHandler.class, (Provider) UserStateFactory.create(logFlowRuidProvider, userRepositoryProvider, userConfigProvider));
      map.put(ZingIdAuthHandler.class, (Provider) ZingIdAuthHandlerFactory.create(logFlowRuidProvider, userRepositoryProvider, userConfigProvider));
      map.put(EmailLoginProvider.class, (Provider) EmailLoginProviderFactory.create(logFlowRuidProvider, userRepositoryProvider, userConfigProvider));
      map.put(GoogleLoginProvider.class, (Provider) GoogleLoginProviderFactory.create(logFlowRuidProvider, userRepositoryProvider, userConfigProvider));
      map.put(AppleSocialLogin.class, (Provider) MultiInjectFactory.create(logFlowRuidProvider, userRepositoryProvider, userConfigProvider));
      map.put(InstagramSocial.class, (Provider) UserSessionFactory.create(logFlowRuidProvider, userRepositoryProvider, userConfigProvider));
      map.put(FacebookSocial.class, () -> {
        FacebookSocial instance = new FacebookSocial();
        SdkMembersInjector.create(logFlowRuidProvider, userRepositoryProvider, userConfigProvider).injectMembers(instance);
        return instance;
      });
      map.put(PhoneSignInHandler.class, () -> {
        PhoneSignInHandler instance = new PhoneSignInHandler();
        SdkMembersInjector.create(logFlowRuidProvider, userRepositoryProvider, userConfigProvider).injectMembers(instance);
        return instance;
      });
      // The only entry that also takes the Zalo config repository.
      map.put(ZaloActivity.class, (Provider) ConfigInjectedFactory.create(logFlowRuidProvider, userRepositoryProvider, userConfigProvider, zaloConfigProvider));
      map.put(GuestLoginMethod.class, (Provider) SdkDataSourceFactory.create(logFlowRuidProvider, userRepositoryProvider, userConfigProvider));
      // GoogleSocial has no factory of its own: SocialLoginModule wraps a GoogleLoginProvider made
      // for this get.
      map.put(GoogleSocial.class, () -> socialLoginModule.provideGoogleSocial(GoogleLoginProviderFactory.create(logFlowRuidProvider, userRepositoryProvider, userConfigProvider).get()));
      return map;
    }

    @Override
    public void inject(SocialManager socialManager) {
      // The SocialCreator is built inside a provider lambda. Each time the injector asks, a new
      // creator is made, with a newly built navigator map, from this subcomponent's social type
      // and listener and the cached GameInfo.
      PassMembersInjector.create(() -> new SocialCreator(socialType, listener, socialNavigatorMap(), gameInfoProvider.get())).injectMembers(socialManager);
    }
  }

  @Override
  public FragmentSubcomponent.Builder fragmentComponentBuilder() {
    return new FragmentSubcomponentBuilder();
  }

  private final class FragmentSubcomponentBuilder implements FragmentSubcomponent.Builder {
    private FragmentActivity activity;

    @Override
    public FragmentSubcomponentBuilder activity(FragmentActivity fragmentActivity) {
      // Null is rejected here; build() rejects a builder whose activity was never set.
      this.activity = Preconditions.checkNotNull(fragmentActivity);
      return this;
    }

    @Override
    public FragmentSubcomponentBuilder module(ComponentModules componentModules) {
      // ComponentModules adds no binding, so nothing is kept of it.
      Preconditions.checkNotNull(componentModules);
      return this;
    }

    @Override
    public FragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(activity, FragmentActivity.class);
      return new FragmentSubcomponentImpl(activity);
    }
  }

  /** The screens' component: the activity given to its builder. */
  private final class FragmentSubcomponentImpl implements FragmentSubcomponent {
    private final Provider<FragmentActivity> activityProvider;

    private FragmentSubcomponentImpl(FragmentActivity activity) {
      // Wraps the builder's activity. InjectionComponentImpl reads it through its
      // fragmentSubcomponent field for SocialViewModel.
      this.activityProvider = InstanceFactory.create(activity);
    }

    @Override
    public InjectionComponent newFragmentComponent(SavedStateModule module) {
      // Each call makes a new screen component over this activity and the given SavedStateModule,
      // which must not be null.
      return new InjectionComponentImpl(this, Preconditions.checkNotNull(module));
    }
  }

  /**
   * A screen's component: its ViewModelFactory over the view-model map of ViewModelBindingsModule
   * (each view model built when its class is asked for) and the screen's saved state.
   */
  private final class InjectionComponentImpl implements InjectionComponent {
    private final FragmentSubcomponentImpl fragmentSubcomponent;

    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    private InjectionComponentImpl(FragmentSubcomponentImpl fragmentSubcomponent, SavedStateModule savedStateModule) {
      this.fragmentSubcomponent = fragmentSubcomponent;
      // this::viewModelMap serves as the map's provider, so each get of it builds a new map. The
      // lifecycle, the saved-state owner and the saved state all come from the SavedStateModule
      // passed in.
      this.viewModelFactoryProvider = ViewModelFactory2.create(this::viewModelMap, ProvideLifecycleFactory.create(savedStateModule), ProvideSavedStateOwnerFactory.create(savedStateModule), () -> savedStateModule.provideSavedState());
    }

    private CreateUserFromSocialUseCase createUserFromSocialUseCase() {
      // Calls ApiModule and ServiceModule on each call, so each view model given it gets its own
      // CreateUserFromSocialUseCase; secureAccountUseCase below works the same way.
      return serviceModule.provideCreateUserFromSocialUseCase(apiModule.provideCreateUserUseCase());
    }

    private SecureAccountUseCase2 secureAccountUseCase() {
      return serviceModule.provideSecureAccountUseCase(apiModule.userRepository());
    }

    /**
     * Each lambda value builds a new view model on get, mixing cached parent singletons (GameInfo,
     * the config repositories, SocialManager) with use cases made fresh from ApiModule and
     * ServiceModule. The constructor-reference entries need nothing from the graph.
     */
    private Map<Class<? extends BaseViewModel>, Provider<BaseViewModel>> viewModelMap() {
      Map<Class<? extends BaseViewModel>, Provider<BaseViewModel>> map = new LinkedHashMap<>();
      map.put(LoginTypeViewModel.class, (Provider) LoginTypeViewModelFactory.create());
      map.put(InjectableViewModel.class, (Provider) InjectableViewModelFactory.create());
      map.put(InjectableViewModelAlt.class, (Provider) InjectableViewModelAltFactory.create());
      map.put(FragmentArgsViewModel.class, () -> new FragmentArgsViewModel(abstractLogSenderProvider.get(), gameInfoProvider.get()));
      // Takes the cached ZingID forgot-password use case, but a freshly built create-user use case
      // and the uncached login-success tracker.
      map.put(ZingIdViewModel.class, () -> new ZingIdViewModel(gameInfoProvider.get(), createUserFromSocialUseCase(), zingIdForgotPasswordUseCaseProvider.get(), loginSuccessTrackerProvider.get(), userConfigProvider.get(), logFlowRuidProvider.get()));
      map.put(DefaultNetworkHandler.class, DefaultNetworkHandler::new);
      map.put(SecureAccountViewModel.class, () -> new SecureAccountViewModel(userConfigProvider.get(), gameInfoProvider.get(), secureAccountUseCase()));
      map.put(EmailForgotPasswordViewModel.class, () -> new EmailForgotPasswordViewModel(serviceModule.provideEmailForgotPasswordUseCase(apiModule.provideEmailForgotPasswordUseCase()), gameInfoProvider.get()));
      map.put(LoginWithEmailViewModel.class, () -> new LoginWithEmailViewModel(createUserFromSocialUseCase(), loginSuccessTrackerProvider.get(), userConfigProvider.get(), gameInfoProvider.get(), logFlowRuidProvider.get()));
      map.put(DefaultService.class, DefaultService::new);
      map.put(RegisterViewModel.class, () -> new RegisterViewModel(createUserFromSocialUseCase(), gameInfoProvider.get()));
      map.put(ExtInfoViewModel.class, (Provider) ExtInfoViewModelFactory.create(() -> serviceModule.provideUpdateExtInfoUseCase(apiModule.updateExtInfo()), gameInfoProvider));
      // The module's result is cast to MappingGuestUseCase2, so a different implementation would
      // raise ClassCastException when this view model is requested.
      map.put(MappingGuestViewModel.class, () -> new MappingGuestViewModel((MappingGuestUseCase2) serviceModule.provideMappingGuestUseCase(apiModule.provideMappingGuestUseCase()), userConfigProvider.get(), gameInfoProvider.get()));
      map.put(InboxViewModel.class, () -> new InboxViewModel(serviceModule.provideGetMessagesUseCase(apiModule.provideAppInboxMessageUseCase()), serviceModule.provideMarkInboxMessageReadUseCase(apiModule.provideAppInboxMessageReadTask())));
      map.put(SecureAccountViewModel2.class, () -> new SecureAccountViewModel2(userConfigProvider.get(), gameInfoProvider.get(), secureAccountUseCase()));
      // EmptyViewModel's factory gets three lambdas that rebuild the event-button, translate and
      // AI-help use cases on demand. It also gets five cached providers: GameInfo, the IronSource
      // and Meta Audience Network use cases, and both config repositories.
      map.put(EmptyViewModel.class, (Provider) FragmentFactory.create(
          () -> serviceModule.provideEventButtonUseCase(apiModule.provideEventButtonUseCase()),
          () -> serviceModule.provideTranslateUseCase(apiModule.translateHandler()),
          () -> serviceModule.provideAiHelpHandler(gameInfoProvider.get()),
          gameInfoProvider, ironSourceUseCaseProvider, metaAudienceNetworkUseCaseProvider, gameConfigProvider, userConfigProvider));
      // Uses the activity held by this screen component's FragmentSubcomponentImpl and the cached
      // SocialManager.
      map.put(SocialViewModel.class, () -> new SocialViewModel(socialManagerProvider.get(), fragmentSubcomponent.activityProvider.get()));
      map.put(ApolloAppInboxViewModel.class, () -> new ApolloAppInboxViewModel(serviceModule.provideAppInboxCategoryUseCase(apiModule.createUseCase()), apolloMessageCountUseCase2Provider.get()));
      map.put(InAppMessageViewModel.class, InAppMessageViewModel::new);
      // InitSecureAccountAction is created with new here rather than taken from a provider.
      map.put(SecureAccountViewModel3.class, () -> new SecureAccountViewModel3(gameInfoProvider.get(), serviceModule.provideInitSecureAccountUseCase(new InitSecureAccountAction()), serviceModule.provideInvalidateSecureAccountUseCase(apiModule.invalidateSecureAccountHandler()), userConfigProvider.get()));
      map.put(SupportItemsProvider.class, () -> new SupportItemsProvider(gameConfigProvider.get()));
      map.put(AppleLoginViewModel.class, AppleLoginViewModel::new);
      map.put(Scheduler.class, Scheduler::new);
      map.put(DefaultUseCase.class, DefaultUseCase::new);
      map.put(RecoveryGuestViewModel.class, () -> new RecoveryGuestViewModel(serviceModule.provideRecoveryGuestUseCase(apiModule.provideRecoveryGuestUseCase()), gameInfoProvider.get(), userConfigProvider.get()));
      map.put(PermissionViewModel.class, () -> new PermissionViewModel(permissionUseCaseProvider.get()));
      map.put(PagedUrlViewModel.class, PagedUrlViewModel::new);
      map.put(CreateUserFromSocialViewModel.class, () -> new CreateUserFromSocialViewModel(createUserFromSocialUseCase(), gameInfoProvider.get()));
      // Needs fourteen values. Some are cached, such as the country and boot-info holders, the
      // language manager and the lifecycle tracker; the popup-login, create-user and update-user
      // use cases are newly made; and the tracking use case and login-success tracker come from
      // uncached providers.
      map.put(LoginViewModel2.class, () -> new LoginViewModel2(gameInfoProvider.get(), countryRepositoryHolderProvider.get(), bootInfoRepositoryHolderProvider.get(), serviceModule.providePopupLoginUseCase(apiModule.popupLoginUseCase()), createUserFromSocialUseCase(), serviceModule.provideUpdateUserFromSocialUseCase(updateUserUseCaseProvider.get()), loginSuccessTrackerProvider.get(), languageManagerProvider.get(), activityLifecycleTrackerProvider.get(), socialManagerProvider.get(), trackingUseCaseProvider.get(), logFlowRuidProvider.get(), userConfigProvider.get(), gameConfigProvider.get()));
      map.put(DialogViewModel.class, DialogViewModel::new);
      map.put(PolicyDialogViewModel.class, PolicyDialogViewModel::new);
      map.put(GuestForgotPasswordViewModel.class, () -> new GuestForgotPasswordViewModel(serviceModule.provideGuestForgotPasswordUseCase(apiModule.provideForgotPasswordUseCase()), gameInfoProvider.get()));
      return map;
    }

    @Override
    public void inject(LoginMainFragment loginMainFragment) {
      // Every screen injected by this component receives the same viewModelFactoryProvider field,
      // so all of them resolve view models through this InjectionComponentImpl's map and
      // SavedStateModule.
      ServiceMembersInjector.create(viewModelFactoryProvider).injectMembers(loginMainFragment);
    }

    @Override
    public void inject(PolicyDialog policyDialog) {
      PolicyDialogMembersInjector.create(viewModelFactoryProvider).injectMembers(policyDialog);
    }

    @Override
    public void inject(EmailForgotPasswordFragment emailForgotPasswordFragment) {
      EmailForgotPasswordFragmentMembersInjector.create(viewModelFactoryProvider).injectMembers(emailForgotPasswordFragment);
    }

    @Override
    public void inject(EmailRegisterFragment emailRegisterFragment) {
      // No injector was kept for this class: its one member is BaseFragment's.
      ViewBindingMembersInjector.create(viewModelFactoryProvider).injectMembers(emailRegisterFragment);
    }

    @Override
    public void inject(ZingIdLinkingFragment zingIdLinkingFragment) {
      ZingIdLinkingFragmentMembersInjector.create(viewModelFactoryProvider).injectMembers(zingIdLinkingFragment);
    }

    @Override
    public void inject(EmailLinkingFragment emailLinkingFragment) {
      // No injector was kept for this class: its one member is BaseFragment's.
      ViewBindingMembersInjector.create(viewModelFactoryProvider).injectMembers(emailLinkingFragment);
    }

    @Override
    public void inject(ZingLoginFragment zingLoginFragment) {
      // No injector was kept for this class: its one member is BaseFragment's.
      ViewBindingMembersInjector.create(viewModelFactoryProvider).injectMembers(zingLoginFragment);
    }

    @Override
    public void inject(InAppMessageFragment inAppMessageFragment) {
      InAppMessageFragmentMembersInjector.create(viewModelFactoryProvider).injectMembers(inAppMessageFragment);
    }

    @Override
    public void inject(LoginScreen loginScreen) {
      LoginScreenMembersInjector.create(viewModelFactoryProvider).injectMembers(loginScreen);
    }

    @Override
    public void inject(ProfileFragment profileFragment) {
      ProfileFragmentMembersInjector.create(viewModelFactoryProvider).injectMembers(profileFragment);
    }

    @Override
    public void inject(AppInboxFragment appInboxFragment) {
      AppInboxFragmentMembersInjector.create(viewModelFactoryProvider).injectMembers(appInboxFragment);
    }

    @Override
    public void inject(ProtectGuestFragment protectGuestFragment) {
      ProtectGuestFragmentMembersInjector.create(viewModelFactoryProvider).injectMembers(protectGuestFragment);
    }

    @Override
    public void inject(ProductListActivity productListActivity) {
      // Its own injector sets the view model factory; the locale helper is BaseActivity's member.
      BaseActivityMembersInjector.injectLocaleHelper(productListActivity, languageManagerProvider.get());
      ProductListActivityMembersInjector.create(viewModelFactoryProvider).injectMembers(productListActivity);
    }

    @Override
    public void inject(AppInboxFragment2 appInboxFragment2) {
      AppInboxFragment2MembersInjector.create(viewModelFactoryProvider).injectMembers(appInboxFragment2);
    }

    @Override
    public void inject(MainActivity mainActivity) {
      // The type arguments are given explicitly. The injector receives both the view-model factory
      // provider and the cached language manager's provider.
      BaseActivityMembersInjector.<FrameLayoutBinding2, FragmentArgsViewModel>create(viewModelFactoryProvider, languageManagerProvider).injectMembers(mainActivity);
    }

    @Override
    public void inject(AppleLoginFragment appleLoginFragment) {
      // AppleLoginFragment also receives the cached GameInfo provider.
      GameInfoFieldInjector.create(viewModelFactoryProvider, gameInfoProvider).injectMembers(appleLoginFragment);
    }

    @Override
    public void inject(SwitchAccountFragment switchAccountFragment) {
      ViewInjector.create(viewModelFactoryProvider).injectMembers(switchAccountFragment);
    }

    @Override
    public void inject(SdkDialog viewBase) {
      SdkDialogMembersInjector.create(viewModelFactoryProvider).injectMembers(viewBase);
    }

    @Override
    public void inject(LoginFragment loginFragment) {
      ApiInjector.create(viewModelFactoryProvider).injectMembers(loginFragment);
    }

    @Override
    public void inject(LoginFragment2 loginFragment2) {
      // No injector was kept for this class: its one member is BaseFragment's.
      ViewBindingMembersInjector.create(viewModelFactoryProvider).injectMembers(loginFragment2);
    }

    @Override
    public void inject(SocialFragment socialFragment) {
      ServiceMembersInjector4.create(viewModelFactoryProvider).injectMembers(socialFragment);
    }

    @Override
    public void inject(EmptyActivity emptyActivity) {
      EmptyFragmentInjector.create(viewModelFactoryProvider).injectMembers(emptyActivity);
    }

    // The account screens: their one member is BaseFragment's.
    @Override
    public void inject(SecureAccountFragment secureAccountFragment) {
      ViewBindingMembersInjector.create(viewModelFactoryProvider).injectMembers(secureAccountFragment);
    }

    @Override
    public void inject(RecoveryGuestFragment recoveryGuestFragment) {
      ViewBindingMembersInjector.create(viewModelFactoryProvider).injectMembers(recoveryGuestFragment);
    }

    @Override
    public void inject(GuestForgotPasswordFragment guestForgotPasswordFragment) {
      ViewBindingMembersInjector.create(viewModelFactoryProvider).injectMembers(guestForgotPasswordFragment);
    }

    @Override
    public void inject(UpdateUserFragment updateUserFragment) {
      ViewBindingMembersInjector.create(viewModelFactoryProvider).injectMembers(updateUserFragment);
    }

    @Override
    public void inject(PermissionFragment permissionFragment) {
      // The factory is taken from its provider right away and passed as an instance, whereas the
      // other screens here receive the provider itself.
      BaseViewInjector.injectDependency(permissionFragment, viewModelFactoryProvider.get());
    }
  }

  private static final class Builder implements PassSdkComponent.Builder {
    private Context context;

    @Override
    public Builder context(Context context) {
      // checkNotNull throws NullPointerException for a null Context, so a null never reaches the
      // component.
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public PassSdkComponent build() {
      // Throws IllegalStateException if context was never called; each successful build returns a
      // new component.
      Preconditions.checkBuilderRequirement(context, Context.class);
      return new DaggerPassSdkComponent(context);
    }
  }
}
