/*
 * Dagger factory that builds an AccountUseCase by passing an AccountHandler from its provider to
 * UseCaseModule.provideAccountUseCase. Both get() and the static provideAccountUseCase go through
 * the same null check.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountUseCaseFactory implements Factory<AccountUseCase> {
    private final UseCaseModule module;
    private final Provider<AccountHandler> handlerProvider;

    public AccountUseCaseFactory(UseCaseModule module, Provider<AccountHandler> handlerProvider) {
        this.module = module;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public AccountUseCase get() {
        return provideAccountUseCase(module, handlerProvider.get());
    }

    public static AccountUseCaseFactory create(UseCaseModule module, Provider<AccountHandler> handlerProvider) {
        return new AccountUseCaseFactory(module, handlerProvider);
    }

    public static AccountUseCase provideAccountUseCase(UseCaseModule module, AccountHandler handler) {
        // Preconditions.checkNotNull throws NullPointerException with this message if the module
        // method returns null, so get() never hands out null.
        return Preconditions.checkNotNull(module.provideAccountUseCase(handler),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
