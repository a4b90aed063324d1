/*
 * Builds a ZingIdAuthHandler with its no-argument constructor, then sets three members through
 * SdkMembersInjector: a LogFlowRuid, a UserRepository and a UserConfig ConfigRepository. These
 * member steps mirror ZingIdAuthHandlerMembersInjector, so both classes need the same edit when
 * the handler's injected members change.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.UserConfig;

public final class ZingIdAuthHandlerFactory implements Factory<ZingIdAuthHandler> {
  private final Provider<LogFlowRuid> logFlowRuidProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ConfigRepository<UserConfig>> userConfigProvider;

  public ZingIdAuthHandlerFactory(Provider<LogFlowRuid> logFlowRuidProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConfigRepository<UserConfig>> userConfigProvider) {
    this.logFlowRuidProvider = logFlowRuidProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userConfigProvider = userConfigProvider;
  }

  @Override
  public ZingIdAuthHandler get() {
    ZingIdAuthHandler instance = newInstance();
    // Injection runs after construction, so the handler's constructor runs with these members
    // unset. injectDataSource receives the LogFlowRuid and injectNetwork receives the
    // UserRepository.
    SdkMembersInjector.injectDataSource(instance, logFlowRuidProvider.get());
    SdkMembersInjector.injectNetwork(instance, userRepositoryProvider.get());
    SdkMembersInjector.injectUserConfig(instance, userConfigProvider.get());
    return instance;
  }

  public static ZingIdAuthHandlerFactory create(Provider<LogFlowRuid> logFlowRuidProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConfigRepository<UserConfig>> userConfigProvider) {
    return new ZingIdAuthHandlerFactory(logFlowRuidProvider, userRepositoryProvider, userConfigProvider);
  }

  /**
   * Returns a bare handler with none of the three members set.
   */
  public static ZingIdAuthHandler newInstance() {
    return new ZingIdAuthHandler();
  }
}
