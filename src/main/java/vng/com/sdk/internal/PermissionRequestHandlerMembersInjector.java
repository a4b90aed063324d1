/*
 * Injects a PermissionRequestHandler with a LogFlowRuid, through the shared UseCaseMembersInjector
 * setter, and with a GameConfig repository, through its own setter. Both values come from
 * providers read at injection time.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;

public final class PermissionRequestHandlerMembersInjector implements MembersInjector<PermissionRequestHandler> {
  private final Provider<LogFlowRuid> apiProvider;

  private final Provider<ConfigRepository<GameConfig>> gameConfigProvider;

  public PermissionRequestHandlerMembersInjector(Provider<LogFlowRuid> apiProvider,
      Provider<ConfigRepository<GameConfig>> gameConfigProvider) {
    this.apiProvider = apiProvider;
    this.gameConfigProvider = gameConfigProvider;
  }

  public static MembersInjector<PermissionRequestHandler> create(
      Provider<LogFlowRuid> apiProvider,
      Provider<ConfigRepository<GameConfig>> gameConfigProvider) {
    return new PermissionRequestHandlerMembersInjector(apiProvider, gameConfigProvider);
  }

  @Override
  public void injectMembers(PermissionRequestHandler instance) {
    // The LogFlowRuid is set first, through the same helper the other use-case injectors use, and
    // the game config after it.
    UseCaseMembersInjector.injectLogFlowRuid(instance, apiProvider.get());
    injectGameConfig(instance, gameConfigProvider.get());
  }

  public static void injectGameConfig(PermissionRequestHandler instance,
      ConfigRepository<GameConfig> gameConfig) {
    // Replaces any existing gameConfig value.
    instance.gameConfig = gameConfig;
  }
}
