/*
 * Members injector for an existing GoogleLoginProvider that sets its data source, network and user
 * config through SdkMembersInjector. GoogleLoginProviderFactory runs the same three calls on a
 * provider it creates itself.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.UserConfig;

public final class UserSessionInjector implements MembersInjector<GoogleLoginProvider> {
  private final Provider<LogFlowRuid> apiClientProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ConfigRepository<UserConfig>> userConfigProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public UserSessionInjector(Provider<LogFlowRuid> apiClientProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<ConfigRepository<UserConfig>> userConfigProvider) {
    this.apiClientProvider = apiClientProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userConfigProvider = userConfigProvider;
  }

  public static MembersInjector<GoogleLoginProvider> create(
      Provider<LogFlowRuid> apiClientProvider, Provider<UserRepository> userRepositoryProvider, Provider<ConfigRepository<UserConfig>> userConfigProvider) {
    return new UserSessionInjector(apiClientProvider, userRepositoryProvider, userConfigProvider);
  }

  @Override
  public void injectMembers(GoogleLoginProvider instance) {
    // Providers are read once per call in this order; a failure in a later one leaves the earlier
    // fields already set.
    SdkMembersInjector.injectDataSource(instance, apiClientProvider.get());
    SdkMembersInjector.injectNetwork(instance, userRepositoryProvider.get());
    SdkMembersInjector.injectUserConfig(instance, userConfigProvider.get());
  }
}
