/*
 * Members injector for InstagramSocial that fills three dependencies through SdkMembersInjector,
 * in this order: LogFlowRuid via injectDataSource, UserRepository via injectNetwork, and the
 * UserConfig repository via injectUserConfig. Each one is fetched from its provider during the
 * injectMembers call.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.UserConfig;

public final class SessionMembersInjector implements MembersInjector<InstagramSocial> {
    private final Provider<LogFlowRuid> logFlowRuidProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<ConfigRepository<UserConfig>> userConfigProvider;

    public SessionMembersInjector(Provider<LogFlowRuid> logFlowRuidProvider, Provider<UserRepository> userRepositoryProvider, Provider<ConfigRepository<UserConfig>> userConfigProvider) {
        this.logFlowRuidProvider = logFlowRuidProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.userConfigProvider = userConfigProvider;
    }

    public static MembersInjector<InstagramSocial> create(Provider<LogFlowRuid> logFlowRuidProvider, Provider<UserRepository> userRepositoryProvider, Provider<ConfigRepository<UserConfig>> userConfigProvider) {
        return new SessionMembersInjector(logFlowRuidProvider, userRepositoryProvider, userConfigProvider);
    }

    @Override
    public void injectMembers(InstagramSocial instance) {
        // UserSessionFactory repeats these three calls after constructing the object itself, so
        // any change to the set or order here should be mirrored there.
        SdkMembersInjector.injectDataSource(instance, logFlowRuidProvider.get());
        SdkMembersInjector.injectNetwork(instance, userRepositoryProvider.get());
        SdkMembersInjector.injectUserConfig(instance, userConfigProvider.get());
    }
}
