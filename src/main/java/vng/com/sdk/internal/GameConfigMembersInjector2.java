/*
 * Dagger members injector that sets three dependencies on CreateUserFromSocialFlow. The
 * LogFlowRuid goes through UseCaseMembersInjector.injectLogFlowRuid, and the two config
 * repositories are assigned by this class's own static helpers. injectMembers fetches each value
 * from its provider, in that order, on every call.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.UserConfig;

public final class GameConfigMembersInjector2 implements MembersInjector<CreateUserFromSocialFlow> {
  private final Provider<LogFlowRuid> storageProvider;

  private final Provider<ConfigRepository<GameConfig>> gameConfigProvider;

  private final Provider<ConfigRepository<UserConfig>> userConfigProvider;

  public GameConfigMembersInjector2(Provider<LogFlowRuid> storageProvider,
      Provider<ConfigRepository<GameConfig>> gameConfigProvider,
      Provider<ConfigRepository<UserConfig>> userConfigProvider) {
    this.storageProvider = storageProvider;
    this.gameConfigProvider = gameConfigProvider;
    this.userConfigProvider = userConfigProvider;
  }

  public static MembersInjector<CreateUserFromSocialFlow> create(
      Provider<LogFlowRuid> storageProvider,
      Provider<ConfigRepository<GameConfig>> gameConfigProvider,
      Provider<ConfigRepository<UserConfig>> userConfigProvider) {
    return new GameConfigMembersInjector2(storageProvider, gameConfigProvider, userConfigProvider);
  }

  @Override
  public void injectMembers(CreateUserFromSocialFlow instance) {
    // Delegates to UseCaseMembersInjector, so this field is set the same way ScreenMembersInjector
    // sets it on CreateUserFromSocialUseCase.
    UseCaseMembersInjector.injectLogFlowRuid(instance, storageProvider.get());
    injectGameConfig(instance, gameConfigProvider.get());
    injectUserConfig(instance, userConfigProvider.get());
  }

  /**
   * Direct field write that replaces any earlier value. The field must be reachable from this
   * package.
   */
  public static void injectGameConfig(CreateUserFromSocialFlow instance,
      ConfigRepository<GameConfig> gameConfig) {
    instance.gameConfig = gameConfig;
  }

  /**
   * Same pattern as injectGameConfig, for the user-config repository.
   */
  public static void injectUserConfig(CreateUserFromSocialFlow instance,
      ConfigRepository<UserConfig> userConfig) {
    instance.userConfig = userConfig;
  }
}
