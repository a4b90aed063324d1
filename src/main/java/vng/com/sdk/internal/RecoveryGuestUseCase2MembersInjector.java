/*
 * Supplies a RecoveryGuestUseCase2 with a LogFlowRuid, through UseCaseMembersInjector's common
 * setter, and a GameConfig repository, through injectGameConfig. injectMembers resolves both from
 * providers each time it runs.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;

public final class RecoveryGuestUseCase2MembersInjector implements MembersInjector<RecoveryGuestUseCase2> {
  private final Provider<LogFlowRuid> apiProvider;

  private final Provider<ConfigRepository<GameConfig>> gameConfigProvider;

  public RecoveryGuestUseCase2MembersInjector(Provider<LogFlowRuid> apiProvider,
      Provider<ConfigRepository<GameConfig>> gameConfigProvider) {
    this.apiProvider = apiProvider;
    this.gameConfigProvider = gameConfigProvider;
  }

  public static MembersInjector<RecoveryGuestUseCase2> create(
      Provider<LogFlowRuid> apiProvider,
      Provider<ConfigRepository<GameConfig>> gameConfigProvider) {
    return new RecoveryGuestUseCase2MembersInjector(apiProvider, gameConfigProvider);
  }

  @Override
  public void injectMembers(RecoveryGuestUseCase2 instance) {
    UseCaseMembersInjector.injectLogFlowRuid(instance, apiProvider.get());
    // The game config is resolved only after the LogFlowRuid has been assigned.
    injectGameConfig(instance, gameConfigProvider.get());
  }

  /**
   * A caller can use this static setter directly with a chosen repository; it overwrites
   * gameConfig.
   */
  public static void injectGameConfig(RecoveryGuestUseCase2 instance,
      ConfigRepository<GameConfig> gameConfig) {
    instance.gameConfig = gameConfig;
  }
}
