/*
 * Builds a UserInfoLoader in two steps. First the constructor gets a PrefStore, the Android
 * Context and a debug flag; then six fields are set through SdkConfigMembersInjector: five
 * ConfigRepository instances and the SDK log database. These field calls match AppDataInjector's
 * injectMembers one for one, so adding a field means changing both. Each get creates a new loader
 * and reads all nine providers once.
 */
package vng.com.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.PaymentConfig;
import vng.com.sdk.internal.core.data.models.TrackingConfig;
import vng.com.sdk.internal.core.data.models.UserConfig;
import vng.com.sdk.internal.core.data.models.ZaloConfig;
import vng.com.sdk.internal.core.domain.local.SDKLogDatabase;
import vng.com.sdk.internal.core.helper.PrefStore;

public final class UserInfoLoaderFactory implements Factory<UserInfoLoader> {
  private final Provider<PrefStore> helperProvider;

  private final Provider<Context> contextProvider;

  /**
   * The boxed Boolean from this provider is unboxed when passed to newInstance, so a null value
   * throws NullPointerException.
   */
  private final Provider<Boolean> debugEnabledProvider;

  private final Provider<ConfigRepository<UserConfig>> userConfigProvider;

  private final Provider<ConfigRepository<GameConfig>> gameConfigProvider;

  private final Provider<ConfigRepository<ZaloConfig>> zaloConfigProvider;

  private final Provider<ConfigRepository<TrackingConfig>> trackingConfigProvider;

  private final Provider<ConfigRepository<PaymentConfig>> paymentConfigProvider;

  private final Provider<SDKLogDatabase> logDatabaseProvider;

  public UserInfoLoaderFactory(Provider<PrefStore> helperProvider, Provider<Context> contextProvider,
      Provider<Boolean> debugEnabledProvider, Provider<ConfigRepository<UserConfig>> userConfigProvider,
      Provider<ConfigRepository<GameConfig>> gameConfigProvider,
      Provider<ConfigRepository<ZaloConfig>> zaloConfigProvider,
      Provider<ConfigRepository<TrackingConfig>> trackingConfigProvider,
      Provider<ConfigRepository<PaymentConfig>> paymentConfigProvider,
      Provider<SDKLogDatabase> logDatabaseProvider) {
    this.helperProvider = helperProvider;
    this.contextProvider = contextProvider;
    this.debugEnabledProvider = debugEnabledProvider;
    this.userConfigProvider = userConfigProvider;
    this.gameConfigProvider = gameConfigProvider;
    this.zaloConfigProvider = zaloConfigProvider;
    this.trackingConfigProvider = trackingConfigProvider;
    this.paymentConfigProvider = paymentConfigProvider;
    this.logDatabaseProvider = logDatabaseProvider;
  }

  @Override
  public UserInfoLoader get() {
    // Constructor arguments are fetched first. The six fields are assigned only after the
    // constructor returns, so UserInfoLoader's constructor must not rely on any of them.
    UserInfoLoader instance = newInstance(helperProvider.get(), contextProvider.get(), debugEnabledProvider.get());
    // Fields are set in this order: user, game, Zalo, tracking and payment configs, then the log
    // database. If a provider throws, the partly filled loader is a local that is never returned.
    SdkConfigMembersInjector.injectUserConfig(instance, userConfigProvider.get());
    SdkConfigMembersInjector.injectGameConfig(instance, gameConfigProvider.get());
    SdkConfigMembersInjector.injectZaloConfig(instance, zaloConfigProvider.get());
    SdkConfigMembersInjector.injectTrackingConfig(instance, trackingConfigProvider.get());
    SdkConfigMembersInjector.injectPaymentConfig(instance, paymentConfigProvider.get());
    SdkConfigMembersInjector.injectLogDatabase(instance, logDatabaseProvider.get());
    return instance;
  }

  public static UserInfoLoaderFactory create(Provider<PrefStore> helperProvider, Provider<Context> contextProvider,
      Provider<Boolean> debugEnabledProvider, Provider<ConfigRepository<UserConfig>> userConfigProvider,
      Provider<ConfigRepository<GameConfig>> gameConfigProvider,
      Provider<ConfigRepository<ZaloConfig>> zaloConfigProvider,
      Provider<ConfigRepository<TrackingConfig>> trackingConfigProvider,
      Provider<ConfigRepository<PaymentConfig>> paymentConfigProvider,
      Provider<SDKLogDatabase> logDatabaseProvider) {
    return new UserInfoLoaderFactory(helperProvider, contextProvider, debugEnabledProvider, userConfigProvider, gameConfigProvider, zaloConfigProvider, trackingConfigProvider, paymentConfigProvider, logDatabaseProvider);
  }

  /**
   * Static construction without field injection; the returned loader has none of the six fields
   * set.
   */
  public static UserInfoLoader newInstance(PrefStore helper, Context context,
      boolean debugEnabled) {
    return new UserInfoLoader(helper, context, debugEnabled);
  }
}
