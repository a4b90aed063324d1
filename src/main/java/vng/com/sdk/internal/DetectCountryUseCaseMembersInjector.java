/*
 * Members injector that sets only the log flow on an existing use case, the same step the factory
 * performs after construction.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetectCountryUseCaseMembersInjector implements MembersInjector<DetectCountryUseCase> {
    private final Provider<LogFlowRuid> logFlowProvider;

    public DetectCountryUseCaseMembersInjector(Provider<LogFlowRuid> logFlowProvider) {
        this.logFlowProvider = logFlowProvider;
    }

    public static MembersInjector<DetectCountryUseCase> create(
            Provider<LogFlowRuid> logFlowProvider) {
        return new DetectCountryUseCaseMembersInjector(logFlowProvider);
    }

    @Override
    public void injectMembers(DetectCountryUseCase instance) {
        // One provider lookup per injected instance; any earlier value in the field is replaced.
        UseCaseMembersInjector.injectLogFlow(instance, logFlowProvider.get());
    }
}
