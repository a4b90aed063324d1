package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills only the shared base use-case dependency of ApolloUserLogoutUseCase. Nothing else is set
 * here.
 */
public final class ServiceInjector2 implements MembersInjector<ApolloUserLogoutUseCase> {
    private final Provider<UseCaseDependency> dependencyProvider;

    public ServiceInjector2(Provider<UseCaseDependency> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    public static MembersInjector<ApolloUserLogoutUseCase> create(Provider<UseCaseDependency> dependencyProvider) {
        return new ServiceInjector2(dependencyProvider);
    }

    @Override
    public void injectMembers(ApolloUserLogoutUseCase instance) {
        BaseUseCaseInjector.injectDependency(instance, dependencyProvider.get());
    }
}
