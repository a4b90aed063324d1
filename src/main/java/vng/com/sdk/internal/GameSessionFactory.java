/*
 * Dagger factory that builds LoginWithEmailViewModel instances from five dependencies: a
 * CreateUserFromSocialUseCase, a LoginSuccessTracker, a UserConfig ConfigRepository, a GameInfo
 * and a LogFlowRuid. get resolves every provider and hands the values to newInstance. Callers that
 * already hold the values can use newInstance directly.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.data.models.UserConfig;

public final class GameSessionFactory implements Factory<LoginWithEmailViewModel> {
  private final Provider<CreateUserFromSocialUseCase> sessionStore;

  private final Provider<LoginSuccessTracker> networkClient;

  private final Provider<ConfigRepository<UserConfig>> userConfigProvider;

  private final Provider<GameInfo> gameInfoProvider;

  private final Provider<LogFlowRuid> cacheProvider;

  public GameSessionFactory(Provider<CreateUserFromSocialUseCase> sessionStore,
      Provider<LoginSuccessTracker> networkClient,
      Provider<ConfigRepository<UserConfig>> userConfigProvider,
      Provider<GameInfo> gameInfoProvider, Provider<LogFlowRuid> cacheProvider) {
    this.sessionStore = sessionStore;
    this.networkClient = networkClient;
    this.userConfigProvider = userConfigProvider;
    this.gameInfoProvider = gameInfoProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public LoginWithEmailViewModel get() {
    // Reads each provider once per call, in constructor-argument order, and returns a new view
    // model every time; nothing is cached here.
    return newInstance(sessionStore.get(), networkClient.get(), userConfigProvider.get(), gameInfoProvider.get(), cacheProvider.get());
  }

  public static GameSessionFactory create(Provider<CreateUserFromSocialUseCase> sessionStore,
      Provider<LoginSuccessTracker> networkClient,
      Provider<ConfigRepository<UserConfig>> userConfigProvider,
      Provider<GameInfo> gameInfoProvider, Provider<LogFlowRuid> cacheProvider) {
    return new GameSessionFactory(sessionStore, networkClient, userConfigProvider, gameInfoProvider, cacheProvider);
  }

  /**
   * The argument order must match the LoginWithEmailViewModel constructor: use case, tracker, user
   * config, game info, then LogFlowRuid.
   */
  public static LoginWithEmailViewModel newInstance(CreateUserFromSocialUseCase sessionStore,
      LoginSuccessTracker networkClient, ConfigRepository<UserConfig> userConfigProvider,
      GameInfo gameInfoProvider, LogFlowRuid cacheProvider) {
    return new LoginWithEmailViewModel(sessionStore, networkClient, userConfigProvider, gameInfoProvider, cacheProvider);
  }
}
