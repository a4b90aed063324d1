package vng.com.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;

/**
 * Supplies the game config store from SdkConfigModule, using a Context and a ByteCipher. Nothing
 * here caches the store, so each get() runs the module method again unless a scope wraps this
 * factory.
 */
public final class GameConfigFactory2 implements Factory<ConfigRepository<GameConfig>> {
    private final SdkConfigModule module;
    private final Provider<Context> contextProvider;
    private final Provider<ByteCipher> loaderProvider;

    public GameConfigFactory2(SdkConfigModule module, Provider<Context> contextProvider,
            Provider<ByteCipher> loaderProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.loaderProvider = loaderProvider;
    }

    @Override
    public ConfigRepository<GameConfig> get() {
        return provideGameConfig(module, contextProvider.get(), loaderProvider.get());
    }

    public static GameConfigFactory2 create(SdkConfigModule module, Provider<Context> contextProvider,
            Provider<ByteCipher> loaderProvider) {
        return new GameConfigFactory2(module, contextProvider, loaderProvider);
    }

    public static ConfigRepository<GameConfig> provideGameConfig(SdkConfigModule module, Context context, ByteCipher loader) {
        // If the module returns null, this fails fast with a NullPointerException and this
        // message.
        return Preconditions.checkNotNull(module.provideGameConfig(context, loader),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
