/*
 * Dagger members injector for ApolloDiscoveryUseCase that sets two dependencies in order. First it
 * sets the LogFlowRuid through UseCaseMembersInjector.injectLogFlowRuid, then the game config
 * store through its own injectGameConfigStore. Both providers are read on every injectMembers
 * call.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;

public final class GameConfigInjector implements MembersInjector<ApolloDiscoveryUseCase> {
    private final Provider<LogFlowRuid> dependencyProvider;
    private final Provider<ConfigRepository<GameConfig>> gameConfigStoreProvider;

    public GameConfigInjector(Provider<LogFlowRuid> dependencyProvider,
            Provider<ConfigRepository<GameConfig>> gameConfigStoreProvider) {
        this.dependencyProvider = dependencyProvider;
        this.gameConfigStoreProvider = gameConfigStoreProvider;
    }

    public static MembersInjector<ApolloDiscoveryUseCase> create(Provider<LogFlowRuid> dependencyProvider,
            Provider<ConfigRepository<GameConfig>> gameConfigStoreProvider) {
        return new GameConfigInjector(dependencyProvider, gameConfigStoreProvider);
    }

    @Override
    public void injectMembers(ApolloDiscoveryUseCase instance) {
        UseCaseMembersInjector.injectLogFlowRuid(instance, dependencyProvider.get());
        injectGameConfigStore(instance, gameConfigStoreProvider.get());
    }

    /**
     * Writes the gameConfigStore field directly, with no null check. It is static so a component
     * can reuse it with a store it already holds.
     */
    public static void injectGameConfigStore(ApolloDiscoveryUseCase instance, ConfigRepository<GameConfig> gameConfigStore) {
        instance.gameConfigStore = gameConfigStore;
    }
}
