/*
 * Fills a CreateOrderHandler's injected members: first a LogFlowRuid through
 * UseCaseMembersInjector, then a GameConfig ConfigRepository written directly into its field.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;

public final class CreateOrderHandlerMembersInjector implements MembersInjector<CreateOrderHandler> {
  private final Provider<LogFlowRuid> serviceProvider;
  
  private final Provider<ConfigRepository<GameConfig>> gameConfigProvider;
  
  public CreateOrderHandlerMembersInjector(Provider<LogFlowRuid> serviceProvider, Provider<ConfigRepository<GameConfig>> gameConfigProvider) {
    this.serviceProvider = serviceProvider;
    this.gameConfigProvider = gameConfigProvider;
  }
  
  public static MembersInjector<CreateOrderHandler> create(Provider<LogFlowRuid> serviceProvider, Provider<ConfigRepository<GameConfig>> gameConfigProvider) {
    return new CreateOrderHandlerMembersInjector(serviceProvider, gameConfigProvider);
  }
  
  /**
   * LogFlowRuid is injected before gameConfig, and both providers are read again on each call; if
   * the first provider throws, gameConfig is never set.
   */
  @Override
  public void injectMembers(CreateOrderHandler instance){
    UseCaseMembersInjector.injectLogFlowRuid(instance, this.serviceProvider.get());
    injectGameConfig(instance, this.gameConfigProvider.get());
  }
  
  /**
   * Assigns the field directly, so CreateOrderHandler.gameConfig must stay non-private, non-final
   * and visible in this package.
   */
  public static void injectGameConfig(CreateOrderHandler instance, ConfigRepository<GameConfig> gameConfig) {
    instance.gameConfig = gameConfig;
  }
}
