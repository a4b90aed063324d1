/*
 * Hands out the ForgotPasswordUseCase made by the no-argument
 * ApiModule.provideForgotPasswordUseCase, calling it again on each get.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidesForgotPasswordUseCaseFactory implements Factory<ForgotPasswordUseCase> {

    private final ApiModule module;

    public ProvidesForgotPasswordUseCaseFactory(ApiModule module) {
        this.module = module;
    }

    public static ForgotPasswordUseCase provideForgotPasswordUseCase(ApiModule instance) {
        // If the module returns null, a NullPointerException with this message is thrown, so get
        // never returns null.
        return Preconditions.checkNotNull(instance.provideForgotPasswordUseCase(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ForgotPasswordUseCase get() {
        return provideForgotPasswordUseCase(module);
    }

    public static ProvidesForgotPasswordUseCaseFactory create(ApiModule module) {
        return new ProvidesForgotPasswordUseCaseFactory(module);
    }
}
