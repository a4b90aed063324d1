/*
 * Dagger members injector that fills the fields of SdkCore from 28 providers. Twenty-five of them
 * are wrapped in DoubleCheck.lazy, so each service is created only when SdkCore first calls get on
 * its Lazy and is reused after that. Three values are resolved during injection: the in-app
 * message queue and two CoroutineScopes. create and the constructor only store the providers, and
 * all resolution happens in injectMembers. Each public static inject method writes one SdkCore
 * field and can be called on its own.
 */
package vng.com.sdk.internal;

import android.content.Context;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.data.models.IronSourceInfo;
import vng.com.sdk.internal.core.data.models.TrackingConfig;
import vng.com.sdk.internal.core.data.models.UserConfig;
import vng.com.sdk.internal.core.helper.ActivityLifecycleTracker;
import vng.com.sdk.internal.core.helper.PrefStore;

public final class SdkCoreMembersInjector implements MembersInjector<SdkCore> {
  /**
   * Every provider below is stored untouched. Resolution waits for injectMembers, and even then
   * most are only wrapped.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider;

  private final Provider<VoiceEngineManager> voiceEngineManagerProvider;

  private final Provider<SecureAcnChecker> secureAcnCheckerProvider;

  private final Provider<PrefStore> prefStoreProvider;

  private final Provider<GameInfo> gameInfoProvider;

  private final Provider<LanguageManager> languageManagerProvider;

  private final Provider<BootInfoRepositoryHolder> bootInfoRepositoryHolderProvider;

  private final Provider<CountryRepositoryHolder> countryRepositoryHolderProvider;

  private final Provider<ApolloTrackingUseCaseHolder> apolloTrackingUseCaseHolderProvider;

  private final Provider<LoginSuccessTracker> loginSuccessTrackerProvider;

  private final Provider<TrackingUseCase> trackingUseCaseProvider;

  private final Provider<CrashHandler> crashHandlerProvider;

  private final Provider<TrackingHub> trackingHubProvider;

  private final Provider<PaymentManager> paymentManagerProvider;

  private final Provider<SocialManager> socialManagerProvider;

  private final Provider<UserMigrationManager> userMigrationManagerProvider;

  private final Provider<LatencyMonitor> latencyMonitorProvider;

  /**
   * The three config repository providers match their constructor parameters only by position.
   */
  private final Provider<ConfigRepository<GameConfig>> gameConfigProvider;

  private final Provider<ConfigRepository<UserConfig>> userConfigProvider;

  private final Provider<ConfigRepository<TrackingConfig>> trackingConfigProvider;

  private final Provider<ApolloDiscoveryBaseUseCase> apolloDiscoveryBaseUseCaseProvider;

  private final Provider<ApolloMessageCountUseCase2> messageCountUseCase2Provider;

  private final Provider<InAppMessageQueue> inAppMessageQueueProvider;

  /**
   * Both this and ioCoroutineScopeProvider have type Provider<CoroutineScope>. The compiler cannot
   * tell them apart, so swapping their constructor arguments would compile and silently give
   * SdkCore the wrong scope in each field.
   */
  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<CoroutineScope> ioCoroutineScopeProvider;

  /**
   * A bare Provider<Object> means any binding of type Object fits here, and the type system gives
   * no protection against a mismatched argument.
   */
  private final Provider<Object> objectProvider;

  private final Provider<IronSourceInfo> ironSourceInfoProvider;

