/*
 * Builds a GameInfo by reading a Context, a GameConfig ConfigRepository, a LanguageManager and a
 * String from their providers and passing them to GameModule.provideGameInfo. The get method
 * gathers the four values in that order. The static provideGameInfo does the module call and
 * rejects a null result.
 */
package vng.com.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.GameInfo;

public final class GameInfoFactory implements Factory<GameInfo> {

    private final GameModule module;

    private final Provider<Context> contextProvider;

    private final Provider<ConfigRepository<GameConfig>> configProvider;

    /**
     * Its LanguageManager value is passed as the localeHelper argument.
     */
    private final Provider<LanguageManager> localeProvider;

    /**
     * Supplies the String that provideGameInfo receives as its sdkVersion argument.
     */
    private final Provider<String> stringProvider;

    public GameInfoFactory(
            GameModule module,
            Provider<Context> contextProvider,
            Provider<ConfigRepository<GameConfig>> configProvider,
            Provider<LanguageManager> localeProvider,
            Provider<String> stringProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.localeProvider = localeProvider;
        this.stringProvider = stringProvider;
    }

    @Override
    public GameInfo get() {
        // This factory keeps no cached result. Each call reads all four providers again and asks
        // the module for a new GameInfo.
        return provideGameInfo(
                module,
                contextProvider.get(),
                configProvider.get(),
                localeProvider.get(),
                stringProvider.get());
    }

    /**
     * Only wraps the module and the providers; nothing is fetched until get runs.
     */
    public static GameInfoFactory create(
            GameModule module,
            Provider<Context> contextProvider,
            Provider<ConfigRepository<GameConfig>> configProvider,
            Provider<LanguageManager> localeProvider,
            Provider<String> stringProvider) {
        return new GameInfoFactory(
                module,
                contextProvider,
                configProvider,
                localeProvider,
                stringProvider);
    }

    public static GameInfo provideGameInfo(
            GameModule instance,
            Context context,
            ConfigRepository<GameConfig> configRepository,
            LanguageManager localeHelper,
            String sdkVersion) {
        // A null from the module becomes a NullPointerException with this message, so callers of
        // get never receive null.
        return Preconditions.checkNotNull(
                instance.provideGameInfo(
                        context,
                        configRepository,
                        localeHelper,
                        sdkVersion
                ), "Cannot return null from a non-@Nullable @Provides method");
    }
}
