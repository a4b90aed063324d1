/*
 * Dagger factory that constructs a new VoiceEngineManager from a GameInfo and the UserConfig
 * repository. get only fetches both arguments from their providers; the static newInstance does
 * the construction.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.data.models.UserConfig;

public final class SessionFactory implements Factory<VoiceEngineManager> {
    private final Provider<GameInfo> gameInfoProvider;
    private final Provider<ConfigRepository<UserConfig>> userConfigProvider;

    public SessionFactory(Provider<GameInfo> gameInfoProvider, Provider<ConfigRepository<UserConfig>> userConfigProvider) {
        this.gameInfoProvider = gameInfoProvider;
        this.userConfigProvider = userConfigProvider;
    }

    @Override
    public VoiceEngineManager get() {
        return newInstance(this.gameInfoProvider.get(), this.userConfigProvider.get());
    }

    public static SessionFactory create(Provider<GameInfo> gameInfoProvider, Provider<ConfigRepository<UserConfig>> userConfigProvider) {
        return new SessionFactory(gameInfoProvider, userConfigProvider);
    }

    /**
     * A plain constructor call, with no module and no null check involved. Every call yields a
     * distinct manager, even for the same pair of arguments.
     */
    public static VoiceEngineManager newInstance(GameInfo gameInfo, ConfigRepository<UserConfig> userConfig) {
        return new VoiceEngineManager(gameInfo, userConfig);
    }


}
