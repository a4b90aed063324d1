/*
 * Creates a GoogleLoginProvider with its no-argument constructor, then sets three fields through
 * SdkMembersInjector: the LogFlowRuid as data source, the UserRepository as network, and the user
 * ConfigRepository. UserSessionInjector runs the same three setters on a GoogleLoginProvider that
 * already exists, so both must change together.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.UserConfig;

public final class GoogleLoginProviderFactory implements Factory<GoogleLoginProvider> {
  private final Provider<LogFlowRuid> apiClientProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ConfigRepository<UserConfig>> userConfigProvider;

  public GoogleLoginProviderFactory(Provider<LogFlowRuid> apiClientProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<ConfigRepository<UserConfig>> userConfigProvider) {
    this.apiClientProvider = apiClientProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userConfigProvider = userConfigProvider;
  }

  /**
   * Returns a bare instance with none of the three fields set; only get performs the injection.
   */
  public static GoogleLoginProvider newInstance() {
    return new GoogleLoginProvider();
  }

  @Override
  public GoogleLoginProvider get() {
    // Each get builds a new instance and reads every provider again, so nothing is cached here.
    GoogleLoginProvider instance = new GoogleLoginProvider();
    SdkMembersInjector.injectDataSource(instance, apiClientProvider.get());
    SdkMembersInjector.injectNetwork(instance, userRepositoryProvider.get());
    SdkMembersInjector.injectUserConfig(instance, userConfigProvider.get());
    return instance;
  }

  public static GoogleLoginProviderFactory create(Provider<LogFlowRuid> apiClientProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<ConfigRepository<UserConfig>> userConfigProvider) {
    return new GoogleLoginProviderFactory(apiClientProvider, userRepositoryProvider, userConfigProvider);
  }
}
