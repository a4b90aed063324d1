package vng.com.sdk.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.clevertap.android.sdk.CleverTapAPI;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.data.models.IronSourceInfo;
import vng.com.sdk.internal.core.data.models.PaymentConfig;
import vng.com.sdk.internal.core.data.models.TrackingConfig;
import vng.com.sdk.internal.core.data.models.UserConfig;
import vng.com.sdk.internal.core.data.models.ZaloConfig;
import vng.com.sdk.internal.core.domain.local.SDKLogDatabase;
import vng.com.sdk.internal.core.helper.ActivityLifecycleTracker;
import vng.com.sdk.internal.core.helper.PrefStore;

/**
 * The implementation of PassSdkComponent, written in the shape Dagger generates: one provider per
 * binding, built from the modules' factories (or, where a binding has none, from its module method
 * or @Inject constructor); @Singleton bindings are wrapped in DoubleCheck. Built with
 * {@code DaggerPassSdkComponent.builder().context(context).build()}.
 */
public final class DaggerPassSdkComponent implements PassSdkComponent {
  private final SdkModule sdkModule;

  private final GameModule gameModule;

  private final StorageModule storageModule;

  private final CryptoModule cryptoModule;

  private final SdkConfigModule sdkConfigModule;

  private final ServiceModule serviceModule;

  private final ExecutorModule executorModule;

  private final ApiModule apiModule;

  private final LogFlowModule logFlowModule;

  private final IronSourceModule ironSourceModule;

  private final ExceptionModule exceptionModule;

  private final PaymentModule paymentModule;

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

  Provider<CipherProvider> cipherProvider;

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

  Provider<LanguageManager> languageManagerProvider;

  Provider<String> assetFileNameProvider;

  Provider<GameInfo> gameInfoProvider;

  Provider<VoiceEngineManager> voiceEngineManagerProvider;

  Provider<SecureAcnChecker> secureAcnCheckerProvider;

  Provider<UserInfoLoader> userInfoLoaderProvider;

  Provider<UserMigrationManager> userMigrationManagerProvider;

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

  /** @SdkQualifier Object: the Facebook app events logger FacebookTracker logs through. */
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

  Provider<ReceiptStore> receiptStoreProvider;

  Provider<BillingManager> billingManagerProvider;

  Provider<PendingReceiptRetrier> pendingReceiptRetrierProvider;

  Provider<RemoteOrderApi> remoteOrderApiProvider;

  Provider<BaseUseCase3> verifyReceiptUseCaseProvider;

  Provider<CreateOrderUseCaseBase> createOrderUseCaseProvider;

  Provider<RewardRegistrationUseCase> rewardRegistrationUseCaseProvider;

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

