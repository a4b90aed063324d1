/*
 * Dagger members injector that fills the use case's executor field with a repository taken from
 * its provider.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApolloAppInboxCategoryUseCase2MembersInjector implements MembersInjector<ApolloAppInboxCategoryUseCase2> {
    private final Provider<ApolloAppInboxCategoryRepository> repositoryProvider;

    public ApolloAppInboxCategoryUseCase2MembersInjector(Provider<ApolloAppInboxCategoryRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<ApolloAppInboxCategoryUseCase2> create(
            Provider<ApolloAppInboxCategoryRepository> repositoryProvider) {
        return new ApolloAppInboxCategoryUseCase2MembersInjector(repositoryProvider);
    }

    @Override
    public void injectMembers(ApolloAppInboxCategoryUseCase2 instance) {
        // Asks the provider on every call, so whether instances share one repository depends on
        // how the provider is scoped.
        injectExecutor(instance, repositoryProvider.get());
    }

    /**
     * Static so generated component code can set the field without an injector instance; it
     * assigns directly, so executor must stay visible in this package.
     */
    public static void injectExecutor(ApolloAppInboxCategoryUseCase2 instance,
                               ApolloAppInboxCategoryRepository repository) {
        instance.executor = repository;
    }
}
