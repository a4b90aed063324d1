/*
 * Returns the MappingGuestUseCase made by the no-argument ApiModule.provideMappingGuestUseCase,
 * calling the module on each get.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidesMappingGuestUseCaseFactory implements Factory<MappingGuestUseCase> {

    private final ApiModule module;

    public ProvidesMappingGuestUseCaseFactory(ApiModule module) {
        this.module = module;
    }

    public static MappingGuestUseCase provideMappingGuestUseCase(ApiModule instance) {
        // A null from the module raises a NullPointerException carrying this message rather than
        // being returned.
        return Preconditions.checkNotNull(instance.provideMappingGuestUseCase(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public MappingGuestUseCase get() {
        return provideMappingGuestUseCase(module);
    }

    public static ProvidesMappingGuestUseCaseFactory create(ApiModule module) {
        return new ProvidesMappingGuestUseCaseFactory(module);
    }
}
