/*
 * Dagger factory that obtains an InitBootAccountUseCase from UseCaseModule, feeding it an
 * InitBootAccountHandler read from the provider on each get(). The static
 * provideInitBootAccountUseCase does the module call and null check, so get() and direct callers
 * behave alike.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InitBootAccountUseCaseFactory implements Factory<InitBootAccountUseCase> {
    private final UseCaseModule module;
    private final Provider<InitBootAccountHandler> handlerProvider;

    public InitBootAccountUseCaseFactory(UseCaseModule module, Provider<InitBootAccountHandler> handlerProvider) {
        this.module = module;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public InitBootAccountUseCase get() {
        return provideInitBootAccountUseCase(module, handlerProvider.get());
    }

    public static InitBootAccountUseCaseFactory create(UseCaseModule module,
            Provider<InitBootAccountHandler> handlerProvider) {
        return new InitBootAccountUseCaseFactory(module, handlerProvider);
    }

    public static InitBootAccountUseCase provideInitBootAccountUseCase(UseCaseModule module,
            InitBootAccountHandler handler) {
        // If the module returns null, checkNotNull throws NullPointerException with this message,
        // so no null use case leaves this factory.
        return Preconditions.checkNotNull(module.provideInitBootAccountUseCase(handler),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
