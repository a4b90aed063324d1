package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;

/**
 * Constructs LocaleHelper with the game config, then sets its user repository as a field.
 */
public final class LocaleHelperFactory implements Factory<LocaleHelper> {
  private final Provider<ConfigRepository<GameConfig>> gameConfigProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public LocaleHelperFactory(Provider<ConfigRepository<GameConfig>> gameConfigProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.gameConfigProvider = gameConfigProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public LocaleHelper get() {
    LocaleHelper instance = newInstance(gameConfigProvider.get());
    // The repository is assigned only after the constructor returns, so LocaleHelper's constructor
    // must not use it.
    LocaleHelperInjector.injectRepository(instance, userRepositoryProvider.get());
    return instance;
  }

  public static LocaleHelperFactory create(Provider<ConfigRepository<GameConfig>> gameConfigProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new LocaleHelperFactory(gameConfigProvider, userRepositoryProvider);
  }

  public static LocaleHelper newInstance(ConfigRepository<GameConfig> gameConfig) {
    return new LocaleHelper(gameConfig);
  }
}