  /**
   * Takes the 28 providers in a fixed order that create and the injecting component must follow
   * exactly. Several parameters share a type, so a misordered argument is not a compile error.
   */
  public SdkCoreMembersInjector(Provider<Context> contextProvider,
      Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider,
      Provider<VoiceEngineManager> voiceEngineManagerProvider,
      Provider<SecureAcnChecker> secureAcnCheckerProvider,
      Provider<PrefStore> prefStoreProvider, Provider<GameInfo> gameInfoProvider,
      Provider<LanguageManager> languageManagerProvider,
      Provider<BootInfoRepositoryHolder> bootInfoRepositoryHolderProvider,
      Provider<CountryRepositoryHolder> countryRepositoryHolderProvider,
      Provider<ApolloTrackingUseCaseHolder> apolloTrackingUseCaseHolderProvider,
      Provider<LoginSuccessTracker> loginSuccessTrackerProvider,
      Provider<TrackingUseCase> trackingUseCaseProvider,
      Provider<CrashHandler> crashHandlerProvider, Provider<TrackingHub> trackingHubProvider,
      Provider<PaymentManager> paymentManagerProvider,
      Provider<SocialManager> socialManagerProvider,
      Provider<UserMigrationManager> userMigrationManagerProvider,
      Provider<LatencyMonitor> latencyMonitorProvider,
      Provider<ConfigRepository<GameConfig>> gameConfigProvider,
      Provider<ConfigRepository<UserConfig>> userConfigProvider,
      Provider<ConfigRepository<TrackingConfig>> trackingConfigProvider,
      Provider<ApolloDiscoveryBaseUseCase> apolloDiscoveryBaseUseCaseProvider,
      Provider<ApolloMessageCountUseCase2> messageCountUseCase2Provider,
      Provider<InAppMessageQueue> inAppMessageQueueProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineScope> ioCoroutineScopeProvider, Provider<Object> objectProvider,
      Provider<IronSourceInfo> ironSourceInfoProvider) {
    this.contextProvider = contextProvider;
    this.activityLifecycleTrackerProvider = activityLifecycleTrackerProvider;
    this.voiceEngineManagerProvider = voiceEngineManagerProvider;
    this.secureAcnCheckerProvider = secureAcnCheckerProvider;
    this.prefStoreProvider = prefStoreProvider;
    this.gameInfoProvider = gameInfoProvider;
    this.languageManagerProvider = languageManagerProvider;
    this.bootInfoRepositoryHolderProvider = bootInfoRepositoryHolderProvider;
    this.countryRepositoryHolderProvider = countryRepositoryHolderProvider;
    this.apolloTrackingUseCaseHolderProvider = apolloTrackingUseCaseHolderProvider;
    this.loginSuccessTrackerProvider = loginSuccessTrackerProvider;
    this.trackingUseCaseProvider = trackingUseCaseProvider;
    this.crashHandlerProvider = crashHandlerProvider;
    this.trackingHubProvider = trackingHubProvider;
    this.paymentManagerProvider = paymentManagerProvider;
    this.socialManagerProvider = socialManagerProvider;
    this.userMigrationManagerProvider = userMigrationManagerProvider;
    this.latencyMonitorProvider = latencyMonitorProvider;
    this.gameConfigProvider = gameConfigProvider;
    this.userConfigProvider = userConfigProvider;
    this.trackingConfigProvider = trackingConfigProvider;
    this.apolloDiscoveryBaseUseCaseProvider = apolloDiscoveryBaseUseCaseProvider;
    this.messageCountUseCase2Provider = messageCountUseCase2Provider;
    this.inAppMessageQueueProvider = inAppMessageQueueProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.ioCoroutineScopeProvider = ioCoroutineScopeProvider;
    this.objectProvider = objectProvider;
    this.ironSourceInfoProvider = ironSourceInfoProvider;
  }

