/*
 * Sets the LogFlowRuid, UserRepository and UserConfig ConfigRepository members of an existing
 * ZingIdAuthHandler through SdkMembersInjector. ZingIdAuthHandlerFactory makes the same three
 * calls after construction, and GgidAuthHandlerMembersInjector makes them for its own handler.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.UserConfig;

public final class ZingIdAuthHandlerMembersInjector implements MembersInjector<ZingIdAuthHandler> {
  private final Provider<LogFlowRuid> logFlowRuidProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ConfigRepository<UserConfig>> userConfigProvider;

  public ZingIdAuthHandlerMembersInjector(Provider<LogFlowRuid> logFlowRuidProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConfigRepository<UserConfig>> userConfigProvider) {
    this.logFlowRuidProvider = logFlowRuidProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userConfigProvider = userConfigProvider;
  }

  public static MembersInjector<ZingIdAuthHandler> create(Provider<LogFlowRuid> logFlowRuidProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConfigRepository<UserConfig>> userConfigProvider) {
    return new ZingIdAuthHandlerMembersInjector(logFlowRuidProvider, userRepositoryProvider, userConfigProvider);
  }

  @Override
  public void injectMembers(ZingIdAuthHandler instance) {
    // Each provider is read once per injectMembers call, in order: LogFlowRuid, UserRepository,
    // then the config repository. If one throws, the members before it are already set.
    SdkMembersInjector.injectDataSource(instance, logFlowRuidProvider.get());
    SdkMembersInjector.injectNetwork(instance, userRepositoryProvider.get());
    SdkMembersInjector.injectUserConfig(instance, userConfigProvider.get());
  }
}
