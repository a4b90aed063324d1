package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects only the shared base dependency into SubmitTrackingUseCase2. It takes a value from the
 * provider on every call.
 */
public final class SubmitTrackingUseCaseInjector implements MembersInjector<SubmitTrackingUseCase2> {
    private final Provider<LogFlowRuid> dependencyProvider;

    public SubmitTrackingUseCaseInjector(Provider<LogFlowRuid> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    public static MembersInjector<SubmitTrackingUseCase2> create(Provider<LogFlowRuid> dependencyProvider) {
        return new SubmitTrackingUseCaseInjector(dependencyProvider);
    }

    @Override
    public void injectMembers(SubmitTrackingUseCase2 instance) {
        UseCaseMembersInjector.injectLogFlowRuid(instance, dependencyProvider.get());
    }
}
