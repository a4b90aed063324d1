/*
 * Members injector for RewardRegistrationUseCase that sets only its LogFlowRuid. The value is
 * obtained from the provider on each injectMembers call and applied through
 * UseCaseMembersInjector.injectLogFlowRuid.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RewardRegistrationUseCaseMembersInjector implements MembersInjector<RewardRegistrationUseCase> {
    private final Provider<LogFlowRuid> logFlowRuidProvider;

    public RewardRegistrationUseCaseMembersInjector(Provider<LogFlowRuid> logFlowRuidProvider) {
        this.logFlowRuidProvider = logFlowRuidProvider;
    }

    public static MembersInjector<RewardRegistrationUseCase> create(Provider<LogFlowRuid> logFlowRuidProvider) {
        return new RewardRegistrationUseCaseMembersInjector(logFlowRuidProvider);
    }

    @Override
    public void injectMembers(RewardRegistrationUseCase instance) {
        // Nothing is cached here: two injections fetch two values unless the LogFlowRuid binding
        // is scoped.
        UseCaseMembersInjector.injectLogFlowRuid(instance, logFlowRuidProvider.get());
    }
}
