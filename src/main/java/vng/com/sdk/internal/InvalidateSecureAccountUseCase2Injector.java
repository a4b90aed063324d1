/*
 * Dagger members injector that gives an InvalidateSecureAccountUseCase2 an
 * InvalidateSecureAccountUseCase. injectMembers reads the provider and delegates to the static
 * injectExecutor, which writes the field.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvalidateSecureAccountUseCase2Injector implements MembersInjector<InvalidateSecureAccountUseCase2> {
    private final Provider<InvalidateSecureAccountUseCase> executorProvider;

    public InvalidateSecureAccountUseCase2Injector(Provider<InvalidateSecureAccountUseCase> executorProvider) {
        this.executorProvider = executorProvider;
    }

    public static MembersInjector<InvalidateSecureAccountUseCase2> create(
            Provider<InvalidateSecureAccountUseCase> executorProvider) {
        return new InvalidateSecureAccountUseCase2Injector(executorProvider);
    }

    @Override
    public void injectMembers(InvalidateSecureAccountUseCase2 invalidateSecureAccountUseCase2) {
        injectExecutor(invalidateSecureAccountUseCase2, executorProvider.get());
    }

    public static void injectExecutor(InvalidateSecureAccountUseCase2 invalidateSecureAccountUseCase2,
            InvalidateSecureAccountUseCase executor) {
        // Assigns the executor field directly with no null check. The static form lets a component
        // set it from an instance it already holds.
        invalidateSecureAccountUseCase2.executor = executor;
    }
}
