/*
 * Supplies a BootUseCase by handing a GameConfig ConfigRepository to
 * ExecutorModule.provideGameConfigHelper. The repository is taken from its provider on each get.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;

public final class HomeModuleFactory implements Factory<BootUseCase> {

    private final ExecutorModule module;

    private final Provider<ConfigRepository<GameConfig>> gameConfigProvider;

    public HomeModuleFactory(
            ExecutorModule module, Provider<ConfigRepository<GameConfig>> gameConfigProvider) {
        this.module = module;
        this.gameConfigProvider = gameConfigProvider;
    }

    @Override
    public BootUseCase get() {
        return provideHome(module, gameConfigProvider.get());
    }

    /**
     * Stores the module and the provider only; the repository is not requested until get.
     */
    public static HomeModuleFactory create(
            ExecutorModule module, Provider<ConfigRepository<GameConfig>> gameConfigProvider) {
        return new HomeModuleFactory(module, gameConfigProvider);
    }

    public static BootUseCase provideHome(
            ExecutorModule instance, ConfigRepository<GameConfig> gameConfigRepository) {
        // Whatever provideGameConfigHelper returns is the BootUseCase. A null result is thrown as
        // a NullPointerException with this message instead of being handed to callers.
        return Preconditions.checkNotNull(
                instance.provideGameConfigHelper(gameConfigRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
