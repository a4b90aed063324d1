/*
 * Dagger members injector for BaseEventButtonUseCase: injectMembers takes a LogFlowRuid from the
 * provider and passes it with the instance to UseCaseMembersInjector.injectLogFlowRuid.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseEventButtonUseCaseInjector implements MembersInjector<BaseEventButtonUseCase> {
    private final Provider<LogFlowRuid> dependencyProvider;

    public BaseEventButtonUseCaseInjector(Provider<LogFlowRuid> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    public static MembersInjector<BaseEventButtonUseCase> create(Provider<LogFlowRuid> dependencyProvider) {
        return new BaseEventButtonUseCaseInjector(dependencyProvider);
    }

    @Override
    public void injectMembers(BaseEventButtonUseCase instance) {
        // The provider is read on every call, so sharing of the LogFlowRuid follows the provider's
        // scope.
        UseCaseMembersInjector.injectLogFlowRuid(instance, dependencyProvider.get());
    }
}
