package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies InvalidateSecureAccountService from UseCaseModule. It is built from an
 * InvalidateSecureAccountHandler that the provider supplies on each get().
 */
public final class InvalidateSecureAccountServiceFactory implements Factory<InvalidateSecureAccountService> {
    private final UseCaseModule module;
    private final Provider<InvalidateSecureAccountHandler> handlerProvider;

    public InvalidateSecureAccountServiceFactory(UseCaseModule module,
            Provider<InvalidateSecureAccountHandler> handlerProvider) {
        this.module = module;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public InvalidateSecureAccountService get() {
        return provideInvalidateSecureAccountService(module, handlerProvider.get());
    }

    public static InvalidateSecureAccountServiceFactory create(UseCaseModule module,
            Provider<InvalidateSecureAccountHandler> handlerProvider) {
        return new InvalidateSecureAccountServiceFactory(module, handlerProvider);
    }

    public static InvalidateSecureAccountService provideInvalidateSecureAccountService(UseCaseModule module,
            InvalidateSecureAccountHandler handler) {
        // If the module returns null, this throws a NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideInvalidateSecureAccountService(handler),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
