/*
 * Members injector for the tracking use case whose single job is setting the log flow field
 * through UseCaseMembersInjector's static helper.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseTrackingUseCaseMembersInjector implements MembersInjector<BaseTrackingUseCase> {
    private final Provider<LogFlowRuid> logFlowProvider;

    public BaseTrackingUseCaseMembersInjector(Provider<LogFlowRuid> logFlowProvider) {
        this.logFlowProvider = logFlowProvider;
    }

    public static MembersInjector<BaseTrackingUseCase> create(
            Provider<LogFlowRuid> logFlowProvider) {
        return new BaseTrackingUseCaseMembersInjector(logFlowProvider);
    }

    @Override
    public void injectMembers(BaseTrackingUseCase instance) {
        // The provider is read here on each call, so its scope decides whether instances share a
        // log flow.
        UseCaseMembersInjector.injectLogFlow(instance, logFlowProvider.get());
    }
}
