package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The type Base use case provider factory.
 */
public final class BaseUseCaseProviderFactory implements Factory<BaseUseCase> {
    private final ServiceModule module;
    private final Provider<MappingGuestUseCase> sourceProvider;

    /**
     * Instantiates a new Base use case provider factory.
     *
     * @param module         the module
     * @param sourceProvider the source provider
     */
    public BaseUseCaseProviderFactory(ServiceModule module,
                                      Provider<MappingGuestUseCase> sourceProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
    }

    @Override
    public BaseUseCase get() {
        // A new source is pulled from sourceProvider on every get(), and nothing is cached here,
        // so any scoping comes from the providers rather than this factory.
        return provideBaseUseCase(module, sourceProvider.get());
    }

    /**
     * Create base use case provider factory.
     *
     * @param module         the module
     * @param sourceProvider the source provider
     * @return the base use case provider factory
     */
    public static BaseUseCaseProviderFactory create(ServiceModule module,
                                                    Provider<MappingGuestUseCase> sourceProvider) {
        return new BaseUseCaseProviderFactory(module, sourceProvider);
    }

    /**
     * Provide base use case.
     *
     * @param module the module
     * @param source the source
     * @return the base use case
     */
    public static BaseUseCase provideBaseUseCase(ServiceModule module,
                                                 MappingGuestUseCase source) {
        // A null from the module becomes a NullPointerException carrying this message, so callers
        // never receive null.
        return Preconditions.checkNotNull(module.provideMappingGuestUseCase(source), "Cannot return null from a non-@Nullable @Provides method");
    }
}
