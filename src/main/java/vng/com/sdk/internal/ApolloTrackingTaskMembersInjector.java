/*
 * Injects an ApolloTrackingRepository into an ApolloTrackingTask by writing that repository
 * straight into the task's apolloTrackingExecutor field.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApolloTrackingTaskMembersInjector implements MembersInjector<ApolloTrackingTask> {

    private final Provider<ApolloTrackingRepository> apolloTrackingRepositoryProvider;

    public ApolloTrackingTaskMembersInjector(Provider<ApolloTrackingRepository> apolloTrackingRepositoryProvider) {
        this.apolloTrackingRepositoryProvider = apolloTrackingRepositoryProvider;
    }


    public static MembersInjector<ApolloTrackingTask> create(Provider<ApolloTrackingRepository> apolloTrackingRepositoryProvider) {
        return new ApolloTrackingTaskMembersInjector(apolloTrackingRepositoryProvider);
    }

    @Override
    public void injectMembers(ApolloTrackingTask instance) {
        // Asks the provider for a repository on each call, then hands it to the static setter
        // below.
        injectApolloTrackingExecutor(instance, apolloTrackingRepositoryProvider.get());
    }

    /**
     * Because it is static, it can be called without an injector instance. It overwrites any value
     * already in the field.
     */
    public static void injectApolloTrackingExecutor(ApolloTrackingTask instance, ApolloTrackingRepository apolloTrackingExecutor) {
        instance.apolloTrackingExecutor = apolloTrackingExecutor;
    }
}