  public static PassSdkComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Context context) {
    this.contextProvider = InstanceFactory.create(context);
    this.applicationContextProvider = DoubleCheck.provider(StorageModuleContextFactory.create(storageModule, contextProvider));
    this.prefNameProvider = DoubleCheck.provider(StringFactory.create(storageModule));
    this.encryptedPrefsEnabledProvider = DoubleCheck.provider(StorageModuleFlagFactory.create(storageModule));
    this.sharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesFactory.create(storageModule, applicationContextProvider, prefNameProvider, encryptedPrefsEnabledProvider));
    this.prefStoreProvider = DoubleCheck.provider(PrefStoreFactory.create(applicationContextProvider, prefNameProvider, sharedPreferencesProvider, encryptedPrefsEnabledProvider));
    this.cipherProvider = DoubleCheck.provider((Provider<CipherProvider>) () -> cryptoModule.provideCipherProvider(applicationContextProvider.get(), cryptoModule.getKeySetName(), cryptoModule.getKeyAliasName(), prefNameProvider.get()));
    this.byteCipherProvider = DoubleCheck.provider((Provider<ByteCipher>) () -> cryptoModule.provideSecureStore(cipherProvider.get()));
    this.gameConfigProvider = DoubleCheck.provider((Provider<ConfigRepository<GameConfig>>) () -> sdkConfigModule.provideGameConfig(applicationContextProvider.get(), byteCipherProvider.get()));
    this.paymentConfigProvider = DoubleCheck.provider((Provider<ConfigRepository<PaymentConfig>>) () -> sdkConfigModule.providePaymentConfig(applicationContextProvider.get(), byteCipherProvider.get()));
    this.trackingConfigProvider = DoubleCheck.provider((Provider<ConfigRepository<TrackingConfig>>) () -> sdkConfigModule.provideTrackingConfig(applicationContextProvider.get(), byteCipherProvider.get()));
    this.userConfigProvider = DoubleCheck.provider((Provider<ConfigRepository<UserConfig>>) () -> sdkConfigModule.provideUserConfig(applicationContextProvider.get(), byteCipherProvider.get()));
    this.zaloConfigProvider = DoubleCheck.provider(ZaloConfigFactory.create(sdkConfigModule, applicationContextProvider, byteCipherProvider));
    this.logNameProvider = DoubleCheck.provider((Provider<String>) () -> sdkConfigModule.provideLogName());
    this.sdkLogDatabaseProvider = DoubleCheck.provider(SDKLogDatabaseFactory.create(sdkConfigModule, applicationContextProvider, logNameProvider));
    this.logFlowRuidProvider = RemoteDataSourceFactory.getInstance();
    this.userRepositoryProvider = DoubleCheck.provider((Provider<UserRepository>) () -> logFlowModule.provideLogFlow(contextProvider.get(), logFlowRuidProvider.get()));
    this.languageManagerProvider = DoubleCheck.provider(LocaleHelperFactory.create(gameConfigProvider, userRepositoryProvider));
    this.assetFileNameProvider = DoubleCheck.provider(AssetFileNameFactory.create(gameModule));
    this.gameInfoProvider = DoubleCheck.provider(GameInfoFactory.create(gameModule, applicationContextProvider, gameConfigProvider, languageManagerProvider, assetFileNameProvider));
    this.voiceEngineManagerProvider = DoubleCheck.provider(SessionFactory.create(gameInfoProvider, userConfigProvider));
    this.secureAcnCheckerProvider = DoubleCheck.provider(UserGameConfigFactory.create(gameConfigProvider, userConfigProvider));
    this.userInfoLoaderProvider = UserInfoLoaderFactory.create(prefStoreProvider, applicationContextProvider, encryptedPrefsEnabledProvider, userConfigProvider, gameConfigProvider, zaloConfigProvider, trackingConfigProvider, paymentConfigProvider, sdkLogDatabaseProvider);
    this.userMigrationManagerProvider = DoubleCheck.provider(SessionManagerFactory2.create(userInfoLoaderProvider));
    this.permissionUseCaseProvider = () -> serviceModule.providePermissionUseCase();
    this.activityLifecycleTrackerProvider = DoubleCheck.provider(HelperFactory.create(applicationContextProvider, userMigrationManagerProvider, permissionUseCaseProvider));
    this.acceptPolicyTrackingUseCaseProvider = ApiModuleDependencyFactory.create(apiModule);
    this.trackingUseCaseProvider = ProvideTrackingUseCaseFactory.create(serviceModule, prefStoreProvider, acceptPolicyTrackingUseCaseProvider, sdkLogDatabaseProvider, trackingConfigProvider);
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
    this.loginSuccessTrackerProvider = SessionManagerFactory3.create(serviceModule, gameInfoProvider, userConfigProvider, submitTrackingUseCase2Provider, abstractLogSenderProvider, activityLifecycleTrackerProvider, gameConfigProvider);
    this.uncaughtExceptionHandlerProvider = UncaughtHandlerFactory.create(exceptionModule);
    this.crashHandlerProvider = DoubleCheck.provider(CrashHandlerFactory.create(uncaughtExceptionHandlerProvider, activityLifecycleTrackerProvider));
    this.facebookLoggerProvider = () -> AppEventsLogger.newLogger(applicationContextProvider.get());
    this.firebaseAnalyticsProvider = () -> FirebaseAnalytics.getInstance(applicationContextProvider.get());
    this.cleverTapProvider = () -> CleverTapAPI.getDefaultInstance(applicationContextProvider.get());
    this.passLogUseCaseProvider = PassLogUseCaseFactory.create(apiModule);
    this.baseTrackingUseCaseProvider = DoubleCheck.provider(SdkServiceFactory.create(serviceModule, gameInfoProvider, passLogUseCaseProvider, sdkLogDatabaseProvider, prefStoreProvider));
    this.appsFlyerTrackerProvider = DoubleCheck.provider((Provider<AppsFlyerTracker>) () -> new AppsFlyerTracker(applicationContextProvider.get(), gameInfoProvider.get()));
    this.facebookTrackerProvider = DoubleCheck.provider(GameInfoObjectFactory.create(facebookLoggerProvider, gameInfoProvider));
    this.firebaseTrackerProvider = DoubleCheck.provider((Provider<FirebaseTracker>) () -> new FirebaseTracker(firebaseAnalyticsProvider.get(), gameInfoProvider.get()));
    this.vngGamesIdTrackingProvider = DoubleCheck.provider(GameIdTrackingFactory.create(userRepositoryProvider, gameInfoProvider));
    this.passLogTrackerProvider = DoubleCheck.provider(TrackerFactory.create(gameInfoProvider, baseTrackingUseCaseProvider, trackingConfigProvider));
    this.appsFlyerAdRevenueTrackerProvider = DoubleCheck.provider(AppsFlyerAdRevenueTrackerFactory.create(applicationContextProvider, gameInfoProvider));
    this.cleverTapTrackerProvider = DoubleCheck.provider((Provider<CleverTapTracker>) () -> new CleverTapTracker(cleverTapProvider.get(), gameInfoProvider.get()));
    this.thinkingDataTrackerProvider = DoubleCheck.provider(ThinkingDataTrackerFactory.create(gameInfoProvider));
    this.trackingApolloSenderProvider = DoubleCheck.provider(TrackingApolloSenderFactory.create(gameInfoProvider, apolloTrackingUseCaseHolderProvider));
    this.trackingHubProvider = DoubleCheck.provider(TrackingHubFactory.create(appsFlyerTrackerProvider, facebookTrackerProvider, firebaseTrackerProvider, vngGamesIdTrackingProvider, passLogTrackerProvider, appsFlyerAdRevenueTrackerProvider, cleverTapTrackerProvider, thinkingDataTrackerProvider, trackingApolloSenderProvider, gameInfoProvider));
    this.receiptStoreProvider = DoubleCheck.provider(ReceiptStoreFactory.create(paymentConfigProvider));
    this.billingManagerProvider = ProvideBillingManagerFactory.create(paymentModule, receiptStoreProvider);
    this.pendingReceiptRetrierProvider = PendingReceiptRetrierFactory.create(receiptStoreProvider);
    this.remoteOrderApiProvider = RemoteOrderApiFactory.create(apiModule);
    this.verifyReceiptUseCaseProvider = ProvidesBaseUseCase3Factory.create(serviceModule, remoteOrderApiProvider);
    this.createOrderUseCaseProvider = CreateOrderUseCaseFactory.create(serviceModule, remoteOrderApiProvider);
    this.rewardRegistrationUseCaseProvider = ServiceModuleRewardRegistrationUseCaseFactory.create(serviceModule, remoteOrderApiProvider);
    this.purchaseHandlerProvider = () -> new PurchaseHandler(receiptStoreProvider.get(), verifyReceiptUseCaseProvider.get(), createOrderUseCaseProvider.get(), rewardRegistrationUseCaseProvider.get(), gameInfoProvider.get());
    this.paymentManagerProvider = PaymentManagerFactory.create(billingManagerProvider, pendingReceiptRetrierProvider, purchaseHandlerProvider, gameInfoProvider, receiptStoreProvider, gameConfigProvider);
    this.socialManagerProvider = DoubleCheck.provider(SocialManagerFactory.create(sdkModule));
    this.configRequestHandlerProvider = ProvidesConfigRequestHandlerFactory.create(apiModule);
    this.latencyConfigTaskProvider = () -> serviceModule.provideLatencyConfigUseCase(configRequestHandlerProvider.get());
    this.repositoryUseCaseProvider = () -> serviceModule.provideUserUseCase(configRequestHandlerProvider.get());
    this.latencyMonitorProvider = LoginUseCaseFactory.create(latencyConfigTaskProvider, repositoryUseCaseProvider, gameInfoProvider);
    this.apolloDiscoveryService2Provider = ApiModuleDiscoveryServiceFactory.create(apiModule);
    this.updateUserUseCaseProvider = UpdateUserFactory.create(apiModule);
    this.apolloDiscoveryBaseUseCaseProvider = ProvideUseCaseFactory.create(serviceModule, apolloDiscoveryService2Provider, updateUserUseCaseProvider);
    this.apolloMessageCountHandlerProvider = ApiModuleMessageCountHandlerFactory.create(apiModule);
    this.apolloMessageCountUseCase2Provider = ProvideSessionRepositoryFactory.create(serviceModule, apolloMessageCountHandlerProvider);
    this.inAppMessageQueueProvider = DoubleCheck.provider(ProvidesInAppMessageQueueFactory.create(gameModule));
    this.sdkScopeProvider = DoubleCheck.provider(ScopeFactory.create(sdkModule));
    this.mainScopeProvider = DoubleCheck.provider(ProvidedScopeFactory.create(sdkModule, sdkScopeProvider));
    this.ironSourceConfigFileNameProvider = DoubleCheck.provider(StringProvideFactory.create(ironSourceModule));
    this.ironSourceInfoProvider = DoubleCheck.provider((Provider<IronSourceInfo>) () -> ironSourceModule.provideIronSourceInfo(ironSourceConfigFileNameProvider.get()));
  }

  @Override
  public void inject(SdkCore sdkCore) {
    injectSdkCore(sdkCore);
  }

  private SdkCore injectSdkCore(SdkCore instance) {
    SdkCoreMembersInjector.create(contextProvider, activityLifecycleTrackerProvider, voiceEngineManagerProvider, secureAcnCheckerProvider, prefStoreProvider, gameInfoProvider, languageManagerProvider, bootInfoRepositoryHolderProvider, countryRepositoryHolderProvider, apolloTrackingUseCaseHolderProvider, loginSuccessTrackerProvider, trackingUseCaseProvider, crashHandlerProvider, trackingHubProvider, paymentManagerProvider, socialManagerProvider, userMigrationManagerProvider, latencyMonitorProvider, gameConfigProvider, userConfigProvider, trackingConfigProvider, apolloDiscoveryBaseUseCaseProvider, apolloMessageCountUseCase2Provider, inAppMessageQueueProvider, mainScopeProvider, sdkScopeProvider, cleverTapProvider, ironSourceInfoProvider).injectMembers(instance);
    return instance;
  }

  private static final class Builder implements PassSdkComponent.Builder {
    private Context context;

    @Override
    public Builder context(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public PassSdkComponent build() {
      Preconditions.checkBuilderRequirement(context, Context.class);
      return new DaggerPassSdkComponent(context);
    }
  }
}
