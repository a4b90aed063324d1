/*
 * Fills three injected fields of an existing UpdateUserFromSocialUseCase. A LogFlowRuid goes in
 * through the shared UseCaseMembersInjector helper, then a GameConfig repository and a UserConfig
 * repository are written directly. injectMembers reads each provider once per call, in that order.
 * The static inject methods let callers set a single field from a value they already hold.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.UserConfig;

public final class UpdateUserFromSocialUseCaseMembersInjector implements MembersInjector<UpdateUserFromSocialUseCase> {
  private final Provider<LogFlowRuid> logFlowRuidProvider;

  private final Provider<ConfigRepository<GameConfig>> gameConfigProvider;

  private final Provider<ConfigRepository<UserConfig>> userConfigProvider;

  public UpdateUserFromSocialUseCaseMembersInjector(Provider<LogFlowRuid> logFlowRuidProvider,
      Provider<ConfigRepository<GameConfig>> gameConfigProvider,
      Provider<ConfigRepository<UserConfig>> userConfigProvider) {
    this.logFlowRuidProvider = logFlowRuidProvider;
    this.gameConfigProvider = gameConfigProvider;
    this.userConfigProvider = userConfigProvider;
  }

  public static MembersInjector<UpdateUserFromSocialUseCase> create(
      Provider<LogFlowRuid> logFlowRuidProvider, Provider<ConfigRepository<GameConfig>> gameConfigProvider,
      Provider<ConfigRepository<UserConfig>> userConfigProvider) {
    return new UpdateUserFromSocialUseCaseMembersInjector(logFlowRuidProvider, gameConfigProvider, userConfigProvider);
  }

  public static void injectUserConfig(UpdateUserFromSocialUseCase instance,
      ConfigRepository<UserConfig> userConfig) {
    // This is a direct field write, so userConfig, like gameConfig below, must stay visible to
    // this package.
    instance.userConfig = userConfig;
  }

  @Override
  public void injectMembers(UpdateUserFromSocialUseCase instance) {
    // Steps run in sequence, so if a provider throws, the fields after it stay unset.
    UseCaseMembersInjector.injectLogFlowRuid(instance, logFlowRuidProvider.get());
    injectGameConfig(instance, gameConfigProvider.get());
    injectUserConfig(instance, userConfigProvider.get());
  }

  public static void injectGameConfig(UpdateUserFromSocialUseCase instance,
      ConfigRepository<GameConfig> gameConfig) {
    instance.gameConfig = gameConfig;
  }
}
