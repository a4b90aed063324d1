/*
 * Builds an EmailForgotPasswordUseCase3 from an EmailForgotPasswordUseCase2 taken from its
 * provider, using ServiceModule.provideEmailForgotPasswordUseCase.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EmailForgotPasswordUseCase3Factory implements Factory<EmailForgotPasswordUseCase3> {
    private final ServiceModule module;

    private final Provider<EmailForgotPasswordUseCase2> provider;

    public EmailForgotPasswordUseCase3Factory(ServiceModule module, Provider<EmailForgotPasswordUseCase2> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public EmailForgotPasswordUseCase3 get() {
        // The dependency is fetched anew on every call.
        return provideEmailForgotPasswordUseCase3(module, provider.get());
    }

    public static EmailForgotPasswordUseCase3Factory create(ServiceModule module,
                                   Provider<EmailForgotPasswordUseCase2> provider) {
        return new EmailForgotPasswordUseCase3Factory(module, provider);
    }

    /**
     * The module method it calls has no 3 suffix: it is provideEmailForgotPasswordUseCase taking
     * an EmailForgotPasswordUseCase2, so keep this call in step if that method is renamed.
     */
    public static EmailForgotPasswordUseCase3 provideEmailForgotPasswordUseCase3(ServiceModule instance,
                                                        EmailForgotPasswordUseCase2 provider) {
        // A null result raises NullPointerException with this message rather than reaching
        // callers.
        return Preconditions.checkNotNull(instance.provideEmailForgotPasswordUseCase(provider),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
