/*
 * Supplies SecureAccountViewModel2 objects to Dagger from three dependencies: a ConfigRepository
 * of UserConfig, a GameInfo and a SecureAccountUseCase2. get() reads each provider once and passes
 * the results to newInstance, which constructs a new view model every time. The use case passed in
 * here is the type whose LogFlowRuid SecureAccountUseCase2MembersInjector fills.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.data.models.UserConfig;

public final class SecureAccountViewModel2Factory implements Factory<SecureAccountViewModel2> {
  private final Provider<ConfigRepository<UserConfig>> userConfigProvider;

  private final Provider<GameInfo> gameInfoProvider;

  private final Provider<SecureAccountUseCase2> secureAccountUseCase2Provider;

  public SecureAccountViewModel2Factory(Provider<ConfigRepository<UserConfig>> userConfigProvider,
      Provider<GameInfo> gameInfoProvider,
      Provider<SecureAccountUseCase2> secureAccountUseCase2Provider) {
    this.userConfigProvider = userConfigProvider;
    this.gameInfoProvider = gameInfoProvider;
    this.secureAccountUseCase2Provider = secureAccountUseCase2Provider;
  }

  @Override
  public SecureAccountViewModel2 get() {
    // Providers are read left to right: user config, game info, then use case. If one throws, the
    // later ones are not read.
    return newInstance(userConfigProvider.get(), gameInfoProvider.get(), secureAccountUseCase2Provider.get());
  }

  public static SecureAccountViewModel2Factory create(
      Provider<ConfigRepository<UserConfig>> userConfigProvider,
      Provider<GameInfo> gameInfoProvider,
      Provider<SecureAccountUseCase2> secureAccountUseCase2Provider) {
    return new SecureAccountViewModel2Factory(userConfigProvider, gameInfoProvider, secureAccountUseCase2Provider);
  }

  public static SecureAccountViewModel2 newInstance(
      ConfigRepository<UserConfig> userConfig, GameInfo gameInfo,
      SecureAccountUseCase2 secureAccountUseCase2) {
    return new SecureAccountViewModel2(userConfig, gameInfo, secureAccountUseCase2);
  }
}