  /**
   * Passes its 28 arguments to the constructor in the same order. This is the entry point that
   * components use, and it does not call any provider.
   */
  public static MembersInjector<SdkCore> create(Provider<Context> contextProvider,
      Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider,
      Provider<VoiceEngineManager> voiceEngineManagerProvider,
      Provider<SecureAcnChecker> secureAcnCheckerProvider,
      Provider<PrefStore> prefStoreProvider, Provider<GameInfo> gameInfoProvider,
      Provider<LanguageManager> languageManagerProvider,
      Provider<BootInfoRepositoryHolder> bootInfoRepositoryHolderProvider,
      Provider<CountryRepositoryHolder> countryRepositoryHolderProvider,
      Provider<ApolloTrackingUseCaseHolder> apolloTrackingUseCaseHolderProvider,
      Provider<LoginSuccessTracker> loginSuccessTrackerProvider,
      Provider<TrackingUseCase> trackingUseCaseProvider,
      Provider<CrashHandler> crashHandlerProvider, Provider<TrackingHub> trackingHubProvider,
      Provider<PaymentManager> paymentManagerProvider,
      Provider<SocialManager> socialManagerProvider,
      Provider<UserMigrationManager> userMigrationManagerProvider,
      Provider<LatencyMonitor> latencyMonitorProvider,
      Provider<ConfigRepository<GameConfig>> gameConfigProvider,
      Provider<ConfigRepository<UserConfig>> userConfigProvider,
      Provider<ConfigRepository<TrackingConfig>> trackingConfigProvider,
      Provider<ApolloDiscoveryBaseUseCase> apolloDiscoveryBaseUseCaseProvider,
      Provider<ApolloMessageCountUseCase2> messageCountUseCase2Provider,
      Provider<InAppMessageQueue> inAppMessageQueueProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineScope> ioCoroutineScopeProvider, Provider<Object> objectProvider,
      Provider<IronSourceInfo> ironSourceInfoProvider) {
    return new SdkCoreMembersInjector(contextProvider, activityLifecycleTrackerProvider, voiceEngineManagerProvider, secureAcnCheckerProvider, prefStoreProvider, gameInfoProvider, languageManagerProvider, bootInfoRepositoryHolderProvider, countryRepositoryHolderProvider, apolloTrackingUseCaseHolderProvider, loginSuccessTrackerProvider, trackingUseCaseProvider, crashHandlerProvider, trackingHubProvider, paymentManagerProvider, socialManagerProvider, userMigrationManagerProvider, latencyMonitorProvider, gameConfigProvider, userConfigProvider, trackingConfigProvider, apolloDiscoveryBaseUseCaseProvider, messageCountUseCase2Provider, inAppMessageQueueProvider, coroutineScopeProvider, ioCoroutineScopeProvider, objectProvider, ironSourceInfoProvider);
  }

  /**
   * Stores the ActivityLifecycleTracker lazy in the field helperLazy. The PrefStore lazy goes to a
   * different field, helperLazy2.
   */
  public static void injectSettingsLazy(SdkCore instance,
      Lazy<ActivityLifecycleTracker> helperLazy) {
    instance.helperLazy = helperLazy;
  }

  /**
   * The TrackingHub lazy is stored in the field configLazy.
   */
  public static void injectLazyTrackingHub(SdkCore instance, Lazy<TrackingHub> configLazy) {
    instance.configLazy = configLazy;
  }

  /**
   * This discovery use-case lazy is stored in the field analyticsHelperLazy.
   */
  public static void injectLazyApolloDiscoveryBaseUseCase(SdkCore instance,
      Lazy<ApolloDiscoveryBaseUseCase> analyticsHelperLazy) {
    instance.analyticsHelperLazy = analyticsHelperLazy;
  }

  public static void injectLazyMessageCountUseCase(SdkCore instance,
      Lazy<ApolloMessageCountUseCase2> messageCountUseCaseLazy) {
    instance.messageCountUseCaseLazy = messageCountUseCaseLazy;
  }

  public static void injectLazyApolloTrackingUseCase(SdkCore instance,
      Lazy<ApolloTrackingUseCaseHolder> apolloTrackingUseCaseLazy) {
    instance.apolloTrackingUseCaseLazy = apolloTrackingUseCaseLazy;
  }

  public static void injectLazyBootInfoRepositoryHolder(SdkCore instance,
      Lazy<BootInfoRepositoryHolder> bootInfoRepositoryHolderLazy) {
    instance.bootInfoRepositoryHolderLazy = bootInfoRepositoryHolderLazy;
  }

  /**
   * Writes the Lazy<Object> field. Its element type is Object, so code reading it has to cast.
   */
  public static void injectLazyObject(SdkCore instance, Lazy<Object> cleverTapLazy) {
    instance.cleverTapLazy = cleverTapLazy;
  }

  /**
   * The Context lazy sets contextSdkLazy. The context is not fetched until SdkCore calls get.
   */
  public static void injectLazyContext(SdkCore instance, Lazy<Context> contextSdkLazy) {
    instance.contextSdkLazy = contextSdkLazy;
  }

  public static void injectLazyCountryRepositoryHolder(SdkCore instance,
      Lazy<CountryRepositoryHolder> countryRepositoryHolderLazy) {
    instance.countryRepositoryHolderLazy = countryRepositoryHolderLazy;
  }

