/*
 * Sets the log flow field on the holder via UseCaseMembersInjector's static setter, which only
 * accepts a BaseUseCase, so the holder must extend it.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BootInfoRepositoryHolderMembersInjector implements MembersInjector<BootInfoRepositoryHolder> {
    private final Provider<LogFlowRuid> logFlowProvider;

    public BootInfoRepositoryHolderMembersInjector(Provider<LogFlowRuid> logFlowProvider) {
        this.logFlowProvider = logFlowProvider;
    }

    public static MembersInjector<BootInfoRepositoryHolder> create(
            Provider<LogFlowRuid> logFlowProvider) {
        return new BootInfoRepositoryHolderMembersInjector(logFlowProvider);
    }

    @Override
    public void injectMembers(BootInfoRepositoryHolder instance) {
        // Only the log flow is set here, with one provider lookup per instance.
        UseCaseMembersInjector.injectLogFlow(instance, logFlowProvider.get());
    }
}
