/*
 * Dagger members injector for ApolloUserLogoutUseCase: injectMembers reads a LogFlowRuid from its
 * provider and hands it with the use case to UseCaseMembersInjector.injectLogFlowRuid.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceInjector2 implements MembersInjector<ApolloUserLogoutUseCase> {
    private final Provider<LogFlowRuid> dependencyProvider;

    public ServiceInjector2(Provider<LogFlowRuid> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    public static MembersInjector<ApolloUserLogoutUseCase> create(Provider<LogFlowRuid> dependencyProvider) {
        return new ServiceInjector2(dependencyProvider);
    }

    @Override
    public void injectMembers(ApolloUserLogoutUseCase instance) {
        // The provider is read on each call, so sharing follows the provider's scope.
        UseCaseMembersInjector.injectLogFlowRuid(instance, dependencyProvider.get());
    }
}
