package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects only the shared base dependency into SubmitTrackingUseCase. It takes a value from the
 * provider on every call.
 */
public final class SubmitTrackingUseCaseInjector implements MembersInjector<SubmitTrackingUseCase> {
    private final Provider<UseCaseDependency> dependencyProvider;

    public SubmitTrackingUseCaseInjector(Provider<UseCaseDependency> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    public static MembersInjector<SubmitTrackingUseCase> create(Provider<UseCaseDependency> dependencyProvider) {
        return new SubmitTrackingUseCaseInjector(dependencyProvider);
    }

    @Override
    public void injectMembers(SubmitTrackingUseCase instance) {
        BaseUseCaseInjector.injectDependency(instance, dependencyProvider.get());
    }
}
