/*
 * Fills the three injected fields of an already built GuestLoginMethod from its providers. It
 * reuses SdkMembersInjector's static setters, which take a LoginFlowController, so
 * GuestLoginMethod is handled as one. Each injectMembers call asks every provider again, in the
 * order data source, network, user config.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.UserConfig;

public final class ProfileMembersInjector implements MembersInjector<GuestLoginMethod> {

    private final Provider<LogFlowRuid> dataSourceProvider;
    private final Provider<UserRepository> networkProvider;
    private final Provider<ConfigRepository<UserConfig>> userConfigProvider;

    public ProfileMembersInjector(Provider<LogFlowRuid> provider, Provider<UserRepository> provider2, Provider<ConfigRepository<UserConfig>> provider3) {
        dataSourceProvider = provider;
        networkProvider = provider2;
        userConfigProvider = provider3;
    }

    /**
     * The providers must come in constructor order: LogFlowRuid, UserRepository, then the user
     * config repository.
     */
    public static MembersInjector<GuestLoginMethod> create(Provider<LogFlowRuid> provider, Provider<UserRepository> provider2, Provider<ConfigRepository<UserConfig>> provider3) {
        return new ProfileMembersInjector(provider, provider2, provider3);
    }

    @Override
    public void injectMembers(GuestLoginMethod guestLoginMethod) {
        SdkMembersInjector.injectDataSource(guestLoginMethod, dataSourceProvider.get());
        SdkMembersInjector.injectNetwork(guestLoginMethod, networkProvider.get());
        SdkMembersInjector.injectUserConfig(guestLoginMethod, userConfigProvider.get());
    }
}
