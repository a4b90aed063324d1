/*
 * Injects two dependencies into an EmailForgotPasswordInteractor. The LogFlowRuid is set through
 * UseCaseMembersInjector.injectLogFlowRuid, and a GameConfig ConfigRepository is written straight
 * into its gameConfig field.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;

public final class EmailForgotPasswordInteractorMembersInjector implements MembersInjector<EmailForgotPasswordInteractor> {

    private final Provider<LogFlowRuid> logFlowRuidProvider;

    private final Provider<ConfigRepository<GameConfig>> gameConfigProvider;

    public EmailForgotPasswordInteractorMembersInjector(
            Provider<LogFlowRuid> logFlowRuidProvider,
            Provider<ConfigRepository<GameConfig>> gameConfigProvider) {
        this.logFlowRuidProvider = logFlowRuidProvider;
        this.gameConfigProvider = gameConfigProvider;
    }


    public static MembersInjector<EmailForgotPasswordInteractor> create(
            Provider<LogFlowRuid> logFlowRuidProvider,
            Provider<ConfigRepository<GameConfig>> gameConfigProvider) {
        return new EmailForgotPasswordInteractorMembersInjector(logFlowRuidProvider, gameConfigProvider);
    }

    @Override
    public void injectMembers(EmailForgotPasswordInteractor instance) {
        // The LogFlowRuid write goes through the same UseCaseMembersInjector helper that the other
        // use-case injectors here call. The gameConfig field is set only after it, and both
        // providers are read on each injection.
        UseCaseMembersInjector.injectLogFlowRuid(instance, logFlowRuidProvider.get());
        injectGameConfig(instance, gameConfigProvider.get());
    }

    /**
     * Overwrites any existing gameConfig value. The field must be reachable from this package.
     */
    public static void injectGameConfig(
            EmailForgotPasswordInteractor instance, ConfigRepository<GameConfig> gameConfig) {
        instance.gameConfig = gameConfig;
    }
}