  /**
   * The three ConfigRepository members differ only in type argument. The compiler
   * checks each one, although erasure makes them one class at runtime.
   */
  public static void injectLazyGameConfig(SdkCore instance,
      Lazy<ConfigRepository<GameConfig>> gameConfigLazy) {
    instance.gameConfigLazy = gameConfigLazy;
  }

  public static void injectLazyGameInfo(SdkCore instance, Lazy<GameInfo> gameInfoLazy) {
    instance.gameInfoLazy = gameInfoLazy;
  }

  public static void injectLazyIronSourceInfo(SdkCore instance,
      Lazy<IronSourceInfo> ironSourceInfoLazy) {
    instance.ironSourceInfoLazy = ironSourceInfoLazy;
  }

  public static void injectLazySecureAcnChecker(SdkCore instance,
      Lazy<SecureAcnChecker> secureAcnCheckerLazy) {
    instance.secureAcnCheckerLazy = secureAcnCheckerLazy;
  }

  public static void injectLazyLanguageManager(SdkCore instance,
      Lazy<LanguageManager> languageManagerLazy) {
    instance.languageManagerLazy = languageManagerLazy;
  }

  public static void injectLazyLoginSuccessTracker(SdkCore instance,
      Lazy<LoginSuccessTracker> loginSuccessTrackerLazy) {
    instance.loginSuccessTrackerLazy = loginSuccessTrackerLazy;
  }

  public static void injectLazyUserMigrationManager(SdkCore instance,
      Lazy<UserMigrationManager> userMigrationManagerLazy) {
    instance.userMigrationManagerLazy = userMigrationManagerLazy;
  }

  public static void injectLazyPaymentManager(SdkCore instance,
      Lazy<PaymentManager> paymentManagerLazy) {
    instance.paymentManagerLazy = paymentManagerLazy;
  }

  public static void injectLazyLatencyMonitor(SdkCore instance,
      Lazy<LatencyMonitor> latencyMonitorLazy) {
    instance.latencyMonitorLazy = latencyMonitorLazy;
  }

  /**
   * Writes helperLazy2. It is distinct from helperLazy, which injectSettingsLazy fills with the
   * lifecycle tracker.
   */
  public static void injectLazyPrefStore(SdkCore instance, Lazy<PrefStore> helperLazy) {
    instance.helperLazy2 = helperLazy;
  }

  public static void injectLazySocialManager(SdkCore instance,
      Lazy<SocialManager> socialManagerLazy) {
    instance.socialManagerLazy = socialManagerLazy;
  }

  public static void injectLazyTrackingConfig(SdkCore instance,
      Lazy<ConfigRepository<TrackingConfig>> trackingConfigLazy) {
    instance.trackingConfigLazy = trackingConfigLazy;
  }

  public static void injectLazyCrashHandler(SdkCore instance,
      Lazy<CrashHandler> crashHandlerLazy) {
    instance.crashHandlerLazy = crashHandlerLazy;
  }

  public static void injectLazyUserConfig(SdkCore instance,
      Lazy<ConfigRepository<UserConfig>> userConfigLazy) {
    instance.userConfigLazy = userConfigLazy;
  }

  /**
   * The VoiceEngineManager lazy is stored in the field fileHelperLazy.
   */
  public static void injectLazyVoiceEngineManager(SdkCore instance,
      Lazy<VoiceEngineManager> fileHelperLazy) {
    instance.fileHelperLazy = fileHelperLazy;
  }

  /**
   * Sets coroutineScope from the provider given fifth from the end in the constructor.
   * injectCoroutineScope, below, sets the separate ioCoroutineScope field.
   */
  public static void injectScope(SdkCore instance, CoroutineScope coroutineScope) {
    instance.coroutineScope = coroutineScope;
  }

