package vng.com.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;

/**
 * Supplies the game config store from ConfigModule, using a Context and a ConfigLoader. Nothing
 * here caches the store, so each get() runs the module method again unless a scope wraps this
 * factory.
 */
public final class GameConfigFactory2 implements Factory<ConfigRepository<GameConfig>> {
    private final ConfigModule module;
    private final Provider<Context> contextProvider;
    private final Provider<ConfigLoader> loaderProvider;

    public GameConfigFactory2(ConfigModule module, Provider<Context> contextProvider,
            Provider<ConfigLoader> loaderProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.loaderProvider = loaderProvider;
    }

    @Override
    public ConfigRepository<GameConfig> get() {
        return provideGameConfig(module, contextProvider.get(), loaderProvider.get());
    }

    public static GameConfigFactory2 create(ConfigModule module, Provider<Context> contextProvider,
            Provider<ConfigLoader> loaderProvider) {
        return new GameConfigFactory2(module, contextProvider, loaderProvider);
    }

    public static ConfigRepository<GameConfig> provideGameConfig(ConfigModule module, Context context, ConfigLoader loader) {
        // If the module returns null, this fails fast with a NullPointerException and this
        // message.
        return Preconditions.checkNotNull(module.provideGameConfig(context, loader),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
