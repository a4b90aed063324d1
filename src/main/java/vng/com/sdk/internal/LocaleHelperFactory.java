package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;

/**
 * Constructs LanguageManager with the game config, then sets its user repository as a field.
 */
public final class LocaleHelperFactory implements Factory<LanguageManager> {
  private final Provider<ConfigRepository<GameConfig>> gameConfigProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public LocaleHelperFactory(Provider<ConfigRepository<GameConfig>> gameConfigProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.gameConfigProvider = gameConfigProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public LanguageManager get() {
    LanguageManager instance = newInstance(gameConfigProvider.get());
    // The repository is assigned only after the constructor returns, so LanguageManager's constructor
    // must not use it.
    RepositoryMembersInjector.injectRepository(instance, userRepositoryProvider.get());
    return instance;
  }

  public static LocaleHelperFactory create(Provider<ConfigRepository<GameConfig>> gameConfigProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new LocaleHelperFactory(gameConfigProvider, userRepositoryProvider);
  }

  public static LanguageManager newInstance(ConfigRepository<GameConfig> gameConfig) {
    return new LanguageManager(gameConfig);
  }
}
