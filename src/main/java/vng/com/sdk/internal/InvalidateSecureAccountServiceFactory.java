/*
 * Dagger factory whose get() feeds a fresh InvalidateSecureAccountHandler from its provider into
 * ServiceModule and returns the resulting SessionService after a null check.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SessionService from ServiceModule. It is built from an
 * InvalidateSecureAccountHandler that the provider supplies on each get().
 */
public final class InvalidateSecureAccountServiceFactory implements Factory<SessionService> {
    private final ServiceModule module;
    private final Provider<InvalidateSecureAccountHandler> handlerProvider;

    public InvalidateSecureAccountServiceFactory(ServiceModule module,
            Provider<InvalidateSecureAccountHandler> handlerProvider) {
        this.module = module;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public SessionService get() {
        return provideInvalidateSecureAccountService(module, handlerProvider.get());
    }

    public static InvalidateSecureAccountServiceFactory create(ServiceModule module,
            Provider<InvalidateSecureAccountHandler> handlerProvider) {
        return new InvalidateSecureAccountServiceFactory(module, handlerProvider);
    }

    public static SessionService provideInvalidateSecureAccountService(ServiceModule module,
            InvalidateSecureAccountHandler handler) {
        // The module method is named provideInvalidateSecureAccountUseCase, yet its result is
        // typed SessionService. A null result makes checkNotNull throw NullPointerException with
        // this message instead of returning.
        return Preconditions.checkNotNull(module.provideInvalidateSecureAccountUseCase(handler),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
