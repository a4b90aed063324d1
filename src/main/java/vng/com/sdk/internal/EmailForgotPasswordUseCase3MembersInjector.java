/*
 * Injects only a LogFlowRuid into an EmailForgotPasswordUseCase3, using
 * UseCaseMembersInjector.injectLogFlowRuid rather than a setter of its own.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmailForgotPasswordUseCase3MembersInjector implements MembersInjector<EmailForgotPasswordUseCase3> {

    private final Provider<LogFlowRuid> logFlowRuidProvider;

    public EmailForgotPasswordUseCase3MembersInjector(Provider<LogFlowRuid> logFlowRuidProvider) {
        this.logFlowRuidProvider = logFlowRuidProvider;
    }


    public static MembersInjector<EmailForgotPasswordUseCase3> create(Provider<LogFlowRuid> logFlowRuidProvider) {
        return new EmailForgotPasswordUseCase3MembersInjector(logFlowRuidProvider);
    }

    @Override
    public void injectMembers(EmailForgotPasswordUseCase3 instance) {
        // The provider is queried once for every instance that is injected.
        UseCaseMembersInjector.injectLogFlowRuid(instance, logFlowRuidProvider.get());
    }
}
