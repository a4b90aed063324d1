/*
 * Injects the log flow into the concrete pass-log use case via UseCaseMembersInjector, so the
 * implementation must extend BaseUseCase.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PassLogUseCaseImplMembersInjector implements MembersInjector<PassLogUseCaseImpl> {
    private final Provider<LogFlowRuid> logFlowProvider;

    public PassLogUseCaseImplMembersInjector(Provider<LogFlowRuid> logFlowProvider) {
        this.logFlowProvider = logFlowProvider;
    }

    public static MembersInjector<PassLogUseCaseImpl> create(
            Provider<LogFlowRuid> logFlowProvider) {
        return new PassLogUseCaseImplMembersInjector(logFlowProvider);
    }

    @Override
    public void injectMembers(PassLogUseCaseImpl instance) {
        // Each injection asks the provider again and replaces any value already in the field.
        UseCaseMembersInjector.injectLogFlow(instance, logFlowProvider.get());
    }
}
