/*
 * Dagger factory that builds an InstagramSocial itself and then fills it. get creates an empty
 * instance, injects a LogFlowRuid, a UserRepository and the UserConfig repository through
 * SdkMembersInjector, then returns it. Every call yields a new, fully injected object.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.UserConfig;

public final class UserSessionFactory implements Factory<InstagramSocial> {
    private final Provider<LogFlowRuid> logFlowRuidProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<ConfigRepository<UserConfig>> userConfigProvider;

    public UserSessionFactory(Provider<LogFlowRuid> logFlowRuidProvider, Provider<UserRepository> userRepositoryProvider, Provider<ConfigRepository<UserConfig>> userConfigProvider) {
        this.logFlowRuidProvider = logFlowRuidProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.userConfigProvider = userConfigProvider;
    }


    @Override
    public InstagramSocial get() {
        // Construction must come before injection, since the helpers write into the instance.
        // Returning before the three calls would hand out an object whose dependencies are unset.
        InstagramSocial instance = createEmpty();
        SdkMembersInjector.injectDataSource(instance, logFlowRuidProvider.get());
        SdkMembersInjector.injectNetwork(instance, userRepositoryProvider.get());
        SdkMembersInjector.injectUserConfig(instance, userConfigProvider.get());
        return instance;
    }

    /**
     * Plain no-argument constructor; the result has none of its injected members until get fills
     * them.
     */
    public static InstagramSocial createEmpty() {
        return new InstagramSocial();
    }

    public static UserSessionFactory create(Provider<LogFlowRuid> logFlowRuidProvider, Provider<UserRepository> userRepositoryProvider, Provider<ConfigRepository<UserConfig>> userConfigProvider) {
        return new UserSessionFactory(logFlowRuidProvider, userRepositoryProvider, userConfigProvider);
    }
}
