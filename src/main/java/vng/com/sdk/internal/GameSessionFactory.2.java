/*
 * Dagger factory that builds a GameSession from an untyped Object dependency and the GameInfo,
 * asking both providers anew on each get().
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;

public final class GameSessionFactory implements Factory<GameSession> {
    /**
     * Typed as Object, so the constructor receives whatever is bound for this key without a cast
     * here.
     */
    private final Provider<Object> objectProvider;
    private final Provider<GameInfo> gameInfoProvider;

    public GameSessionFactory(Provider<Object> objectProvider, Provider<GameInfo> gameInfoProvider) {
        this.objectProvider = objectProvider;
        this.gameInfoProvider = gameInfoProvider;
    }

    @Override
    public GameSession get() {
        return new GameSession(objectProvider.get(), gameInfoProvider.get());
    }

    public static GameSessionFactory create(Provider<Object> objectProvider, Provider<GameInfo> gameInfoProvider) {
        return new GameSessionFactory(objectProvider, gameInfoProvider);
    }

    /**
     * Builds the session directly from values already at hand, skipping the providers.
     */
    public static GameSession newInstance(Object o, GameInfo info) {
        return new GameSession(o, info);
    }
}
