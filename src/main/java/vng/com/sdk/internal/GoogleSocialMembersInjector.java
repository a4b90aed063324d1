/*
 * Sets three members of a GoogleSocial that was already constructed, using SdkMembersInjector: a
 * LogFlowRuid, a UserRepository and a ConfigRepository of UserConfig. These are the same steps
 * EmailLoginProviderFactory.get runs after building an EmailLoginProvider, but here the caller
 * supplies the object.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.UserConfig;

public final class GoogleSocialMembersInjector implements MembersInjector<GoogleSocial> {
  private final Provider<LogFlowRuid> logFlowRuidProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ConfigRepository<UserConfig>> userConfigProvider;

  public GoogleSocialMembersInjector(Provider<LogFlowRuid> logFlowRuidProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConfigRepository<UserConfig>> userConfigProvider) {
    this.logFlowRuidProvider = logFlowRuidProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userConfigProvider = userConfigProvider;
  }

  public static MembersInjector<GoogleSocial> create(
      Provider<LogFlowRuid> logFlowRuidProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<ConfigRepository<UserConfig>> userConfigProvider) {
    return new GoogleSocialMembersInjector(logFlowRuidProvider, userRepositoryProvider, userConfigProvider);
  }

  @Override
  public void injectMembers(GoogleSocial instance) {
    // Each provider is read once per call, in the order data source, network, user config.
    SdkMembersInjector.injectDataSource(instance, logFlowRuidProvider.get());
    SdkMembersInjector.injectNetwork(instance, userRepositoryProvider.get());
    SdkMembersInjector.injectUserConfig(instance, userConfigProvider.get());
  }
}
