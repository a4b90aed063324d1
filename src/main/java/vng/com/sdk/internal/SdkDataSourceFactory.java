/*
 * Builds a fresh GuestLoginMethod on each get call. It creates the object with the no-argument
 * constructor, then sets its three fields through SdkMembersInjector's setters, the same fields
 * ProfileMembersInjector fills on an existing instance.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.UserConfig;

public final class SdkDataSourceFactory implements Factory<GuestLoginMethod> {
    private final Provider<LogFlowRuid> dataSourceProvider;
    private final Provider<UserRepository> networkProvider;
    private final Provider<ConfigRepository<UserConfig>> userConfigProvider;

    public SdkDataSourceFactory(Provider<LogFlowRuid> provider, Provider<UserRepository> provider2, Provider<ConfigRepository<UserConfig>> provider3) {
        this.dataSourceProvider = provider;
        this.networkProvider = provider2;
        this.userConfigProvider = provider3;
    }

    /**
     * Returns the object with none of the three fields set; get fills them right after calling
     * this.
     */
    public static GuestLoginMethod newInstance() {
        return new GuestLoginMethod();
    }

    @Override
    public GuestLoginMethod get() {
        GuestLoginMethod newInstance = newInstance();
        SdkMembersInjector.injectDataSource(newInstance, this.dataSourceProvider.get());
        SdkMembersInjector.injectNetwork(newInstance, this.networkProvider.get());
        SdkMembersInjector.injectUserConfig(newInstance, this.userConfigProvider.get());
        return newInstance;
    }

    public static SdkDataSourceFactory create(Provider<LogFlowRuid> provider, Provider<UserRepository> provider2, Provider<ConfigRepository<UserConfig>> provider3) {
        return new SdkDataSourceFactory(provider, provider2, provider3);
    }
}
