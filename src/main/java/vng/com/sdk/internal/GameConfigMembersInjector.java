/*
 * Fills the injected fields of an existing MappingGuestUseCase2. injectMembers first passes a
 * LogFlowRuid through the shared UseCaseMembersInjector helper, then stores a GameConfig
 * ConfigRepository in the instance. Each call reads both providers once, in that order.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;

public final class GameConfigMembersInjector implements MembersInjector<MappingGuestUseCase2> {
  private final Provider<LogFlowRuid> logFlowRuidProvider;

  private final Provider<ConfigRepository<GameConfig>> gameConfigProvider;

  public GameConfigMembersInjector(Provider<LogFlowRuid> logFlowRuidProvider,
      Provider<ConfigRepository<GameConfig>> gameConfigProvider) {
    this.logFlowRuidProvider = logFlowRuidProvider;
    this.gameConfigProvider = gameConfigProvider;
  }

  public static MembersInjector<MappingGuestUseCase2> create(Provider<LogFlowRuid> logFlowRuidProvider,
      Provider<ConfigRepository<GameConfig>> gameConfigProvider) {
    return new GameConfigMembersInjector(logFlowRuidProvider, gameConfigProvider);
  }

  @Override
  public void injectMembers(MappingGuestUseCase2 instance) {
    UseCaseMembersInjector.injectLogFlowRuid(instance, logFlowRuidProvider.get());
    injectGameConfig(instance, gameConfigProvider.get());
  }

  public static void injectGameConfig(MappingGuestUseCase2 instance,
      ConfigRepository<GameConfig> gameConfig) {
    // Writes the field directly, so gameConfig must stay visible to this package for this to
    // compile.
    instance.gameConfig = gameConfig;
  }
}
