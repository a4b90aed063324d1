/*
 * Dagger members injector that fills EmptyViewModel's gameConfig and userConfig fields.
 * injectMembers takes one repository from each provider, game config first and then user config,
 * and writes them through the static helpers. Because EmptyViewModel lives in another package,
 * both fields must be public for these direct assignments to compile.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.UserConfig;
import vng.com.sdk.internal.core.ui.fragments.empty.EmptyViewModel;

public final class EmptyFragmentMembersInjector implements MembersInjector<EmptyViewModel> {
  private final Provider<ConfigRepository<GameConfig>> gameConfigProvider;

  private final Provider<ConfigRepository<UserConfig>> userConfigProvider;

  public EmptyFragmentMembersInjector(
      Provider<ConfigRepository<GameConfig>> gameConfigProvider,
      Provider<ConfigRepository<UserConfig>> userConfigProvider) {
    this.gameConfigProvider = gameConfigProvider;
    this.userConfigProvider = userConfigProvider;
  }

  public static MembersInjector<EmptyViewModel> create(
      Provider<ConfigRepository<GameConfig>> gameConfigProvider,
      Provider<ConfigRepository<UserConfig>> userConfigProvider) {
    return new EmptyFragmentMembersInjector(gameConfigProvider, userConfigProvider);
  }

  @Override
  public void injectMembers(EmptyViewModel instance) {
    // Providers are queried on every injection, so repeated calls may yield fresh repositories
    // unless the bindings are scoped.
    injectGameConfig(instance, gameConfigProvider.get());
    injectUserConfig(instance, userConfigProvider.get());
  }

  /**
   * Static so that a caller can inject without an injector instance; the assignment replaces
   * whatever the field held.
   */
  public static void injectGameConfig(EmptyViewModel instance,
      ConfigRepository<GameConfig> gameConfig) {
    instance.gameConfig = gameConfig;
  }

  /**
   * Same direct write as injectGameConfig, for the user-config repository.
   */
  public static void injectUserConfig(EmptyViewModel instance,
      ConfigRepository<UserConfig> userConfig) {
    instance.userConfig = userConfig;
  }
}
