/*
 * Builds a GgidAuthHandler with its no-argument constructor, then injects three dependencies into
 * its fields through SdkMembersInjector's static helpers: a LogFlowRuid, a UserRepository and a
 * ConfigRepository of UserConfig. Each get() reads all three providers and returns a new, fully
 * injected handler.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.UserConfig;

public final class UserStateFactory implements Factory<GgidAuthHandler> {
    private final Provider<LogFlowRuid> logFlowRuidProvider;

    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<ConfigRepository<UserConfig>> userConfigProvider;

    public UserStateFactory(Provider<LogFlowRuid> logFlowRuidProvider, Provider<UserRepository> userRepositoryProvider,
                            Provider<ConfigRepository<UserConfig>> userConfigProvider) {
        this.logFlowRuidProvider = logFlowRuidProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.userConfigProvider = userConfigProvider;
    }

    @Override
    public GgidAuthHandler get() {
        // Injection happens after construction, so the handler's constructor must not depend on
        // these fields. The three injections are independent, so their order does not matter.
        GgidAuthHandler instance = newInstance();
        SdkMembersInjector.injectDataSource(instance, logFlowRuidProvider.get());
        SdkMembersInjector.injectNetwork(instance, userRepositoryProvider.get());
        SdkMembersInjector.injectUserConfig(instance, userConfigProvider.get());
        return instance;
    }

    public static UserStateFactory create(
            Provider<LogFlowRuid> logFlowRuidProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ConfigRepository<UserConfig>> userConfigProvider) {
        return new UserStateFactory(logFlowRuidProvider, userRepositoryProvider, userConfigProvider);
    }

    /**
     * Returns a handler with none of the three fields injected. Code that calls this directly must
     * perform the injection itself.
     */
    public static GgidAuthHandler newInstance() {
        return new GgidAuthHandler();
    }
}
