/*
 * Dagger factory for ApolloRegisterRequest that calls its constructor with a RegisterService, the
 * GameInfo and the user-config store. get() resolves all three providers on each call and so
 * builds a new request every time, while newInstance does the same from values the caller already
 * has. create only wraps the providers, and nothing is resolved until get().
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.data.models.UserConfig;

public final class ApolloRegisterRequestFactory implements Factory<ApolloRegisterRequest> {
    private final Provider<RegisterService> registerServiceProvider;
    private final Provider<GameInfo> gameInfoProvider;
    private final Provider<ConfigRepository<UserConfig>> userConfigStoreProvider;

    public ApolloRegisterRequestFactory(Provider<RegisterService> registerServiceProvider,
            Provider<GameInfo> gameInfoProvider, Provider<ConfigRepository<UserConfig>> userConfigStoreProvider) {
        this.registerServiceProvider = registerServiceProvider;
        this.gameInfoProvider = gameInfoProvider;
        this.userConfigStoreProvider = userConfigStoreProvider;
    }

    @Override
    public ApolloRegisterRequest get() {
        // Providers are read in constructor-argument order: register service, then game info, then
        // user-config store.
        return new ApolloRegisterRequest(registerServiceProvider.get(), gameInfoProvider.get(),
                userConfigStoreProvider.get());
    }

    public static ApolloRegisterRequestFactory create(Provider<RegisterService> registerServiceProvider,
            Provider<GameInfo> gameInfoProvider, Provider<ConfigRepository<UserConfig>> userConfigStoreProvider) {
        return new ApolloRegisterRequestFactory(registerServiceProvider, gameInfoProvider, userConfigStoreProvider);
    }

    public static ApolloRegisterRequest newInstance(RegisterService registerService, GameInfo info,
            ConfigRepository<UserConfig> userConfigStore) {
        return new ApolloRegisterRequest(registerService, info, userConfigStore);
    }
}
