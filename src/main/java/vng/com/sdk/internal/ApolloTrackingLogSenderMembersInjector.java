/*
 * Dagger members injector that sets the sender's log flow field by delegating to the shared static
 * setter in UseCaseMembersInjector, which requires the sender to be a BaseUseCase.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApolloTrackingLogSenderMembersInjector implements MembersInjector<ApolloTrackingLogSender> {
    private final Provider<LogFlowRuid> logFlowProvider;

    public ApolloTrackingLogSenderMembersInjector(Provider<LogFlowRuid> logFlowProvider) {
        this.logFlowProvider = logFlowProvider;
    }

    public static MembersInjector<ApolloTrackingLogSender> create(
            Provider<LogFlowRuid> logFlowProvider) {
        return new ApolloTrackingLogSenderMembersInjector(logFlowProvider);
    }

    @Override
    public void injectMembers(ApolloTrackingLogSender instance) {
        // Takes a new value from the provider for each injection.
        UseCaseMembersInjector.injectLogFlow(instance, logFlowProvider.get());
    }
}
