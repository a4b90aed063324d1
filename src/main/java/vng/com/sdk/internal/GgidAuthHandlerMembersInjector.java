/*
 * Fills three members of an existing GgidAuthHandler through SdkMembersInjector: a LogFlowRuid, a
 * UserRepository and a UserConfig ConfigRepository. ZingIdAuthHandlerFactory and
 * ZingIdAuthHandlerMembersInjector make the same three calls in the same order, so a change to
 * those helper signatures reaches all three classes.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.UserConfig;

public final class GgidAuthHandlerMembersInjector implements MembersInjector<GgidAuthHandler> {
  private final Provider<LogFlowRuid> logFlowRuidProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ConfigRepository<UserConfig>> userConfigProvider;

  public GgidAuthHandlerMembersInjector(Provider<LogFlowRuid> logFlowRuidProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConfigRepository<UserConfig>> userConfigProvider) {
    this.logFlowRuidProvider = logFlowRuidProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userConfigProvider = userConfigProvider;
  }

  public static MembersInjector<GgidAuthHandler> create(
      Provider<LogFlowRuid> logFlowRuidProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<ConfigRepository<UserConfig>> userConfigProvider) {
    return new GgidAuthHandlerMembersInjector(logFlowRuidProvider, userRepositoryProvider, userConfigProvider);
  }

  @Override
  public void injectMembers(GgidAuthHandler instance) {
    // injectDataSource receives the LogFlowRuid and injectNetwork receives the UserRepository, so
    // match by argument type when editing. Each provider is read once per call.
    SdkMembersInjector.injectDataSource(instance, logFlowRuidProvider.get());
    SdkMembersInjector.injectNetwork(instance, userRepositoryProvider.get());
    SdkMembersInjector.injectUserConfig(instance, userConfigProvider.get());
  }
}