  /**
   * Fields are set in the order listed. Lazy wrappers never call their providers here, so failures
   * in those services surface later, at SdkCore's first get. Each DoubleCheck.lazy call makes a
   * new wrapper, so calling injectMembers twice gives SdkCore new lazies whose caches start empty.
   * Only the underlying binding's scope can make the two injections share an instance.
   */
  @Override
  public void injectMembers(SdkCore instance) {
    // DoubleCheck.lazy calls the provider at most once per wrapper, on the first get, even with
    // concurrent callers. Every later get returns that same value.
    injectLazyContext(instance, DoubleCheck.lazy(contextProvider));
    injectSettingsLazy(instance, DoubleCheck.lazy(activityLifecycleTrackerProvider));
    injectLazyVoiceEngineManager(instance, DoubleCheck.lazy(voiceEngineManagerProvider));
    injectLazySecureAcnChecker(instance, DoubleCheck.lazy(secureAcnCheckerProvider));
    injectLazyPrefStore(instance, DoubleCheck.lazy(prefStoreProvider));
    injectLazyGameInfo(instance, DoubleCheck.lazy(gameInfoProvider));
    injectLazyLanguageManager(instance, DoubleCheck.lazy(languageManagerProvider));
    injectLazyBootInfoRepositoryHolder(instance, DoubleCheck.lazy(bootInfoRepositoryHolderProvider));
    injectLazyCountryRepositoryHolder(instance, DoubleCheck.lazy(countryRepositoryHolderProvider));
    injectLazyApolloTrackingUseCase(instance, DoubleCheck.lazy(apolloTrackingUseCaseHolderProvider));
    injectLazyLoginSuccessTracker(instance, DoubleCheck.lazy(loginSuccessTrackerProvider));
    injectLazyTrackingUseCase(instance, DoubleCheck.lazy(trackingUseCaseProvider));
    injectLazyCrashHandler(instance, DoubleCheck.lazy(crashHandlerProvider));
    injectLazyTrackingHub(instance, DoubleCheck.lazy(trackingHubProvider));
    injectLazyPaymentManager(instance, DoubleCheck.lazy(paymentManagerProvider));
    injectLazySocialManager(instance, DoubleCheck.lazy(socialManagerProvider));
    injectLazyUserMigrationManager(instance, DoubleCheck.lazy(userMigrationManagerProvider));
    injectLazyLatencyMonitor(instance, DoubleCheck.lazy(latencyMonitorProvider));
    injectLazyGameConfig(instance, DoubleCheck.lazy(gameConfigProvider));
    injectLazyUserConfig(instance, DoubleCheck.lazy(userConfigProvider));
    injectLazyTrackingConfig(instance, DoubleCheck.lazy(trackingConfigProvider));
    injectLazyApolloDiscoveryBaseUseCase(instance, DoubleCheck.lazy(apolloDiscoveryBaseUseCaseProvider));
    injectLazyMessageCountUseCase(instance, DoubleCheck.lazy(messageCountUseCase2Provider));
    // These three get calls run now, during injection. They are the only points where this method
    // can throw because a provider failed, and an exception here leaves the last lazy wrappers
    // below unassigned.
    injectInAppMessageQueue(instance, inAppMessageQueueProvider.get());
    // Goes to the coroutineScope field through injectScope.
    injectScope(instance, coroutineScopeProvider.get());
    // Despite the method's name, this scope goes into ioCoroutineScope.
    injectCoroutineScope(instance, ioCoroutineScopeProvider.get());
    // Injected after the eager values, so it is set only if those three gets succeed.
    injectLazyObject(instance, DoubleCheck.lazy(objectProvider));
    injectLazyIronSourceInfo(instance, DoubleCheck.lazy(ironSourceInfoProvider));
  }

  /**
   * The TrackingUseCase lazy lands in the field acceptPolicyTrackingUseCaseLazy.
   */
  public static void injectLazyTrackingUseCase(SdkCore instance,
      Lazy<TrackingUseCase> acceptPolicyTrackingUseCaseLazy) {
    instance.acceptPolicyTrackingUseCaseLazy = acceptPolicyTrackingUseCaseLazy;
  }

  /**
   * Stores the queue instance directly in inAppMessageStore, not wrapped in a Lazy.
   */
  public static void injectInAppMessageQueue(SdkCore instance, InAppMessageQueue inAppMessageStore) {
    instance.inAppMessageStore = inAppMessageStore;
  }

  /**
   * Writes ioCoroutineScope. Its pair, injectScope, writes coroutineScope.
   */
  public static void injectCoroutineScope(SdkCore instance, CoroutineScope ioCoroutineScope) {
    instance.ioCoroutineScope = ioCoroutineScope;
  }
}
