/*
 * Dagger factory delegating to ExecutorModule.provideEmailForgotPasswordUseCase; it provides the
 * EmailForgotPasswordUseCase type, not the EmailForgotPasswordUseCase3 that the view model factory
 * asks for.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EmailForgotPasswordUseCaseFactory implements Factory<EmailForgotPasswordUseCase> {
    private final ExecutorModule executorModule;

    public EmailForgotPasswordUseCaseFactory(ExecutorModule executorModule) {
        this.executorModule = executorModule;
    }

    @Override
    public EmailForgotPasswordUseCase get() {
        // Nothing is memoized; each get calls the module.
        return provideEmailForgotPasswordUseCase(executorModule);
    }

    public static EmailForgotPasswordUseCaseFactory create(ExecutorModule executorModule) {
        return new EmailForgotPasswordUseCaseFactory(executorModule);
    }

    public static EmailForgotPasswordUseCase provideEmailForgotPasswordUseCase(ExecutorModule instance) {
        // A null from the module throws NullPointerException here instead of being injected.
        return Preconditions.checkNotNull(instance.provideEmailForgotPasswordUseCase(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
