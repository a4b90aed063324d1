/*
 * Produces the app id String by passing a GameInfo to GameModule.provideGameId. The GameInfo is
 * taken from its provider on every get call.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;

public final class AppIdFactory implements Factory<String> {

    private final GameModule module;

    private final Provider<GameInfo> gameInfoProvider;

    public AppIdFactory(GameModule module, Provider<GameInfo> gameInfoProvider) {
        this.module = module;
        this.gameInfoProvider = gameInfoProvider;
    }

    @Override
    public String get() {
        return provideAppId(module, gameInfoProvider.get());
    }

    public static AppIdFactory create(GameModule module, Provider<GameInfo> gameInfoProvider) {
        return new AppIdFactory(module, gameInfoProvider);
    }

    public static String provideAppId(GameModule instance, GameInfo gameInfo) {
        // A null from provideGameId becomes a NullPointerException carrying this message, so get
        // never returns null.
        return Preconditions.checkNotNull(instance.provideGameId(gameInfo),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
