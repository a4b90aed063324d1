package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.UserConfig;
import vng.com.sdk.internal.core.data.models.ZaloConfig;

/**
 * The type Config injected factory.
 */
public final class ConfigInjectedFactory implements Factory<ZaloActivity> {
    private final Provider<LogFlowRuid> apiProvider;
    private final Provider<UserRepository> storeProvider;
    private final Provider<ConfigRepository<UserConfig>> userConfigProvider;
    private final Provider<ConfigRepository<ZaloConfig>> zaloConfigProvider;

    /**
     * Instantiates a new Config injected factory.
     *
     * @param apiProvider        the api provider
     * @param storeProvider      the store provider
     * @param userConfigProvider the user config provider
     * @param zaloConfigProvider the zalo config provider
     */
    public ConfigInjectedFactory(Provider<LogFlowRuid> apiProvider,
                                 Provider<UserRepository> storeProvider,
                                 Provider<ConfigRepository<UserConfig>> userConfigProvider,
                                 Provider<ConfigRepository<ZaloConfig>> zaloConfigProvider) {
        this.apiProvider = apiProvider;
        this.storeProvider = storeProvider;
        this.userConfigProvider = userConfigProvider;
        this.zaloConfigProvider = zaloConfigProvider;
    }

    @Override
    public ZaloActivity get() {
        // The activity is built with its no-arg constructor and filled field by field afterward,
        // so its injected fields are unset until get() finishes.
        ZaloActivity instance = newInstance();
        // The three SdkMembersInjector calls fill the shared fields before ZaloMembersInjector
        // adds the Zalo config; each provider is read exactly once per get().
        SdkMembersInjector.injectDataSource(instance, apiProvider.get());
        SdkMembersInjector.injectNetwork(instance, storeProvider.get());
        SdkMembersInjector.injectUserConfig(instance, userConfigProvider.get());
        ZaloMembersInjector.injectZaloConfig(instance, zaloConfigProvider.get());
        return instance;
    }

    /**
     * Create config injected factory.
     *
     * @param apiProvider        the api provider
     * @param storeProvider      the store provider
     * @param userConfigProvider the user config provider
     * @param zaloConfigProvider the zalo config provider
     * @return the config injected factory
     */
    public static ConfigInjectedFactory create(Provider<LogFlowRuid> apiProvider,
                                               Provider<UserRepository> storeProvider,
                                               Provider<ConfigRepository<UserConfig>> userConfigProvider,
                                               Provider<ConfigRepository<ZaloConfig>> zaloConfigProvider) {
        return new ConfigInjectedFactory(apiProvider, storeProvider, userConfigProvider, zaloConfigProvider);
    }

    /**
     * New instance zalo activity.
     *
     * @return the zalo activity
     */
    public static ZaloActivity newInstance() {
        // This builds a bare instance with no injection, so any caller using it directly leaves
        // the injected fields at their defaults.
        return new ZaloActivity();
    }
}
