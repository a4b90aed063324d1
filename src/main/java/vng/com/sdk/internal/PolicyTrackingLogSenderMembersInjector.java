/*
 * Injects a PolicyTrackingLogSender with a LogFlowRuid through UseCaseMembersInjector's shared
 * setter and with a UserConfig repository through injectUserConfig. Both are drawn from providers
 * at injection time.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.UserConfig;

public final class PolicyTrackingLogSenderMembersInjector implements MembersInjector<PolicyTrackingLogSender> {
  private final Provider<LogFlowRuid> apiProvider;

  private final Provider<ConfigRepository<UserConfig>> userConfigProvider;

  public PolicyTrackingLogSenderMembersInjector(Provider<LogFlowRuid> apiProvider,
      Provider<ConfigRepository<UserConfig>> userConfigProvider) {
    this.apiProvider = apiProvider;
    this.userConfigProvider = userConfigProvider;
  }

  public static MembersInjector<PolicyTrackingLogSender> create(
      Provider<LogFlowRuid> apiProvider,
      Provider<ConfigRepository<UserConfig>> userConfigProvider) {
    return new PolicyTrackingLogSenderMembersInjector(apiProvider, userConfigProvider);
  }

  @Override
  public void injectMembers(PolicyTrackingLogSender instance) {
    // The LogFlowRuid is resolved and assigned before the user config is fetched.
    UseCaseMembersInjector.injectLogFlowRuid(instance, apiProvider.get());
    injectUserConfig(instance, userConfigProvider.get());
  }

  /**
   * Static, so the user config can be set on an instance without this injector; it overwrites any
   * earlier userConfig.
   */
  public static void injectUserConfig(PolicyTrackingLogSender instance,
      ConfigRepository<UserConfig> userConfig) {
    instance.userConfig = userConfig;
  }
}
