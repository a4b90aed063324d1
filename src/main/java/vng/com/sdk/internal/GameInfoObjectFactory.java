package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;

/**
 * The type Game info object factory.
 */
public final class GameInfoObjectFactory implements Factory<FacebookTracker> {
    private final Provider<Object> objectProvider;
    private final Provider<GameInfo> gameInfoProvider;

    /**
     * Instantiates a new Game info object factory.
     *
     * @param objectProvider   the object provider
     * @param gameInfoProvider the game info provider
     */
    public GameInfoObjectFactory(Provider<Object> objectProvider,
                                 Provider<GameInfo> gameInfoProvider) {
        this.objectProvider = objectProvider;
        this.gameInfoProvider = gameInfoProvider;
    }

    @Override
    public FacebookTracker get() {
        // Both providers are read on every get(), so each call builds a new FacebookTracker.
        return newInstance(objectProvider.get(), gameInfoProvider.get());
    }

    /**
     * Create game info object factory.
     *
     * @param objectProvider   the object provider
     * @param gameInfoProvider the game info provider
     * @return the game info object factory
     */
    public static GameInfoObjectFactory create(Provider<Object> objectProvider,
                                               Provider<GameInfo> gameInfoProvider) {
        return new GameInfoObjectFactory(objectProvider, gameInfoProvider);
    }

    /**
     * New instance facebook tracker.
     *
     * @param context  the context
     * @param gameInfo the game info
     * @return the facebook tracker
     */
    public static FacebookTracker newInstance(Object context, GameInfo gameInfo) {
        // context is typed Object here, so nothing checks that it is an Android Context before the
        // constructor receives it; unlike the module factories, there is no null check.
        return new FacebookTracker(context, gameInfo);
    }
}
