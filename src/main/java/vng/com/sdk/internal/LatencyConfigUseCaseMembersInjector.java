/*
 * Injects a LogFlowRuid into a LatencyConfigUseCase by delegating to
 * UseCaseMembersInjector.injectLogFlowRuid. This class has no setter of its own.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LatencyConfigUseCaseMembersInjector implements MembersInjector<LatencyConfigUseCase> {

    private final Provider<LogFlowRuid> logFlowRuidProvider;

    public LatencyConfigUseCaseMembersInjector(Provider<LogFlowRuid> logFlowRuidProvider) {
        this.logFlowRuidProvider = logFlowRuidProvider;
    }


    public static MembersInjector<LatencyConfigUseCase> create(Provider<LogFlowRuid> logFlowRuidProvider) {
        return new LatencyConfigUseCaseMembersInjector(logFlowRuidProvider);
    }

    @Override
    public void injectMembers(LatencyConfigUseCase instance) {
        // The provider is read anew for every instance injected.
        UseCaseMembersInjector.injectLogFlowRuid(instance, logFlowRuidProvider.get());
    }
}
