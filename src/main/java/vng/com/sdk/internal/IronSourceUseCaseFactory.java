/*
 * Dagger factory that builds an IronSourceUseCase through ServiceModule from an Android Context,
 * the GameInfo, the IronSourceInfo and the user-config store. get() reads the four providers in
 * that order and passes them with the module to the static provideIronSourceUseCase, which rejects
 * a null result. create only stores the module and providers.
 */
package vng.com.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.data.models.IronSourceInfo;
import vng.com.sdk.internal.core.data.models.UserConfig;

/**
 * Supplies IronSourceUseCase from ServiceModule with four inputs. Each get() asks every provider
 * again, so whether instances are shared depends on their scopes.
 */
public final class IronSourceUseCaseFactory implements Factory<IronSourceUseCase> {
    /**
     * Holds the module instance whose provider method builds the use case on every get().
     */
    private final ServiceModule module;
    private final Provider<Context> contextProvider;
    private final Provider<GameInfo> gameInfoProvider;
    private final Provider<IronSourceInfo> ironSourceInfoProvider;
    private final Provider<ConfigRepository<UserConfig>> userConfigStoreProvider;

    public IronSourceUseCaseFactory(ServiceModule module, Provider<Context> contextProvider,
            Provider<GameInfo> gameInfoProvider, Provider<IronSourceInfo> ironSourceInfoProvider,
            Provider<ConfigRepository<UserConfig>> userConfigStoreProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.gameInfoProvider = gameInfoProvider;
        this.ironSourceInfoProvider = ironSourceInfoProvider;
        this.userConfigStoreProvider = userConfigStoreProvider;
    }

    @Override
    public IronSourceUseCase get() {
        // Providers are resolved here, not at construction, so the factory can be created before
        // its dependencies are ready as long as they are available at the first get().
        return provideIronSourceUseCase(module, contextProvider.get(), gameInfoProvider.get(),
                ironSourceInfoProvider.get(), userConfigStoreProvider.get());
    }

    public static IronSourceUseCaseFactory create(ServiceModule module, Provider<Context> contextProvider,
            Provider<GameInfo> gameInfoProvider, Provider<IronSourceInfo> ironSourceInfoProvider,
            Provider<ConfigRepository<UserConfig>> userConfigStoreProvider) {
        return new IronSourceUseCaseFactory(module, contextProvider, gameInfoProvider, ironSourceInfoProvider,
                userConfigStoreProvider);
    }

    public static IronSourceUseCase provideIronSourceUseCase(ServiceModule module, Context context, GameInfo info,
            IronSourceInfo ironSourceInfo, ConfigRepository<UserConfig> userConfigStore) {
        // Passes the four arguments to the module unchanged and in the same order. A null return
        // throws NullPointerException with this message, so callers of get() never see null.
        return Preconditions.checkNotNull(module.provideIronSourceUseCase(context, info, ironSourceInfo, userConfigStore),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
