/*
 * Fills a SubmitTrackingUseCase3 first with a LogFlowRuid through UseCaseMembersInjector, then
 * with a GameConfig ConfigRepository through its own static helper.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;

public final class SubmitTrackingUseCase3MembersInjector implements MembersInjector<SubmitTrackingUseCase3> {
  private final Provider<LogFlowRuid> serviceProvider;
  
  private final Provider<ConfigRepository<GameConfig>> gameConfigProvider;
  
  public SubmitTrackingUseCase3MembersInjector(Provider<LogFlowRuid> serviceProvider, Provider<ConfigRepository<GameConfig>> gameConfigProvider) {
    this.serviceProvider = serviceProvider;
    this.gameConfigProvider = gameConfigProvider;
  }
  
  public static MembersInjector<SubmitTrackingUseCase3> create(Provider<LogFlowRuid> serviceProvider, Provider<ConfigRepository<GameConfig>> gameConfigProvider) {
    return new SubmitTrackingUseCase3MembersInjector(serviceProvider, gameConfigProvider);
  }
  
  @Override
  public void injectMembers(SubmitTrackingUseCase3 instance){
    UseCaseMembersInjector.injectLogFlowRuid(instance, this.serviceProvider.get());
    injectGameConfig(instance, this.gameConfigProvider.get());
  }
  
  /**
   * Assigns the field directly, so SubmitTrackingUseCase3.gameConfig must stay non-private and
   * non-final for this package.
   */
  public static void injectGameConfig(SubmitTrackingUseCase3 instance, ConfigRepository<GameConfig> gameConfig) {
    instance.gameConfig = gameConfig;
  }
}
