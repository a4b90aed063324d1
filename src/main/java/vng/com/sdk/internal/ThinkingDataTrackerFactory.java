/*
 * Dagger factory that creates a new tracker on every get, passing it the GameInfo the provider
 * returns at that moment, so this factory never shares a tracker instance.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;

public final class ThinkingDataTrackerFactory implements Factory<ThinkingDataTracker> {
    private final Provider<GameInfo> gameInfoProvider;

    public ThinkingDataTrackerFactory(Provider<GameInfo> gameInfoProvider) {
        this.gameInfoProvider = gameInfoProvider;
    }

    @Override
    public ThinkingDataTracker get() {
        return newInstance(gameInfoProvider.get());
    }

    public static ThinkingDataTrackerFactory create(Provider<GameInfo> gameInfoProvider) {
        return new ThinkingDataTrackerFactory(gameInfoProvider);
    }

    /**
     * Plain construction, usable without any provider.
     */
    public static ThinkingDataTracker newInstance(GameInfo gameInfo) {
        return new ThinkingDataTracker(gameInfo);
    }
}
