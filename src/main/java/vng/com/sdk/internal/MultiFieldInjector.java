/*
 * Members injector for EmailLoginProvider that sets its LogFlowRuid, UserRepository and user
 * ConfigRepository through SdkMembersInjector. These are the same three calls that
 * UserSessionInjector and GoogleLoginProviderFactory make for GoogleLoginProvider.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.UserConfig;

public final class MultiFieldInjector implements MembersInjector<EmailLoginProvider> {
  private final Provider<LogFlowRuid> apiClientProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ConfigRepository<UserConfig>> userConfigProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public MultiFieldInjector(Provider<LogFlowRuid> apiClientProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<ConfigRepository<UserConfig>> userConfigProvider) {
    this.apiClientProvider = apiClientProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userConfigProvider = userConfigProvider;
  }

  public static MembersInjector<EmailLoginProvider> create(Provider<LogFlowRuid> apiClientProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<ConfigRepository<UserConfig>> userConfigProvider) {
    return new MultiFieldInjector(apiClientProvider, userRepositoryProvider, userConfigProvider);
  }

  @Override
  public void injectMembers(EmailLoginProvider instance) {
    // Each provider is read once per call, in the order data source, network, user config. A
    // throwing provider leaves the later fields unset.
    SdkMembersInjector.injectDataSource(instance, apiClientProvider.get());
    SdkMembersInjector.injectNetwork(instance, userRepositoryProvider.get());
    SdkMembersInjector.injectUserConfig(instance, userConfigProvider.get());
  }
}
