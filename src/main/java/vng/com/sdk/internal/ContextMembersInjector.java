/*
 * Members injector for RewardRegistrationUseCaseImpl. Each injectMembers call fetches a
 * LogFlowRuid from the provider and passes it to UseCaseMembersInjector.injectLogFlowRuid.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContextMembersInjector implements MembersInjector<RewardRegistrationUseCaseImpl> {
    private final Provider<LogFlowRuid> logFlowRuidProvider;

    public ContextMembersInjector(Provider<LogFlowRuid> logFlowRuidProvider) {
        this.logFlowRuidProvider = logFlowRuidProvider;
    }

    public static MembersInjector<RewardRegistrationUseCaseImpl> create(Provider<LogFlowRuid> logFlowRuidProvider) {
        return new ContextMembersInjector(logFlowRuidProvider);
    }

    @Override
    public void injectMembers(RewardRegistrationUseCaseImpl instance) {
        // The provider is queried on each injection, so every instance gets whatever LogFlowRuid
        // the binding yields at that moment.
        UseCaseMembersInjector.injectLogFlowRuid(instance, logFlowRuidProvider.get());
    }
}
