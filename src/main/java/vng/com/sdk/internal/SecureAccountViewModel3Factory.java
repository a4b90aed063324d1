/*
 * Supplies SecureAccountViewModel3 objects to Dagger from four dependencies: a GameInfo, an
 * InitSecureAccountUseCase, a SessionService and a ConfigRepository of UserConfig. Compared with
 * SecureAccountViewModel2Factory, it takes GameInfo first and the user config last, and uses
 * InitSecureAccountUseCase and SessionService in place of SecureAccountUseCase2. get() reads the
 * four providers once per call and constructs a new view model each time through newInstance.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.data.models.UserConfig;

public final class SecureAccountViewModel3Factory implements Factory<SecureAccountViewModel3> {
  private final Provider<GameInfo> gameInfoProvider;

  private final Provider<InitSecureAccountUseCase> initSecureAccountUseCaseProvider;

  private final Provider<SessionService> sessionServiceProvider;

  private final Provider<ConfigRepository<UserConfig>> userConfigProvider;

  public SecureAccountViewModel3Factory(Provider<GameInfo> gameInfoProvider,
      Provider<InitSecureAccountUseCase> initSecureAccountUseCaseProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<ConfigRepository<UserConfig>> userConfigProvider) {
    this.gameInfoProvider = gameInfoProvider;
    this.initSecureAccountUseCaseProvider = initSecureAccountUseCaseProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.userConfigProvider = userConfigProvider;
  }

  @Override
  public SecureAccountViewModel3 get() {
    // Java evaluates these arguments left to right, so a provider that throws prevents the later
    // ones from being read.
    return newInstance(gameInfoProvider.get(), initSecureAccountUseCaseProvider.get(), sessionServiceProvider.get(), userConfigProvider.get());
  }

  public static SecureAccountViewModel3Factory create(Provider<GameInfo> gameInfoProvider,
      Provider<InitSecureAccountUseCase> initSecureAccountUseCaseProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<ConfigRepository<UserConfig>> userConfigProvider) {
    return new SecureAccountViewModel3Factory(gameInfoProvider, initSecureAccountUseCaseProvider, sessionServiceProvider, userConfigProvider);
  }

  /**
   * All four parameter types differ, so passing them out of order does not compile.
   */
  public static SecureAccountViewModel3 newInstance(GameInfo gameInfo,
      InitSecureAccountUseCase initSecureAccountUseCase, SessionService sessionService,
      ConfigRepository<UserConfig> userConfig) {
    return new SecureAccountViewModel3(gameInfo, initSecureAccountUseCase, sessionService, userConfig);
  }
}
