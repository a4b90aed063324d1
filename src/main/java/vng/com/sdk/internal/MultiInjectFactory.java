/*
 * Dagger factory that combines construction and field injection for AppleSocialLogin. get() builds
 * a bare instance with the no-argument constructor, then sets its data source, network and user
 * config from the three providers through SdkMembersInjector. Each get() returns a new instance
 * and pulls fresh values from the providers.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.UserConfig;

public final class MultiInjectFactory implements Factory<AppleSocialLogin> {
  private final Provider<LogFlowRuid> storageProvider;

  private final Provider<UserRepository> repositoryProvider;

  private final Provider<ConfigRepository<UserConfig>> userConfigProvider;

  public MultiInjectFactory(Provider<LogFlowRuid> storageProvider,
      Provider<UserRepository> repositoryProvider,
      Provider<ConfigRepository<UserConfig>> userConfigProvider) {
    this.storageProvider = storageProvider;
    this.repositoryProvider = repositoryProvider;
    this.userConfigProvider = userConfigProvider;
  }

  @Override
  public AppleSocialLogin get() {
    // newInstance alone returns an uninjected object. Anyone calling it directly must set the
    // three members before use.
    AppleSocialLogin instance = newInstance();
    // storageProvider feeds injectDataSource and repositoryProvider feeds injectNetwork; the
    // provider names differ from the helper names.
    SdkMembersInjector.injectDataSource(instance, storageProvider.get());
    SdkMembersInjector.injectNetwork(instance, repositoryProvider.get());
    SdkMembersInjector.injectUserConfig(instance, userConfigProvider.get());
    return instance;
  }

  public static MultiInjectFactory create(Provider<LogFlowRuid> storageProvider,
      Provider<UserRepository> repositoryProvider,
      Provider<ConfigRepository<UserConfig>> userConfigProvider) {
    return new MultiInjectFactory(storageProvider, repositoryProvider, userConfigProvider);
  }

  public static AppleSocialLogin newInstance() {
    return new AppleSocialLogin();
  }
}
