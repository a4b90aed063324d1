/*
 * Dagger factory that builds an InitBootAccountService from an InitBootAccountUseCase and the
 * GameInfo. get() reads both providers and calls the constructor, so each call yields a new
 * service.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;

public final class InitBootAccountServiceFactory implements Factory<InitBootAccountService> {
    private final Provider<InitBootAccountUseCase> useCaseProvider;
    private final Provider<GameInfo> gameInfoProvider;

    public InitBootAccountServiceFactory(Provider<InitBootAccountUseCase> useCaseProvider,
            Provider<GameInfo> gameInfoProvider) {
        this.useCaseProvider = useCaseProvider;
        this.gameInfoProvider = gameInfoProvider;
    }

    @Override
    public InitBootAccountService get() {
        // The use case is read before the GameInfo, matching the constructor's argument order.
        return new InitBootAccountService(useCaseProvider.get(), gameInfoProvider.get());
    }

    public static InitBootAccountServiceFactory create(Provider<InitBootAccountUseCase> useCaseProvider,
            Provider<GameInfo> gameInfoProvider) {
        return new InitBootAccountServiceFactory(useCaseProvider, gameInfoProvider);
    }

    /**
     * Builds the service from values the caller already holds, without any provider lookup.
     */
    public static InitBootAccountService newInstance(InitBootAccountUseCase useCase, GameInfo info) {
        return new InitBootAccountService(useCase, info);
    }
}
