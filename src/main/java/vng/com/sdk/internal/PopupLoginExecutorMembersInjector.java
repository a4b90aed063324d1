/*
 * Injects two dependencies into a PopupLoginExecutor. The LogFlowRuid goes through
 * UseCaseMembersInjector.injectLogFlowRuid, and a GameConfig ConfigRepository is written directly
 * into its gameConfig field.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;

public final class PopupLoginExecutorMembersInjector implements MembersInjector<PopupLoginExecutor> {

    private final Provider<LogFlowRuid> logFlowRuidProvider;

    private final Provider<ConfigRepository<GameConfig>> gameConfigProvider;

    public PopupLoginExecutorMembersInjector(
            Provider<LogFlowRuid> logFlowRuidProvider,
            Provider<ConfigRepository<GameConfig>> gameConfigProvider) {
        this.logFlowRuidProvider = logFlowRuidProvider;
        this.gameConfigProvider = gameConfigProvider;
    }


    public static MembersInjector<PopupLoginExecutor> create(
            Provider<LogFlowRuid> logFlowRuidProvider,
            Provider<ConfigRepository<GameConfig>> gameConfigProvider) {
        return new PopupLoginExecutorMembersInjector(logFlowRuidProvider, gameConfigProvider);
    }

    @Override
    public void injectMembers(PopupLoginExecutor instance) {
        // The LogFlowRuid is set first through the shared helper, then gameConfig. Both providers
        // are read again for every injected instance.
        UseCaseMembersInjector.injectLogFlowRuid(instance, logFlowRuidProvider.get());
        injectGameConfig(instance, gameConfigProvider.get());
    }

    /**
     * Being static, it can set gameConfig without an injector. It replaces any earlier value, and
     * the field must be accessible from this package.
     */
    public static void injectGameConfig(
            PopupLoginExecutor instance, ConfigRepository<GameConfig> gameConfig) {
        instance.gameConfig = gameConfig;
    }
}
