/*
 * Builds a CountryRepository by passing the GameConfig ConfigRepository from its provider to
 * ExecutorModule.provideCountryRepository.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;

public final class ProvidesCountryRepositoryFactory implements Factory<CountryRepository> {

    private final ExecutorModule module;

    private final Provider<ConfigRepository<GameConfig>> gameConfigProvider;

    public ProvidesCountryRepositoryFactory(
            ExecutorModule module, Provider<ConfigRepository<GameConfig>> gameConfigProvider) {
        this.module = module;
        this.gameConfigProvider = gameConfigProvider;
    }

    @Override
    public CountryRepository get() {
        // The config repository is requested from the provider each time, before the module is
        // called.
        return provideCountryRepository(module, gameConfigProvider.get());
    }

    /**
     * Stores the module and the provider only; neither is used until get.
     */
    public static ProvidesCountryRepositoryFactory create(
            ExecutorModule module, Provider<ConfigRepository<GameConfig>> gameConfigProvider) {
        return new ProvidesCountryRepositoryFactory(module, gameConfigProvider);
    }

    public static CountryRepository provideCountryRepository(
            ExecutorModule instance, ConfigRepository<GameConfig> gameConfigRepository) {
        // A null result from the module is not returned. It is rethrown as a NullPointerException
        // with this message.
        return Preconditions.checkNotNull(
                instance.provideCountryRepository(gameConfigRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
