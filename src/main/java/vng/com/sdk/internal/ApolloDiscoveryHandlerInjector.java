package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the DiscoveryExecutor field on ApolloDiscoveryHandler. That field stays unset until
 * injectMembers or injectExecutor runs.
 */
public final class ApolloDiscoveryHandlerInjector implements MembersInjector<ApolloDiscoveryHandler> {
    private final Provider<DiscoveryExecutor> executorProvider;

    public ApolloDiscoveryHandlerInjector(Provider<DiscoveryExecutor> executorProvider) {
        this.executorProvider = executorProvider;
    }

    public static MembersInjector<ApolloDiscoveryHandler> create(Provider<DiscoveryExecutor> executorProvider) {
        return new ApolloDiscoveryHandlerInjector(executorProvider);
    }

    @Override
    public void injectMembers(ApolloDiscoveryHandler apolloDiscoveryHandler) {
        injectExecutor(apolloDiscoveryHandler, executorProvider.get());
    }

    /**
     * This is a direct field write, so the field must stay visible to this package.
     */
    public static void injectExecutor(ApolloDiscoveryHandler apolloDiscoveryHandler, DiscoveryExecutor executor) {
        apolloDiscoveryHandler.executor = executor;
    }
}
