/*
 * Fills six fields of an already constructed UserInfoLoader through SdkConfigMembersInjector: five
 * ConfigRepository instances (user, game, Zalo, tracking and payment) and the SDK log database.
 * create stores the six providers, and each injectMembers call asks every provider once and passes
 * each result to the matching static setter. UserInfoLoaderFactory makes the same six calls right
 * after constructing a loader, so the two lists must stay in step when a field is added or
 * removed.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.PaymentConfig;
import vng.com.sdk.internal.core.data.models.TrackingConfig;
import vng.com.sdk.internal.core.data.models.UserConfig;
import vng.com.sdk.internal.core.data.models.ZaloConfig;
import vng.com.sdk.internal.core.domain.local.SDKLogDatabase;

public final class AppDataInjector implements MembersInjector<UserInfoLoader> {
  private final Provider<ConfigRepository<UserConfig>> userConfigProvider;

  private final Provider<ConfigRepository<GameConfig>> gameConfigProvider;

  private final Provider<ConfigRepository<ZaloConfig>> zaloConfigProvider;

  private final Provider<ConfigRepository<TrackingConfig>> trackingConfigProvider;

  private final Provider<ConfigRepository<PaymentConfig>> paymentConfigProvider;

  private final Provider<SDKLogDatabase> logDatabaseProvider;

  /**
   * Only stores the providers, so building the injector triggers no provider; every lookup is
   * deferred to injectMembers.
   */
  public AppDataInjector(Provider<ConfigRepository<UserConfig>> userConfigProvider,
      Provider<ConfigRepository<GameConfig>> gameConfigProvider,
      Provider<ConfigRepository<ZaloConfig>> zaloConfigProvider,
      Provider<ConfigRepository<TrackingConfig>> trackingConfigProvider,
      Provider<ConfigRepository<PaymentConfig>> paymentConfigProvider,
      Provider<SDKLogDatabase> logDatabaseProvider) {
    this.userConfigProvider = userConfigProvider;
    this.gameConfigProvider = gameConfigProvider;
    this.zaloConfigProvider = zaloConfigProvider;
    this.trackingConfigProvider = trackingConfigProvider;
    this.paymentConfigProvider = paymentConfigProvider;
    this.logDatabaseProvider = logDatabaseProvider;
  }

  public static MembersInjector<UserInfoLoader> create(
      Provider<ConfigRepository<UserConfig>> userConfigProvider,
      Provider<ConfigRepository<GameConfig>> gameConfigProvider,
      Provider<ConfigRepository<ZaloConfig>> zaloConfigProvider,
      Provider<ConfigRepository<TrackingConfig>> trackingConfigProvider,
      Provider<ConfigRepository<PaymentConfig>> paymentConfigProvider,
      Provider<SDKLogDatabase> logDatabaseProvider) {
    return new AppDataInjector(userConfigProvider, gameConfigProvider, zaloConfigProvider, trackingConfigProvider, paymentConfigProvider, logDatabaseProvider);
  }

  /**
   * Providers are read in a fixed order, user config first and log database last. A provider that
   * throws leaves the earlier fields already set on the instance and the later ones untouched.
   */
  @Override
  public void injectMembers(UserInfoLoader instance) {
    SdkConfigMembersInjector.injectUserConfig(instance, userConfigProvider.get());
    SdkConfigMembersInjector.injectGameConfig(instance, gameConfigProvider.get());
    SdkConfigMembersInjector.injectZaloConfig(instance, zaloConfigProvider.get());
    SdkConfigMembersInjector.injectTrackingConfig(instance, trackingConfigProvider.get());
    SdkConfigMembersInjector.injectPaymentConfig(instance, paymentConfigProvider.get());
    SdkConfigMembersInjector.injectLogDatabase(instance, logDatabaseProvider.get());
  }
}
