/*
 * Dagger members injector for InitBootAccountUseCase: injectMembers reads a LogFlowRuid from its
 * provider and passes it with the use case to UseCaseMembersInjector.injectLogFlowRuid.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InitBootAccountUseCaseInjector implements MembersInjector<InitBootAccountUseCase> {
    private final Provider<LogFlowRuid> dependencyProvider;

    public InitBootAccountUseCaseInjector(Provider<LogFlowRuid> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    public static MembersInjector<InitBootAccountUseCase> create(Provider<LogFlowRuid> dependencyProvider) {
        return new InitBootAccountUseCaseInjector(dependencyProvider);
    }

    @Override
    public void injectMembers(InitBootAccountUseCase instance) {
        // A value is taken from the provider on each call, so sharing depends on the provider's
        // scope.
        UseCaseMembersInjector.injectLogFlowRuid(instance, dependencyProvider.get());
    }
}
