/*
 * Returns the ZingIDForgotPasswordUseCase built by the no-argument
 * ServiceModule.provideZingIDForgotPasswordUseCase. The module is called afresh on every get.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidesZingIDForgotPasswordUseCaseFactory implements Factory<ZingIDForgotPasswordUseCase> {

    private final ServiceModule module;

    public ProvidesZingIDForgotPasswordUseCaseFactory(ServiceModule module) {
        this.module = module;
    }

    public static ZingIDForgotPasswordUseCase provideZingIDForgotPasswordUseCase(ServiceModule instance) {
        // Null from the module is rejected with a NullPointerException holding this message, so
        // callers of get always receive an instance.
        return Preconditions.checkNotNull(instance.provideZingIDForgotPasswordUseCase(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ZingIDForgotPasswordUseCase get() {
        return provideZingIDForgotPasswordUseCase(module);
    }

    public static ProvidesZingIDForgotPasswordUseCaseFactory create(ServiceModule module) {
        return new ProvidesZingIDForgotPasswordUseCaseFactory(module);
    }
}
