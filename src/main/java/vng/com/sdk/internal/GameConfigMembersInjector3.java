package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;

/**
 * The type Game config members injector 3.
 */
public final class GameConfigMembersInjector3 implements MembersInjector<TranslateUseCase2> {
    private final Provider<LogFlowRuid> apiProvider;
    private final Provider<ConfigRepository<GameConfig>> gameConfigProvider;

    /**
     * Instantiates a new Game config members injector 3.
     *
     * @param apiProvider        the api provider
     * @param gameConfigProvider the game config provider
     */
    public GameConfigMembersInjector3(Provider<LogFlowRuid> apiProvider,
                                      Provider<ConfigRepository<GameConfig>> gameConfigProvider) {
        this.apiProvider = apiProvider;
        this.gameConfigProvider = gameConfigProvider;
    }

    /**
     * Create members injector.
     *
     * @param apiProvider        the api provider
     * @param gameConfigProvider the game config provider
     * @return the members injector
     */
    public static MembersInjector<TranslateUseCase2> create(Provider<LogFlowRuid> apiProvider,
                                                            Provider<ConfigRepository<GameConfig>> gameConfigProvider) {
        return new GameConfigMembersInjector3(apiProvider, gameConfigProvider);
    }

    @Override
    public void injectMembers(TranslateUseCase2 instance) {
        // LogFlowRuid is set through UseCaseMembersInjector first, then the config; each provider
        // is asked once per call, so any scoping comes from the providers themselves.
        UseCaseMembersInjector.injectLogFlowRuid(instance, apiProvider.get());
        injectGameConfig(instance, gameConfigProvider.get());
    }

    /**
     * Inject game config.
     *
     * @param instance   the instance
     * @param gameConfig the game config
     */
    public static void injectGameConfig(TranslateUseCase2 instance,
                                        ConfigRepository<GameConfig> gameConfig) {
        // The field is written directly, so gameConfig must stay visible from this package; the
        // method is static so other injectors can reuse it without an instance.
        instance.gameConfig = gameConfig;
    }

}
