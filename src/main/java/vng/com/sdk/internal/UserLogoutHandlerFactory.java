/*
 * Dagger factory that builds a UserLogoutHandler around an ApolloUserLogoutUseCase. get() reads
 * the provider and constructs a new handler on each call.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserLogoutHandlerFactory implements Factory<UserLogoutHandler> {
    private final Provider<ApolloUserLogoutUseCase> useCaseProvider;

    public UserLogoutHandlerFactory(Provider<ApolloUserLogoutUseCase> useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public UserLogoutHandler get() {
        return new UserLogoutHandler(useCaseProvider.get());
    }

    public static UserLogoutHandlerFactory create(Provider<ApolloUserLogoutUseCase> useCaseProvider) {
        return new UserLogoutHandlerFactory(useCaseProvider);
    }

    public static UserLogoutHandler newInstance(ApolloUserLogoutUseCase useCase) {
        // Builds the handler from a use case the caller already holds, bypassing the provider.
        return new UserLogoutHandler(useCase);
    }
}
