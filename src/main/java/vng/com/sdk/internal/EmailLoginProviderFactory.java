/*
 * Builds EmailLoginProvider objects for Dagger with a no-argument constructor, then sets three
 * members through SdkMembersInjector: a LogFlowRuid, a UserRepository and a ConfigRepository of
 * UserConfig. GoogleSocialMembersInjector uses the same three setters for GoogleSocial, so both
 * types receive these values in the same way.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.UserConfig;

public final class EmailLoginProviderFactory implements Factory<EmailLoginProvider> {
  private final Provider<LogFlowRuid> logFlowRuidProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ConfigRepository<UserConfig>> userConfigProvider;

  public EmailLoginProviderFactory(Provider<LogFlowRuid> logFlowRuidProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConfigRepository<UserConfig>> userConfigProvider) {
    this.logFlowRuidProvider = logFlowRuidProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userConfigProvider = userConfigProvider;
  }

  @Override
  public EmailLoginProvider get() {
    // newInstance performs none of the three injections below, so callers that use it directly
    // must run them themselves.
    EmailLoginProvider instance = newInstance();
    SdkMembersInjector.injectDataSource(instance, logFlowRuidProvider.get());
    SdkMembersInjector.injectNetwork(instance, userRepositoryProvider.get());
    // The three setters run in the order written, and each reads its provider once per get() call.
    SdkMembersInjector.injectUserConfig(instance, userConfigProvider.get());
    return instance;
  }

  public static EmailLoginProviderFactory create(Provider<LogFlowRuid> logFlowRuidProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConfigRepository<UserConfig>> userConfigProvider) {
    return new EmailLoginProviderFactory(logFlowRuidProvider, userRepositoryProvider, userConfigProvider);
  }

  public static EmailLoginProvider newInstance() {
    return new EmailLoginProvider();
  }
}
