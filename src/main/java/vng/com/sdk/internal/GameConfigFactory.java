package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.GameInfo;

/**
 * Dagger factory for BootInfoRepositoryHolder that delegates construction to ServiceModule with
 * four resolved dependencies.
 */
public final class GameConfigFactory implements Factory<BootInfoRepositoryHolder> {
    private final ServiceModule module;
    private final Provider<BootUseCase2> bootUseCase2Provider;
    private final Provider<ConfigRepository<GameConfig>> gameConfigProvider;
    private final Provider<GameInfo> gameInfoProvider;
    private final Provider<UserRepository> userRepositoryProvider;

    public GameConfigFactory(ServiceModule module, Provider<BootUseCase2> bootUseCase2Provider, Provider<ConfigRepository<GameConfig>> gameConfigProvider, Provider<GameInfo> gameInfoProvider, Provider<UserRepository> userRepositoryProvider) {
        this.module = module;
        this.bootUseCase2Provider = bootUseCase2Provider;
        this.gameConfigProvider = gameConfigProvider;
        this.gameInfoProvider = gameInfoProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }


    @Override
    public BootInfoRepositoryHolder get() {
        // All four providers are resolved before the module method runs, so a failure building any
        // one of them prevents creating the holder.
        return provideGameConfig(module, bootUseCase2Provider.get(), gameConfigProvider.get(), gameInfoProvider.get(), userRepositoryProvider.get());
    }

    public static GameConfigFactory create(ServiceModule module, Provider<BootUseCase2> bootUseCase2Provider, Provider<ConfigRepository<GameConfig>> gameConfigProvider, Provider<GameInfo> gameInfoProvider, Provider<UserRepository> userRepositoryProvider) {
        return new GameConfigFactory(module, bootUseCase2Provider, gameConfigProvider, gameInfoProvider, userRepositoryProvider);
    }

    /**
     * Argument order must match ServiceModule.provideBootInfoRepositoryHolder; a null result
     * throws NullPointerException with the message below.
     */
    public static BootInfoRepositoryHolder provideGameConfig(ServiceModule module, BootUseCase2 bootUseCase, ConfigRepository<GameConfig> gameConfig, GameInfo gameInfo, UserRepository userRepository) {
        return Preconditions.checkNotNull(module.provideBootstrapController(bootUseCase, gameConfig, gameInfo, userRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
