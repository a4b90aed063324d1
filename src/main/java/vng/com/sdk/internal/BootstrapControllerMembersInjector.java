/*
 * Dagger members injector for the controller: it reads one log flow from the provider and writes
 * it through UseCaseMembersInjector, so the controller must be a BaseUseCase.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BootstrapControllerMembersInjector implements MembersInjector<BootstrapController> {
    private final Provider<LogFlowRuid> logFlowProvider;

    public BootstrapControllerMembersInjector(Provider<LogFlowRuid> logFlowProvider) {
        this.logFlowProvider = logFlowProvider;
    }

    public static MembersInjector<BootstrapController> create(
            Provider<LogFlowRuid> logFlowProvider) {
        return new BootstrapControllerMembersInjector(logFlowProvider);
    }

    @Override
    public void injectMembers(BootstrapController instance) {
        // Overwrites any log flow already set on the instance.
        UseCaseMembersInjector.injectLogFlow(instance, logFlowProvider.get());
    }
}
