/*
 * Creates a SecureAcnChecker from the GameConfig and UserConfig repositories, each taken from its
 * provider when get is called.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.UserConfig;

public final class UserGameConfigFactory implements Factory<SecureAcnChecker> {
  private final Provider<ConfigRepository<GameConfig>> gameConfigProvider;
  
  private final Provider<ConfigRepository<UserConfig>> userConfigProvider;
  
  public UserGameConfigFactory(Provider<ConfigRepository<GameConfig>> gameConfigProvider, Provider<ConfigRepository<UserConfig>> userConfigProvider) {
    this.gameConfigProvider = gameConfigProvider;
    this.userConfigProvider = userConfigProvider;
  }
  
  @Override
  public SecureAcnChecker get(){
    return newInstance(this.gameConfigProvider.get(), this.userConfigProvider.get());
  }
  
  public static UserGameConfigFactory create(Provider<ConfigRepository<GameConfig>> gameConfigProvider, Provider<ConfigRepository<UserConfig>> userConfigProvider) {
    return new UserGameConfigFactory(gameConfigProvider, userConfigProvider);
  }
  
  /**
   * Builds a checker directly from two repositories with no providers involved; game config goes
   * first and user config second.
   */
  public static SecureAcnChecker newInstance(ConfigRepository<GameConfig> gameConfig, ConfigRepository<UserConfig> userConfig) {
    return new SecureAcnChecker(gameConfig, userConfig);
  }
}
