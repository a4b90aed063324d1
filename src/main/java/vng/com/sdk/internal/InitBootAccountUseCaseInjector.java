package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the base use-case dependency on InitBootAccountUseCase. This is separate from constructing
 * it, which InitBootAccountUseCaseFactory does.
 */
public final class InitBootAccountUseCaseInjector implements MembersInjector<InitBootAccountUseCase> {
    private final Provider<UseCaseDependency> dependencyProvider;

    public InitBootAccountUseCaseInjector(Provider<UseCaseDependency> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    public static MembersInjector<InitBootAccountUseCase> create(Provider<UseCaseDependency> dependencyProvider) {
        return new InitBootAccountUseCaseInjector(dependencyProvider);
    }

    @Override
    public void injectMembers(InitBootAccountUseCase instance) {
        BaseUseCaseInjector.injectDependency(instance, dependencyProvider.get());
    }
}
