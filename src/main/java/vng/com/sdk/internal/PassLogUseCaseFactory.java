/*
 * Dagger factory exposing ApiModule.passLogUseCase as a PassLogUseCase, calling the module on
 * every get and rejecting null with a NullPointerException.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PassLogUseCaseFactory implements Factory<PassLogUseCase> {
    private final ApiModule apiModule;

    public PassLogUseCaseFactory(ApiModule apiModule) {
        this.apiModule = apiModule;
    }

    @Override
    public PassLogUseCase get() {
        return providePassLogUseCase(apiModule);
    }

    public static PassLogUseCaseFactory create(ApiModule apiModule) {
        return new PassLogUseCaseFactory(apiModule);
    }

    /**
     * Static so component code can obtain the use case straight from the module without a factory
     * object.
     */
    public static PassLogUseCase providePassLogUseCase(ApiModule instance) {
        return Preconditions.checkNotNull(instance.passLogUseCase(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
