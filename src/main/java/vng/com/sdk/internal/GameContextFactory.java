/*
 * Dagger factory that builds a GameContext from an Android Context and the GameInfo. get()
 * resolves both providers and constructs a new GameContext on each call, and newInstance does the
 * same from given values.
 */
package vng.com.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;

public final class GameContextFactory implements Factory<GameContext> {
    private final Provider<Context> contextProvider;
    private final Provider<GameInfo> gameInfoProvider;

    public GameContextFactory(Provider<Context> contextProvider, Provider<GameInfo> gameInfoProvider) {
        this.contextProvider = contextProvider;
        this.gameInfoProvider = gameInfoProvider;
    }

    @Override
    public GameContext get() {
        return new GameContext(contextProvider.get(), gameInfoProvider.get());
    }

    public static GameContextFactory create(Provider<Context> contextProvider, Provider<GameInfo> gameInfoProvider) {
        return new GameContextFactory(contextProvider, gameInfoProvider);
    }

    /**
     * Lets a caller that already holds both values build the object without going through the
     * providers.
     */
    public static GameContext newInstance(Context context, GameInfo info) {
        return new GameContext(context, info);
    }
}
