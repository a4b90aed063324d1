/*
 * Members injector for GetMessagesUseCase that sets only its LogFlowRuid. On every injectMembers
 * call it fetches one from the provider and passes it to UseCaseMembersInjector.injectLogFlowRuid.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToolbarMembersInjector implements MembersInjector<GetMessagesUseCase> {
    private final Provider<LogFlowRuid> logFlowRuidProvider;

    public ToolbarMembersInjector(Provider<LogFlowRuid> logFlowRuidProvider) {
        this.logFlowRuidProvider = logFlowRuidProvider;
    }

    public static MembersInjector<GetMessagesUseCase> create(Provider<LogFlowRuid> logFlowRuidProvider) {
        return new ToolbarMembersInjector(logFlowRuidProvider);
    }

    @Override
    public void injectMembers(GetMessagesUseCase instance) {
        // Uses the same helper as the other use-case injectors, so the field write itself lives
        // there.
        UseCaseMembersInjector.injectLogFlowRuid(instance, logFlowRuidProvider.get());
    }
}
