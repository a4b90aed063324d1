/*
 * Obtains a TrackingUseCase from ServiceModule.provideTrackingUseCase, which takes four inputs: a
 * PrefStore, an AcceptPolicyTrackingUseCase, an SDKLogDatabase and a ConfigRepository of
 * TrackingConfig. The module object is held directly, while each input sits behind a provider and
 * is resolved only when get() runs. The null check lives in the static provideTrackingUseCase, so
 * get() and any direct caller of that method follow the same rule: the module may not return null.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.TrackingConfig;
import vng.com.sdk.internal.core.domain.local.SDKLogDatabase;
import vng.com.sdk.internal.core.helper.PrefStore;

public final class ProvideTrackingUseCaseFactory implements Factory<TrackingUseCase> {
  /**
   * Held as a plain object, not as a provider, so the same module instance serves every get()
   * call.
   */
  private final ServiceModule serviceModule;

  private final Provider<PrefStore> prefStoreProvider;

  private final Provider<AcceptPolicyTrackingUseCase> acceptPolicyTrackingUseCaseProvider;

  private final Provider<SDKLogDatabase> sdkLogDatabaseProvider;

  private final Provider<ConfigRepository<TrackingConfig>> trackingConfigProvider;

  public ProvideTrackingUseCaseFactory(ServiceModule serviceModule, Provider<PrefStore> prefStoreProvider,
      Provider<AcceptPolicyTrackingUseCase> acceptPolicyTrackingUseCaseProvider,
      Provider<SDKLogDatabase> sdkLogDatabaseProvider,
      Provider<ConfigRepository<TrackingConfig>> trackingConfigProvider) {
    this.serviceModule = serviceModule;
    this.prefStoreProvider = prefStoreProvider;
    this.acceptPolicyTrackingUseCaseProvider = acceptPolicyTrackingUseCaseProvider;
    this.sdkLogDatabaseProvider = sdkLogDatabaseProvider;
    this.trackingConfigProvider = trackingConfigProvider;
  }

  @Override
  public TrackingUseCase get() {
    // Java evaluates these arguments left to right, so the providers are read in the order prefs,
    // policy use case, database, config. An exception from one of them stops the later reads.
    return provideTrackingUseCase(serviceModule, prefStoreProvider.get(), acceptPolicyTrackingUseCaseProvider.get(), sdkLogDatabaseProvider.get(), trackingConfigProvider.get());
  }

  public static ProvideTrackingUseCaseFactory create(ServiceModule serviceModule,
      Provider<PrefStore> prefStoreProvider,
      Provider<AcceptPolicyTrackingUseCase> acceptPolicyTrackingUseCaseProvider,
      Provider<SDKLogDatabase> sdkLogDatabaseProvider,
      Provider<ConfigRepository<TrackingConfig>> trackingConfigProvider) {
    return new ProvideTrackingUseCaseFactory(serviceModule, prefStoreProvider, acceptPolicyTrackingUseCaseProvider, sdkLogDatabaseProvider, trackingConfigProvider);
  }

  public static TrackingUseCase provideTrackingUseCase(ServiceModule instance, PrefStore prefStore,
      AcceptPolicyTrackingUseCase acceptPolicyTrackingUseCase, SDKLogDatabase sdkLogDatabase,
      ConfigRepository<TrackingConfig> trackingConfig) {
    return Preconditions.checkNotNull(instance.provideTrackingUseCase(prefStore, acceptPolicyTrackingUseCase, sdkLogDatabase, trackingConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
