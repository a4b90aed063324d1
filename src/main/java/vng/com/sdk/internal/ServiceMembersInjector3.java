/*
 * Members injector for AppleSocialLogin that sets three dependencies in turn through
 * SdkMembersInjector: a LogFlowRuid via injectDataSource, a UserRepository via injectNetwork, and
 * a UserConfig repository via injectUserConfig.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.UserConfig;

public final class ServiceMembersInjector3  implements MembersInjector<AppleSocialLogin> {
    /**
     * Supplies the LogFlowRuid that is passed to injectDataSource.
     */
    private final Provider<LogFlowRuid> userStore;
    /**
     * Supplies the UserRepository that is passed to injectNetwork.
     */
    private final Provider<UserRepository> sessionProvider;
    private final Provider<ConfigRepository<UserConfig>> userConfigProvider;

    public ServiceMembersInjector3(Provider<LogFlowRuid> userStore, Provider<UserRepository> sessionProvider, Provider<ConfigRepository<UserConfig>> userConfigProvider) {
        this.userStore = userStore;
        this.sessionProvider = sessionProvider;
        this.userConfigProvider = userConfigProvider;
    }


  public static MembersInjector<AppleSocialLogin> create(Provider<LogFlowRuid> userStore, Provider<UserRepository> sessionProvider, Provider<ConfigRepository<UserConfig>> userConfigProvider) {
      return new ServiceMembersInjector3(userStore, sessionProvider, userConfigProvider);
  }

  @Override
  public void injectMembers(AppleSocialLogin instance) {
      // Uses the same three helpers, in the same order, as the InstagramSocial injector. Each
      // provider is asked anew on every call.
      SdkMembersInjector.injectDataSource(instance, userStore.get());
      SdkMembersInjector.injectNetwork(instance, sessionProvider.get());
      SdkMembersInjector.injectUserConfig(instance, userConfigProvider.get());
  }
}
