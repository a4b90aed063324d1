/*
 * Dagger members injector that gives an ApolloDiscoveryHandler its ApolloDiscoveryUseCase.
 * injectMembers pulls one from the provider and delegates to the static injectExecutor, which
 * writes the handler's executor field directly.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the ApolloDiscoveryUseCase field on ApolloDiscoveryHandler. That field stays unset until
 * injectMembers or injectExecutor runs.
 */
public final class ApolloDiscoveryHandlerInjector implements MembersInjector<ApolloDiscoveryHandler> {
    private final Provider<ApolloDiscoveryUseCase> executorProvider;

    public ApolloDiscoveryHandlerInjector(Provider<ApolloDiscoveryUseCase> executorProvider) {
        this.executorProvider = executorProvider;
    }

    public static MembersInjector<ApolloDiscoveryHandler> create(Provider<ApolloDiscoveryUseCase> executorProvider) {
        return new ApolloDiscoveryHandlerInjector(executorProvider);
    }

    @Override
    public void injectMembers(ApolloDiscoveryHandler apolloDiscoveryHandler) {
        injectExecutor(apolloDiscoveryHandler, executorProvider.get());
    }

    /**
     * It is static so a component can set the field with an instance it already holds. It does no
     * null check, so a null executor is stored as is.
     */
    public static void injectExecutor(ApolloDiscoveryHandler apolloDiscoveryHandler, ApolloDiscoveryUseCase executor) {
        apolloDiscoveryHandler.executor = executor;
    }
}
